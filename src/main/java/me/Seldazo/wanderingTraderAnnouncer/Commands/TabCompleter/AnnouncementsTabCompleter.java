/*
 * Suggests completions for the announcements subcommand, based on the sender's permissions. A
 * sender with none of the enable, disable or check permissions gets nothing at any position. At
 * the second argument it offers only the actions the sender holds. At the third argument, when the
 * second names one of the three actions in any letter case, it offers the name of every online
 * player. The full list is returned whatever the sender has typed so far.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.TabCompleter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AnnouncementsTabCompleter implements FurtherTabCompleter {

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args) {
        // Check if the sender has permission to use the command
        if (!(sender.hasPermission(Permissions.ANNOUNCEMENTS_ENABLE.getPermission()) ||
                sender.hasPermission(Permissions.ANNOUNCEMENTS_DISABLE.getPermission()) ||
                sender.hasPermission(Permissions.ANNOUNCEMENTS_CHECK.getPermission()))) {
            // This early exit also covers the third argument, so a sender with none of the three
            // permissions never sees player names.
            return List.of(); // If the sender does not have permission, return an empty list
        }

        // Entered Second Command, Two Arguments
        if (args.length == 2) {
            // Add the actions the sender has permission for.
            final List<String> commands = new ArrayList<>();

            // Order follows these checks. For example, a sender with only the disable and check
            // permissions gets [disable, check].
            if (sender.hasPermission(Permissions.ANNOUNCEMENTS_ENABLE.getPermission())) {
                commands.add("enable");
            }
            if (sender.hasPermission(Permissions.ANNOUNCEMENTS_DISABLE.getPermission())) {
                commands.add("disable");
            }
            if (sender.hasPermission(Permissions.ANNOUNCEMENTS_CHECK.getPermission())) {
                commands.add("check");
            }

            return commands;
        }

        // Entered Third Command, Three Arguments
        if (args.length == 3 && (args[1].equalsIgnoreCase("enable") || args[1].equalsIgnoreCase("disable") || args[1].equalsIgnoreCase("check"))) {
            // Add the names of players that are currently online.
            final List<String> playerList = new ArrayList<>();
            // This is a snapshot of the players online when completion runs, in the order Bukkit
            // gives.
            final Collection <? extends Player> players = Bukkit.getOnlinePlayers();
            for (final Player player : players) {
                playerList.add(player.getName());
            }

            // This is a new mutable list, so callers may filter it in place.
            return playerList;
        }

        // Return an empty immutable list. Other entries have nothing to suggest.
        return List.of();
    }
}
