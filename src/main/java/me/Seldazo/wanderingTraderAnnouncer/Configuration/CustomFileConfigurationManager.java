/*
 * Keeps one YAML file of the plugin's data folder, such as messages.yml, and the configuration
 * loaded from it. On creation the file bundled in the jar is copied into the data folder if it is
 * not there yet. getCustomFile hands out the loaded configuration, reloadCustomFile reads the file
 * on disk again and saveCustomFile writes the configuration back to it.
 */
package me.Seldazo.wanderingTraderAnnouncer.Configuration;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomFileConfigurationManager {

    private final WanderingTraderAnnouncer plugin;
    private final File customFile;
    /**
     * Replaced by reloadCustomFile on the server thread and read on the chat and scheduler
     * threads, so it is volatile.
     */
    private volatile FileConfiguration customConfiguration;

    public CustomFileConfigurationManager(WanderingTraderAnnouncer plugin, String fileName) {
        this.plugin = plugin;
        this.customFile = new File(plugin.getDataFolder(), fileName);

        if (!customFile.exists()) {
            plugin.saveResource(fileName, false);
        }
        reloadCustomFile();
    }

    public FileConfiguration getCustomFile() {
        return customConfiguration;
    }

    public void reloadCustomFile() {
        customConfiguration = YamlConfiguration.loadConfiguration(customFile);
    }

    public void saveCustomFile() {
        try {
            customConfiguration.save(customFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save " + customFile.getName() + ".", e);
        }
    }
}
