/*
 * Routes inventory clicks to a menu chosen by which GUI metadata key the player carries, and
 * clears those keys when any inventory closes. The click handler checks GUIMetaData values in
 * declaration order, cancels the click and hands the slot to the matching menu; once the keys are
 * removed on close, later clicks pass through untouched.
 */
package me.Seldazo.wanderingTraderAnnouncer.Listeners;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.GUI.GUIMetaData;
import me.Seldazo.wanderingTraderAnnouncer.GUI.MenuManager;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryGUI implements Listener {
    private final WanderingTraderAnnouncer plugin;
    /**
     * Keyed by each menu's meta key; if two menus share a key, the later one in the list replaces
     * the earlier.
     */
    private final Map<String, MenuManager> menuManagerMap = new HashMap<>();

    public InventoryGUI(WanderingTraderAnnouncer plugin, List<MenuManager> menuList) {
        this.plugin = plugin;
        registerMenus(menuList);
    }
    private void registerMenus(List<MenuManager> menuList) {
        for(MenuManager menu : menuList) {
            menuManagerMap.put(menu.getMenuMetaKey(), menu);
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        int slotClicked = event.getSlot();

        MenuManager inventoryMenu = null;
        for(GUIMetaData metaData : GUIMetaData.values()) {
            if(player.hasMetadata(metaData.getKey())) {
                // If the player holds a key with no registered menu, this yields null and the loop
                // still stops, so the click is left uncancelled.
                inventoryMenu = menuManagerMap.get(metaData.getKey());
                break;
            }
        }
        if(inventoryMenu != null) {
            event.setCancelled(true);
            inventoryMenu.run(player, slotClicked);
        }
    }
    @EventHandler
    public void closeInventory(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        for(GUIMetaData metaData : GUIMetaData.values()) {
            if(player.hasMetadata(metaData.getKey())) {
                player.removeMetadata(metaData.getKey(), plugin);
            }
        }

    }

}
