/*
 * Lists the main config options, each pairing a config.yml path with a readable setting name. The
 * enum does not read option values itself; callers use getPath to find where the value lives.
 * Every getPath call first checks that the path is set and logs a warning if it is not, but it
 * returns the path either way. setPlugin must be called before the first getPath, because
 * checkPath dereferences the static plugin field and would otherwise throw a NullPointerException.
 */
package me.Seldazo.wanderingTraderAnnouncer.Configuration;

import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

/**
 * The constants are built when the class loads, before setPlugin can run. The constructor
 * therefore only stores strings and touches no config.
 */
public enum DefaultConfig {

    /**
     * The path to the option that dictates whether announcements are made per world.
     */
    ANNOUNCE_PER_WORLD("announcement-per-world", "Announcement Per World"),
    /**
     * Represents the configuration setting to dictate whether only natural spawns should be announced.
     */
    ANNOUNCE_NATURAL_ONLY("only-announce-natural-spawns", "Only Announce Natural Spawns"),
    /**
     * Whether the plugin should play a sound during the spawn event.
     */
    ANNOUNCE_PLAY_SOUND("spawn-event-play-sound", "Spawn Event Play Sound"),
    /**
     * The sound that is played during the spawn event.
     */
    ANNOUNCE_SOUND("spawn-event-sound", "Spawn Event Sound");



    /**
     * The plugin instance.
     */
    private static WanderingTraderAnnouncer plugin;

    /**
     * The path to the configuration entry
     */
    private final String path;

    /**
     * The uncolored name of the setting.
     */
    private final String settingName;

    /**
     * Constructs a new instance of DefaultConfig with a specified path and setting name.
     *
     * @param path The string representation of the configuration entry.
     * @param settingName The name of the setting.
     */
    DefaultConfig(final String path, final String settingName) {
        this.path = path;
        this.settingName = settingName;
    }

    /**
     * Sets the plugin instance for all DefaultConfig values.
     * This reference is used for configuration access and logging.
     *
     * @param plugin The instance of WanderingTraderAnnouncer to be set.
     */
    public static void setPlugin(final WanderingTraderAnnouncer plugin) {
        // Shared by every constant. Calling it again replaces the instance for all of them at
        // once.
        DefaultConfig.plugin = plugin;
    }

    /**
     * Returns the configuration path. But runs an additional check if the path can be read
     * to ensure it actually even exists.
     * @return The configuration path.
     */
    public String getPath() {
        // The check runs on every call, so a missing path logs a new warning each time the option
        // is read.
        checkPath();
        return path;
    }

    /**
     * Getter method for the name of the setting
     * @return the name of the setting.
     */
    public String getSettingName() {
        // Returned without any config check, so this works even before setPlugin has been called.
        return this.settingName;
    }

    /**
     * Checks whether the path is set in config.yml and logs a warning if it is not.
     */
    private void checkPath() {
        // Only warns here. Whatever default applies comes from whichever code reads the value at
        // this path.
        final boolean exists = plugin.getConfig().isSet(path);
        if (!exists) {
            // name() gives the constant's identifier, for example ANNOUNCE_SOUND, which points the
            // warning to the exact entry.
            plugin.getLogger().warning("Configuration value at path: " + path + " could not be read, using a default value. Enumeration: " + name() + ".");
        }
    }
}
