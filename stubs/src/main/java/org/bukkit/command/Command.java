/*
 * Stand-in for the Paper server API, which no registry here serves: a command the server can run.
 */
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
