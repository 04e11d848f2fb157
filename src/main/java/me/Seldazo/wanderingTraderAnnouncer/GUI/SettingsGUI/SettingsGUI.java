/*
 * Resolves menu text from the GUI configuration file, falling back to a built-in default and
 * logging a warning when a path has no value.
 */
package me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

public enum SettingsGUI {

    TITLE("settings-gui.title", "Menu Title");

    /**
     * Static and shared by all constants; setPlugin and setGUIFile must both be called before any
     * toString, since toString dereferences both.
     */
    private static WanderingTraderAnnouncer plugin;
    private static CustomFileConfigurationManager guiFile;
    private final String path;
    private final String defaultValue;

    SettingsGUI(String path, String defaultValue) {
        this.path = path;
        this.defaultValue = defaultValue;
    }
    
    public static void setPlugin(WanderingTraderAnnouncer plugin) {
        SettingsGUI.plugin = plugin;
    }

    public static void setGUIFile(CustomFileConfigurationManager guiFile) {
        SettingsGUI.guiFile = guiFile;
    }

    /**
     * Reads the file on every call; for example, if settings-gui.title is unset it returns Menu
     * Title and logs a warning each time.
     */
    @Override
    public String toString() {

        String text = guiFile.getCustomFile().getString(path);

        if(text == null) {
            text = defaultValue;
            plugin.getLogger().warning("Configuration value at path: " + path + " could not be read, using internal default value: " + defaultValue + "." +
                    "Enumeration: " + name() + ".");
        }

        return text;
    }
}
