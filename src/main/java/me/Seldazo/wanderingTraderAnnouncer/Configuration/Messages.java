/*
 * Holds every chat message the plugin sends. Each message pairs a path in the messages file with
 * built-in fallback text. Calling toString looks up the configured text each time, so edits picked
 * up by the messages file manager show up without rebuilding the enum. If no value is found,
 * toString logs a warning and returns the fallback. Both static references must be set, through
 * setPlugin and setMessagesConfiguration, before the first toString. Otherwise the lookup or the
 * logging dereferences null and throws a NullPointerException. The text is returned with
 * placeholders such as %prefix%, %world% or %target% still in place.
 */
package me.Seldazo.wanderingTraderAnnouncer.Configuration;

import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

/**
 * Dotted paths such as "toggle-command.enable" or "reload.gui" name nested keys in the YAML file.
 * Several constants therefore share a parent section, such as reload or announcements.
 */
public enum Messages {

    /**
     * Prefix for messages sent by the plugin.
     */
    PREFIX("prefix", "[WTA]"),
    /**
     * Notifies the player of a new Wandering Trader spawn event.
     */
    SPAWN_EVENT("spawn-event", "%prefix% A Wandering Trader has arrived in %world%, located near X: %trader_x%, Y: %trader_y%, Z: %trader_z%."),
    /**
     * Error message for unknown commands.
     */
    UNKNOWN_COMMAND("unknown-command", "Error: Unknown command. Use /wta help for available commands."),
    /**
     * Error message for insufficient permissions.
     */
    PERMISSION_FAIL("no-permission","Error: You do not have permission to use this command."),
    /**
     * Message for non-player entities attempting to execute player-specific commands.
     */
    NOT_PLAYER("non-player", "Error: This command must be executed by a player."),

    /**
     * A targeted player is not valid, or not currently online.
     */
    UNKNOWN_PLAYER("unknown-player", "Error: Player %target% was not found."),

    /**
     * Confirmation message when notifications are enabled.
     */
    TOGGLE_NOTIFY_ENABLE("toggle-command.enable", "Wandering Trader notifications are now enabled!"),
    /**
     * Confirmation message when notifications are disabled.
     */
    TOGGLE_NOTIFY_DISABLE("toggle-command.disable", "Wandering Trader notifications are now disabled."),
    /**
     * Error message for an invalid toggle command syntax.
     */
    TOGGLE_SYNTAX_ERROR("toggle-command.syntax-error", "Error: Invalid usage! Use /wta toggle."),

    /**
     * Confirmation message when a users announcements are enabled by a third party. Supports the %target% placeholder
     */
    ANNOUNCEMENTS_ENABLE("announcements.enable", "Announcements have been enabled for %target%."),
    /**
     * Confirmation message when a users announcements are disabled by a third party. Supports the %target% placeholder
     */
    ANNOUNCEMENTS_DISABLE("announcements.disable", "Announcements have been disabled for %target%."),
    /**
     * Simple response to reply to the calling user if the target users is receiving announcements. Supports the %target% placeholder
     */
    ANNOUNCEMENTS_CHECK_TRUE("announcements.check-true", "%target% is currently receiving announcements."),

    /**
     * Simple response to reply to the calling user if the target users is not receiving announcements. Supports the %target% placeholder
     */
    ANNOUNCEMENTS_CHECK_FALSE("announcements.check-false", "%target% is not receiving announcements."),

    /**
     * Syntax error message for the announcements command when improperly used.
     */
    ANNOUNCEMENTS_SYNTAX_ERROR("announcements.syntax-error", "Error: Invalid usage! Use /wta announcements <enable|disable|check> <player>."),

    /**
     * Prompt to the user when they need to type a new value in the chat window
     */
    SETTINGS_TEXT_INPUT("settings.text-input", "Please enter a new sound effect in chat. Type cancel to cancel."),

    /**
     * Message to tell the user that the custom input that they entered was valid and was written out to the configuration file.
     * <p>
     * Supports the %path_name% and %player_input% placeholders
     */
    SETTINGS_TEXT_OUTCOME_NEW("settings.text-outcome-new", "Updated value, %path_name% to %player_input%."),

    /**
     * Message to tell the user that their input canceled the process and no changes were made.
     */
    SETTINGS_TEXT_OUTCOME_CANCELED("settings.text-outcome-canceled", "Action canceled."),

