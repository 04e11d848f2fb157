/*
 * Sends the configured help text to a sender who has the help permission and typed nothing after
 * "help"; otherwise it sends the matching error message.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands;

import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;

import org.bukkit.command.CommandSender;

public class HelpCommand implements SubCommand{

    private final MessageCreation messageCreation;

    public HelpCommand(MessageCreation messageCreation) {
        this.messageCreation = messageCreation;
    }

    @Override
    public void execute(CommandSender sender, String[] args, Map<String, String> placeHolders) {

        // The permission is checked before the arguments, so a sender without the permission never
        // sees the syntax error.
        if (!sender.hasPermission(Permissions.HELP.getPermission())) {
            String message = Messages.PERMISSION_FAIL.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }

        // args[0] is "help" itself, so "help me" has length 2 and is rejected.
        if (args.length > 1) {
            String message = Messages.HELP_SYNTAX_ERROR.toString();
            sendMessage(sender, message, placeHolders);
            return;
        }
        String helpMessage = Messages.HELP_MESSAGE.toString();
        sendMessage(sender, helpMessage, placeHolders);
    }

    @Override
    public void sendMessage(CommandSender sender, String message, Map<String, String> placeHolders) {
        sender.sendMessage(messageCreation.createMessage(message, placeHolders));
    }
}
