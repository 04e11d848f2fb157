/*
 * Contract for per-subcommand completers; args is the whole argument array, so args[0] is the
 * subcommand itself.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.TabCompleter;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface FurtherTabCompleter {
    public List<String> tabComplete(final CommandSender sender, final String[] args);
}
