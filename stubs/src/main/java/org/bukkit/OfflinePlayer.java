/*
 * Stand-in for the Paper server API, which no registry here serves: a player the server knows, online or not.
 */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    UUID getUniqueId();
}
