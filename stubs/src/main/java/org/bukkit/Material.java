/*
 * Stand-in for the Paper server API, which no registry here serves: the item materials the plug-in's menu uses.
 */
package org.bukkit;

import java.util.Arrays;

public enum Material {
    BARRIER, PAPER, LIME_DYE, GRAY_DYE, NAME_TAG, GRAY_STAINED_GLASS_PANE;

    /**
     * The material of exactly this name, or null.
     */
    public static Material getMaterial(String name) {
        return Arrays.stream(values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }
}
