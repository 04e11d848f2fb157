/*
 * Stand-in for the Paper server API, which no registry here serves: a metadata value owned by a
 * plug-in. Only its owner is kept, as nothing here reads the value back.
 */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {

    private final Plugin owningPlugin;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
    }

    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
