/*
 * Reloads the plugin's stored data from disk: the main config, the messages file, the opted-out
 * player list and the GUI file. It reloads either all four at once or only the one named by the
 * second argument. Each reload is delegated to the object that owns that data. The permission is
 * checked first, then the argument count, and each outcome sends exactly one message.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands;

import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.SavedPlayersManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import org.bukkit.command.CommandSender;

public class ReloadCommand implements SubCommand {

    private final WanderingTraderAnnouncer plugin;
    private final MessageCreation messageCreation;
    private final SavedPlayersManager savedPlayersManager;
    private final CustomFileConfigurationManager messagesFile;
    private final CustomFileConfigurationManager GUIFile;

    public ReloadCommand(WanderingTraderAnnouncer plugin, MessageCreation messageCreation, SavedPlayersManager savedPlayersManager, CustomFileConfigurationManager messagesFile, CustomFileConfigurationManager GUIFile) {
        this.plugin = plugin;
        this.messageCreation = messageCreation;
        this.savedPlayersManager = savedPlayersManager;
        this.messagesFile = messagesFile;
        this.GUIFile = GUIFile;
    }

    @Override
    public void execute(CommandSender sender, String[] args, Map<String, String> placeHolders) {

        // Permission check
        if (!sender.hasPermission(Permissions.RELOAD.getPermission())) {
            String message = Messages.PERMISSION_FAIL.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }

        // Accepts "reload" alone or "reload <target>"; three or more words are rejected before
        // anything is reloaded.
        if (args.length > 2) {
            String message = Messages.RELOAD_SYNTAX_ERROR.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }

        // With no target, all four sources reload in this order and one summary message is sent
        // instead of four separate ones.
        if (args.length == 1) {
            plugin.reloadConfig();
            messagesFile.reloadCustomFile();
            savedPlayersManager.reloadOptedOutPlayers();
            GUIFile.reloadCustomFile();
            String message = Messages.RELOAD_ALL_COMPLETED.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }

        // The target is matched case-insensitively. An unknown target, such as "reload foo", gets
        // the syntax error and reloads nothing.
        switch (args[1].toLowerCase()) {
            case "config" -> {
                plugin.reloadConfig();
                String message = Messages.RELOAD_CONFIG.toString();
                sendMessage(sender, message, placeHolders);
            }
            case "messages" -> {
                messagesFile.reloadCustomFile();
                String message = Messages.RELOAD_MESSAGES.toString();
                sendMessage(sender, message, placeHolders);
            }
            case "players" -> {
                savedPlayersManager.reloadOptedOutPlayers();
                String message = Messages.RELOAD_PLAYERS.toString();
                sendMessage(sender, message, placeHolders);
            }
            case "gui" -> {
                GUIFile.reloadCustomFile();
                String message = Messages.RELOAD_GUI.toString();
                sendMessage(sender, message, placeHolders);
            }
            default -> {
                String message = Messages.RELOAD_SYNTAX_ERROR.toString();
                sendMessage(sender, message, placeHolders);
            }
        }
    }

    @Override
    public void sendMessage(CommandSender sender, String message, Map<String, String> placeHolders) {
        sender.sendMessage(messageCreation.createMessage(message, placeHolders));
    }
}
