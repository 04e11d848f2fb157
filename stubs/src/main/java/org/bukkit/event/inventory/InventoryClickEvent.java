/*
 * Stand-in for the Paper server API, which no registry here serves: fired when a player clicks a
 * slot of the inventory they have open; unless cancelled, the player takes the item.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryClickEvent {

    private final HumanEntity whoClicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, int slot) {
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
