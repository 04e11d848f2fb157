/*
 * Stand-in for the Paper server API, which no registry here serves: fired when a player's open inventory closes.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryCloseEvent {

    private final HumanEntity player;

    public InventoryCloseEvent(HumanEntity player) {
        this.player = player;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
