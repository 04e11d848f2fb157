/*
 * Stand-in for the Paper server API, which no registry here serves: a configuration read from and
 * written to YAML by SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Loads the file; a missing or unreadable file gives an empty configuration, the latter with
     * an error logged.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(file);
        } catch (NoSuchFileException e) {
            // An absent file is an empty configuration.
        } catch (IOException | YAMLException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return configuration;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) {
        Object loaded = new Yaml().load(contents);
        if (loaded != null && !(loaded instanceof Map)) {
            throw new YAMLException("The top level is not a map of keys");
        }
        root = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
    }
}
