/*
 * Contract for the handlers BaseCommand dispatches to. execute receives the full argument array,
 * with the subcommand name at index 0, and the shared placeholder map. sendMessage renders and
 * delivers one message.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.SubCommands;

import java.util.Map;

import org.bukkit.command.CommandSender;

public interface SubCommand {

    void execute(CommandSender sender, String[] args, Map<String, String> placeHolders);
    void sendMessage(CommandSender sender, String message, Map<String, String> placeHolders);

}
