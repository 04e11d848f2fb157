/*
 * Lets a sender enable, disable or check announcements for another named player. A player's state
 * is stored as whether their UUID string is in the opt-out set kept by SavedPlayersManager. Being
 * in the set means opted out, so enable removes the UUID and disable adds it. Checks run in a
 * fixed order: the exact argument count first, then the permission for the requested action, then
 * resolving the name to a UUID. Each failure sends one message and stops.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands;

import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.SavedPlayersManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;
import me.Seldazo.wanderingTraderAnnouncer.Utility.PlaceHolders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnnouncementsCommand implements SubCommand{
    private final SavedPlayersManager savedPlayersManager;
    private final MessageCreation messageCreation;

    public AnnouncementsCommand(SavedPlayersManager savedPlayersManager, MessageCreation messageCreation) {
        this.savedPlayersManager = savedPlayersManager;
        this.messageCreation = messageCreation;
    }

    @Override
    public void execute(CommandSender sender, String @NotNull [] args, Map<String, String> placeHolders) {
        // Expects exactly the subcommand, the action and a player name, for example "announcements
        // check Steve". Two or four words get the syntax error.
        if (args.length != 3) {
            String message = Messages.ANNOUNCEMENTS_SYNTAX_ERROR.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }

        String request = args[1].toLowerCase();

        // An action other than the three known ones fails here with the permission message,
        // because hasRequiredPermission returns false for it.
        if (!hasRequiredPermission(sender, request)) {
            sendMessage(sender, Messages.PERMISSION_FAIL.toString(), placeHolders);
            return;
        }

        String playerName = args[2];
        String playerUUID = getUUID(playerName);

        // Add target player name to placeholder map
        placeHolders.put(PlaceHolders.TARGET.toString(), playerName);

        if (playerUUID == null) {
            String message = Messages.UNKNOWN_PLAYER.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }

        switch (request) {
            case "enable" -> {
                String enable = Messages.ANNOUNCEMENTS_ENABLE.toString();
                sendMessage(sender, enable, placeHolders);
                // The confirmation is sent before the set changes. Removing a UUID that isn't in
                // the set still produces the enable message.
                savedPlayersManager.removePlayer(playerUUID);
            }
            case "disable" -> {
                String disable = Messages.ANNOUNCEMENTS_DISABLE.toString();
                sendMessage(sender, disable, placeHolders);
                savedPlayersManager.addPlayer(playerUUID);
            }
            case "check" -> {
                // Being in the opt-out set means announcements are off for that player, so
                // membership selects the CHECK_FALSE message.
                if (savedPlayersManager.containsPlayer(playerUUID)) {
                    String checkFalse = Messages.ANNOUNCEMENTS_CHECK_FALSE.toString();
                    sendMessage(sender, checkFalse, placeHolders);
                } else {
                    String checkTrue = Messages.ANNOUNCEMENTS_CHECK_TRUE.toString();
                    sendMessage(sender, checkTrue, placeHolders);
                }
            }
            default -> {
                String syntaxError = Messages.ANNOUNCEMENTS_SYNTAX_ERROR.toString();
                sendMessage(sender, syntaxError, placeHolders);
            }
        }
    }

    @Override
    public void sendMessage(CommandSender sender, String message, Map<String, String> placeHolders) {
        sender.sendMessage(messageCreation.createMessage(message, placeHolders));
    }

    /**
     * Maps each known action to its own permission node, so a sender can be allowed to check
     * without being allowed to change anything.
     */
    private boolean hasRequiredPermission(CommandSender sender, String request) {
        return switch (request) {
            case "enable" -> sender.hasPermission(Permissions.ANNOUNCEMENTS_ENABLE.getPermission());
            case "disable" -> sender.hasPermission(Permissions.ANNOUNCEMENTS_DISABLE.getPermission());
            case "check" -> sender.hasPermission(Permissions.ANNOUNCEMENTS_CHECK.getPermission());
            default -> false;
        };
    }

    /**
     * Tries an online player with exactly this name first. Otherwise it falls back to the server's
     * cache of offline players, and returns null when the name is not cached there either.
     */
    @Nullable
    private String getUUID(String playerName) {
        Player player = Bukkit.getPlayerExact(playerName);
        if (player != null) {
            return player.getUniqueId().toString();
        } else {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayerIfCached(playerName);
            return offlinePlayer != null ? offlinePlayer.getUniqueId().toString() : null;
        }
    }
}
