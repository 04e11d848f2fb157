/*
 * Stand-in for the Paper server API, which no registry here serves: a human that can hold an inventory open.
 */
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends InventoryHolder {
}
