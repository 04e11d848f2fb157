/*
 * Plugin entry point that wires all the parts together. onEnable writes the default config and
 * creates the three file managers and the helper objects. It then passes the shared instances to
 * static holders, to the listeners and to the command executor. The static setters on Messages,
 * DefaultConfig, SettingsGUI and SettingsGUIItems run before the listeners and the command are
 * registered. onDisable cancels scheduled tasks, then saves the opted-out players synchronously
 * and saves the config.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import java.util.List;
import java.util.Objects;

import me.Seldazo.wanderingTraderAnnouncer.Commands.BaseCommand;
import me.Seldazo.wanderingTraderAnnouncer.Commands.TabCompleter.WTATabCompleter;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.DefaultConfig;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.NextInputManager;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.SavedPlayersManager;
import me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI.SettingsGUI;
import me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI.SettingsGUIItems;
import me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI.SettingsMenu;
import me.Seldazo.wanderingTraderAnnouncer.Listeners.ChatListener;
import me.Seldazo.wanderingTraderAnnouncer.Listeners.InventoryGUI;
import me.Seldazo.wanderingTraderAnnouncer.Listeners.WanderingTraderSpawn;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WanderingTraderAnnouncer extends JavaPlugin {

    /**
     * Kept as a field, unlike the other objects, because onDisable needs it to save the opted-out
     * players.
     */
    private SavedPlayersManager savedPlayersManager;

    @Override
    public void onEnable() {

        // Load config
        saveDefaultConfig();

        // Load configuration files
        CustomFileConfigurationManager messagesFile = new CustomFileConfigurationManager(this, "messages.yml");
        CustomFileConfigurationManager playersFile = new CustomFileConfigurationManager(this, "players.yml");
        CustomFileConfigurationManager guiFile = new CustomFileConfigurationManager(this, "gui.yml");

        // Utility classes
        MessageCreation messageCreation = new MessageCreation();
        savedPlayersManager = new SavedPlayersManager(this, playersFile);
        // A single instance is passed to both SettingsMenu and ChatListener.
        NextInputManager nextInputManager = new NextInputManager();

        SettingsMenu settingsMenu = new SettingsMenu(this, guiFile, messageCreation, nextInputManager);

        // Start classes
        Messages.setPlugin(this);
        Messages.setMessagesConfiguration(messagesFile);

        DefaultConfig.setPlugin(this);

        SettingsGUI.setPlugin(this);
        SettingsGUI.setGUIFile(guiFile);

        SettingsGUIItems.setPlugin(this);
        SettingsGUIItems.setGuiFile(guiFile);

        // Register listeners
        getServer().getPluginManager().registerEvents(new WanderingTraderSpawn(this, savedPlayersManager, messageCreation), this);
        // Receives the same SettingsMenu instance that the command uses to open the menu.
        getServer().getPluginManager().registerEvents(new InventoryGUI(this, List.of(settingsMenu)), this);
        getServer().getPluginManager().registerEvents(new ChatListener(this, nextInputManager, messageCreation), this);

        // Register commands
        Objects.requireNonNull(getCommand("wanderingtraderannouncer")).setExecutor(new BaseCommand(this, messagesFile, savedPlayersManager, settingsMenu, messageCreation, guiFile));
        Objects.requireNonNull(getCommand("wanderingtraderannouncer")).setTabCompleter(new WTATabCompleter());
    }

    @Override
    public void onDisable() {
        // Save data before disabling
        Bukkit.getScheduler().cancelTasks(this);
        savedPlayersManager.saveOptedOutPlayersSync();
        // Goes through the synchronized override below, so it waits for any change or save that
        // currently holds the plugin's lock.
        saveConfig();
    }

    /**
     * Holds this plugin's lock, which ChatListener and SettingsMenu also hold while they change the
     * config, so a save from a scheduler thread never overlaps another save or a change.
     */
    @Override
    public synchronized void saveConfig() {
        super.saveConfig();
    }

}
