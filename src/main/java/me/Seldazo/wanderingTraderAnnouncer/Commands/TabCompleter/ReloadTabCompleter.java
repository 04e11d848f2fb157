/*
 * Suggests which file to reload for the reload subcommand, and only to senders with the reload
 * permission. At the second argument it returns four fixed names. Every other position, and every
 * sender without the permission, gets an empty list.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.TabCompleter;

import java.util.List;

import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;

import org.bukkit.command.CommandSender;

public class ReloadTabCompleter implements FurtherTabCompleter {

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args) {
        // Check if the sender has permission to use the command
        if (!sender.hasPermission(Permissions.RELOAD.getPermission())) {
            return List.of(); // If the sender does not have permission, return an empty list
        }

        // Entered Second Command, Two Arguments
        if (args.length == 2) {
            // This list is immutable, so a caller that filters it must copy it first.
            return List.of("config", "messages", "players", "gui");
        }
        return List.of();
    }
}
