/*
 * Stand-in for the Paper server API, which no registry here serves: an item of a material, with its meta.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    /**
     * A copy, which changes the item only once handed to setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return itemMeta.clone();
    }

    public void setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta.clone();
    }

    /**
     * What a player sees of the item: its material, then its tooltip.
     */
    @Override
    public String toString() {
        return type + itemMeta.toString();
    }
}
