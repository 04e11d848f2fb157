/*
 * Lets a player switch their own announcements on or off. If their UUID string is in the saved
 * opt-out set, it is removed and announcements are back on; otherwise it is added. Only players
 * can use this; any other sender gets the not-player message.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands;

import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.SavedPlayersManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleCommand implements SubCommand{

    private final MessageCreation messageCreation;
    private final SavedPlayersManager savedPlayersManager;

    public ToggleCommand(MessageCreation messageCreation, SavedPlayersManager savedPlayersManager) {
        this.messageCreation = messageCreation;
        this.savedPlayersManager = savedPlayersManager;
    }

    @Override
    public void execute(CommandSender sender, String[] args, Map<String, String> placeHolders) {

        // The sender-type check runs first here, so a console sender gets NOT_PLAYER without any
        // permission check.
        if (sender instanceof Player player) {

            // Permission check
            if (! player.hasPermission(Permissions.ANNOUNCEMENTS_TOGGLE.getPermission())){
                String message = Messages.PERMISSION_FAIL.toString();
                sendMessage(player, message, placeHolders);
                return;
            }

            // "toggle" alone has length 1; "toggle x" is rejected before the stored state changes.
            if (args.length > 1){
                String message = Messages.TOGGLE_SYNTAX_ERROR.toString();
                sendMessage(player, message, placeHolders);
                return;
            }

            // The UUID string is the same key format that AnnouncementsCommand produces, so both
            // commands read and write the same entries.
            String uuid = player.getUniqueId().toString();

            // Membership means opted out. For example, a player not yet in the set is added and
            // then told that notifications are disabled.
            if (savedPlayersManager.containsPlayer(uuid)){
                savedPlayersManager.removePlayer(uuid);
                String toggleRemove = Messages.TOGGLE_NOTIFY_ENABLE.toString();
                sendMessage(sender, toggleRemove, placeHolders);
            } else {
                savedPlayersManager.addPlayer(uuid);
                String toggleAdd = Messages.TOGGLE_NOTIFY_DISABLE.toString();
                sendMessage(sender, toggleAdd, placeHolders);
            }
        } else {
            String message = Messages.NOT_PLAYER.toString();
            sendMessage(sender, message, placeHolders);
        }
    }

    @Override
    public void sendMessage(CommandSender sender, String message, Map<String, String> placeHolders) {
        sender.sendMessage(messageCreation.createMessage(message, placeHolders));
    }
}
