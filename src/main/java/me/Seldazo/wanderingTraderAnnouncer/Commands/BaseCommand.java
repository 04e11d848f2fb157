/*
 * Routes the plugin's single command to one of five subcommand handlers, chosen by the lowercased
 * first argument. The constructor stores the shared collaborators and builds the handler map once.
 * onCommand then builds a placeholder map holding the prefix and the sender's name, and checks the
 * base permission. It passes the sender, the full argument array and that map to the chosen
 * handler. Handlers get the same mutable map, so they can add their own placeholders before
 * rendering messages; AnnouncementsCommand adds the target this way. Every path returns true.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands;

import java.util.HashMap;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands.AnnouncementsCommand;
import me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands.HelpCommand;
import me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands.ReloadCommand;
import me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands.SettingsGUICommand;
import me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands.SubCommand;
import me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands.ToggleCommand;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.SavedPlayersManager;
import me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI.SettingsMenu;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;
import me.Seldazo.wanderingTraderAnnouncer.Utility.PlaceHolders;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class BaseCommand implements CommandExecutor {

    private final WanderingTraderAnnouncer plugin;
    private final CustomFileConfigurationManager messagesConfigurationFile;
    private final SavedPlayersManager savedPlayersManager;
    private final SettingsMenu settingsMenu;
    private final MessageCreation messageCreation;
    private final CustomFileConfigurationManager GUIFile;
    /**
     * Keys are lowercase, and onCommand lowercases args[0] before the lookup, so "Toggle" and
     * "TOGGLE" reach the same handler. The map is filled once in the constructor and not changed
     * afterwards.
     */
    private final Map<String, SubCommand> subCommands = new HashMap<>();

    public BaseCommand(WanderingTraderAnnouncer plugin,
                       CustomFileConfigurationManager messagesConfigurationFile,
                       SavedPlayersManager savedPlayersManager,
                       SettingsMenu settingsMenu,
                       MessageCreation messageCreation,
                       CustomFileConfigurationManager GUIFile) {
        this.plugin = plugin;
        this.messagesConfigurationFile = messagesConfigurationFile;
        this.savedPlayersManager = savedPlayersManager;
        this.settingsMenu = settingsMenu;
        this.messageCreation = messageCreation;
        this.GUIFile = GUIFile;
        // Must run after every field is assigned, because each handler is built from those fields;
        // calling it earlier would hand the handlers nulls.
        registerSubCommands();
    }

    /**
     * Each handler gets only the collaborators it uses. One instance per name is reused for every
     * invocation, so a handler must not keep per-call state in fields.
     */
    private void registerSubCommands() {
        subCommands.put("toggle", new ToggleCommand(messageCreation, savedPlayersManager));
        subCommands.put("reload", new ReloadCommand(plugin, messageCreation, savedPlayersManager, messagesConfigurationFile, GUIFile));
        subCommands.put("help", new HelpCommand(messageCreation));
        subCommands.put("announcements", new AnnouncementsCommand(savedPlayersManager, messageCreation));
        subCommands.put("settings", new SettingsGUICommand(settingsMenu, messageCreation));
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String @NotNull [] args) {

        // PlaceHolder map
        Map<String, String> placeHolders = new HashMap<>();
        String prefix = Messages.PREFIX.toString();
        String name = sender.getName();
        placeHolders.put(PlaceHolders.PREFIX.toString(), prefix);
        placeHolders.put(PlaceHolders.PLAYER.toString(), name);

        // Permission check
        if (!sender.hasPermission(Permissions.BASE.getPermission())) {
            String message = Messages.PERMISSION_FAIL.toString();
            sender.sendMessage(messageCreation.createMessage(message, placeHolders));
            return true;
        }

        // Show unknown command message if no arguments provided
        if (args.length == 0) {
            String message = Messages.UNKNOWN_COMMAND.toString();
            sender.sendMessage(messageCreation.createMessage(message, placeHolders));
            return true;
        }

        // Handlers receive the whole array with the subcommand name still at index 0, so their
        // argument counts include it; for example, "/cmd help" reaches HelpCommand with length 1.
        SubCommand subCommand = subCommands.get(args[0].toLowerCase());

        if (subCommand != null) {
            subCommand.execute(sender, args, placeHolders);
        } else {
            String message = Messages.UNKNOWN_COMMAND.toString();
            sender.sendMessage(messageCreation.createMessage(message, placeHolders));
        }
        // Returning true tells Bukkit the command was handled, so it never prints the usage text
        // from plugin.yml, even after an error message.
        return true;
    }

}
