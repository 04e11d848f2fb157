/*
 * Stand-in for the Paper server API, which no registry here serves: an item's name, lore and tooltip.
 */
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;

public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore = List.of();
    private boolean hideTooltip;

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public void lore(List<Component> lore) {
        this.lore = List.copyOf(lore);
    }

    public void setHideTooltip(boolean hideTooltip) {
        this.hideTooltip = hideTooltip;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The tooltip as plain text: the name, then each lore line after a slash; nothing when hidden.
     */
    @Override
    public String toString() {
        if (hideTooltip) {
            return "";
        }
        StringBuilder tooltip = new StringBuilder();
        if (displayName != null) {
            tooltip.append(' ').append(Server.plain(displayName));
        }
        lore.forEach(line -> tooltip.append(" / ").append(Server.plain(line)));
        return tooltip.toString();
    }
}
