/*
 * Stand-in for the Paper server API, which no registry here serves: whoever sends a command, the
 * console or a player. As in Paper it is an Adventure Audience.
 */
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

public interface CommandSender extends Audience {

    String getName();

    boolean hasPermission(String name);
}
