/*
 * Gives the config paths for a menu item's material, name and lore.
 */
package me.Seldazo.wanderingTraderAnnouncer.GUI;

public interface MenuItemConfigValue {
    String getMaterialPath();
    String getNamePath();
    String getLorePath();
}
