/*
 * Opens the settings inventory menu for a player who has the settings permission and typed nothing
 * after "settings". A non-player sender gets the not-player message instead, and the placeholder
 * map is passed on to the menu.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands;

import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI.SettingsMenu;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SettingsGUICommand implements SubCommand {

    private final SettingsMenu settingsMenu;
    private final MessageCreation messageCreation;

    public SettingsGUICommand(SettingsMenu settingsMenu, MessageCreation messageCreation) {
        this.settingsMenu = settingsMenu;
        this.messageCreation = messageCreation;
    }

    @Override
    public void execute(CommandSender sender, String[] args, Map<String, String> placeHolders) {

        // Permission check
        if (!sender.hasPermission(Permissions.SETTINGS.getPermission())) {
            String noPermissionMessage = Messages.PERMISSION_FAIL.toString();
            sendMessage(sender, noPermissionMessage, placeHolders);
            return;
        }

        // Binds the sender as a Player, because createInventory takes a Player to show the
        // inventory to.
        if (sender instanceof Player player) {

            // The argument count is checked only for players, so "settings x" sent from the
            // console still gets the not-player message.
            if (args.length > 1) {
                String syntaxFail = Messages.SETTINGS_SYNTAX_ERROR.toString();
                sendMessage(sender, syntaxFail, placeHolders);
                return;
            }

            // The menu receives the same placeholder map, so its text can use the prefix and the
            // player's name.
            settingsMenu.createInventory(player, placeHolders);

        } else {
            String notPlayerMessage = Messages.NOT_PLAYER.toString();
            sendMessage(sender, notPlayerMessage, placeHolders);
        }
    }


    @Override
    public void sendMessage(CommandSender sender, String message, Map<String, String> placeHolders) {
        sender.sendMessage(messageCreation.createMessage(message, placeHolders));
    }
}
