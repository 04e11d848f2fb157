/*
 * Stand-in for the Paper server API, which no registry here serves: what an inventory belongs to.
 */
package org.bukkit.inventory;

public interface InventoryHolder {
}
