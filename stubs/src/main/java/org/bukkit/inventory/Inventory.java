/*
 * Stand-in for the Paper server API, which no registry here serves: a chest-like inventory.
 * Each player viewing it sees every slot that changes.
 */
package org.bukkit.inventory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Inventory {

    private final ItemStack[] items;
    private final Component title;
    private final List<Player> viewers = new CopyOnWriteArrayList<>();

    public Inventory(int size, Component title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
        viewers.forEach(viewer -> show(viewer, index));
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /**
     * Closes this inventory for every player viewing it.
     */
    public void close() {
        viewers.forEach(Player::closeInventory);
    }

    /**
     * Adds the viewer, who is shown the title and every slot that holds an item.
     */
    public void open(Player viewer) {
        viewers.add(viewer);
        Bukkit.getServer().print(viewer.getName(), "opens " + Server.plain(title));
        for (int index = 0; index < items.length; index++) {
            if (items[index] != null) {
                show(viewer, index);
            }
        }
    }

    public void removeViewer(Player viewer) {
        viewers.remove(viewer);
    }

    private void show(Player viewer, int index) {
        Bukkit.getServer().print(viewer.getName(), "slot " + index + ": " + (items[index] == null ? "empty" : items[index]));
    }
}