    /**
     * Syntax error message for the settings command if incorrectly used.
     */
    SETTINGS_SYNTAX_ERROR("settings.syntax-error", "Error: Invalid usage! Use /wta settings."),

    /**
     * Confirmation message when all configuration files are reloaded.
     */
    RELOAD_ALL_COMPLETED("reload.all-configs", "All configuration files have been reloaded."),
    /**
     * Confirmation message when the main configuration file is reloaded.
     */
    RELOAD_CONFIG("reload.config", "Main configuration file successfully reloaded!"),
    /**
     * Confirmation message when the messages configuration file is reloaded.
     */
    RELOAD_MESSAGES("reload.messages", "Messages configuration file successfully reloaded!"),
    /**
     * Confirmation message when the players configuration file is reloaded.
     */
    RELOAD_PLAYERS("reload.players", "Players configuration file successfully reloaded!"),
    /**
     * Confirmation message for when the GUI configuration file is reloaded.
     */
    RELOAD_GUI("reload.gui", "GUI configuration file successfully reloaded!"),
    /**
     * Syntax error message for the reload command if incorrectly used.
     */
    RELOAD_SYNTAX_ERROR("reload.syntax-error", "Error: Invalid usage! Use /wta reload [config|messages|players]."),

    /**
     * Help message listing all available commands and their descriptions.
     */
    HELP_MESSAGE("help.help-message", "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500 Wandering Trader Announcer \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n" +
            "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500 Command Help \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n" +
            "* /wta toggle -> Toggles trader announcements.\n" +
            "* /wta announcements <enable|disable|check> <player> -> Manages trader announcements for a player.\n" +
            "* /wta settings -> Opens the Settings menu to modify config values.\n" +
            "* /wta reload [config|messages|players|gui] -> Reloads specific or all configuration files.\n" +
            "* /wta help -> Lists available commands."),
    /**
     * Syntax error message for the help command if incorrectly used.
     */
    HELP_SYNTAX_ERROR("help.syntax-error", "Error: Invalid usage! Use /wta help.");

    /**
     * The instance of the plugin.
     * Used for logging technical errors.
     */
    private static WanderingTraderAnnouncer plugin;

    /**
     * The instance of the messages.yml configuration file
     */
    private static CustomFileConfigurationManager messagesConfiguration;

    /**
     * The path to the configuration entry
     */
    private final String path;

    /**
     * The message that is used if processing the path fails for whatever reason.
     */
    private final String defaultMessage;


    /**
     * Constructs a new instance of Messages with a specified path and default message.
     *
     * @param path           The string representation of the configuration entry.
     * @param defaultMessage The default message that should be used if the path cannot be read.
     */
    Messages(final String path, final String defaultMessage) {
        // The constants are built when the class loads, before either static setter can run. The
        // constructor therefore only stores the two strings and reads no file.
        this.path = path;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Sets the plugin instance for all Messages values.
     * This reference is used for logging.
     *
     * @param plugin The instance of WanderingTraderAnnouncer to be set.
     */
    public static void setPlugin(final WanderingTraderAnnouncer plugin) {
        // Shared by all constants. It is used only for the warning logged when a path cannot be
        // read.
        Messages.plugin = plugin;
    }

    /**
     * Sets the messages configuration used by all Messages values.
     */
    public static void setMessagesConfiguration(final CustomFileConfigurationManager messagesConfiguration) {
        // Stored as the manager, not as a loaded configuration. toString asks it for the current
        // file object on each call, so the enum caches no message text.
        Messages.messagesConfiguration = messagesConfiguration;
    }

    /**
     * Overrides the default `toString` method for the Messages enum.
     * This method directly attempts to fetch the message associated with the enum's path from the provided configuration,
     * falling back to the default message if it cannot be read.
     *
     * @return The message string from the configuration file, or the default message.
     */
    @Override
    public String toString() {
        // Try to get the message associated with this path
        String message = messagesConfiguration.getCustomFile().getString(path);

        // Only a missing value triggers the fallback. For example, if the file lacks "reload.gui",
        // RELOAD_GUI returns "GUI configuration file successfully reloaded!" and logs a warning.
        if (message == null) {
            message = defaultMessage;
            // This is logged on every lookup while the path stays missing, not once. A message
            // sent often can repeat the warning many times.
            plugin.getLogger().warning("Configuration value at path: " + this.path + " could not be read, using internal default value: " + this.defaultMessage + "." + "Enumeration: " + name() + ".");
        }

        // Return the real or default value
        return message;
    }
}
