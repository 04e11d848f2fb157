/*
 * Stand-in for the Paper server API, which no registry here serves.
 */
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    Logger getLogger();
}
