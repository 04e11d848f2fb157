/*
 * Base for inventory menus: subclasses build and open their inventory, handle slot clicks, and
 * name the player metadata key that marks the open menu. The shared helpers turn a
 * MenuItemConfigValue's paths into item stacks. They read material, display name and lore from the
 * GUI configuration file and render text through MessageCreation with the given placeholders. A
 * missing or unknown material falls back to a barrier, so these helpers always return an item.
 */
package me.Seldazo.wanderingTraderAnnouncer.GUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class MenuManager {

    private final CustomFileConfigurationManager guiFile;
    private final MessageCreation messageCreation;

    public MenuManager(CustomFileConfigurationManager guiFile, MessageCreation messageCreation) {
        this.guiFile = guiFile;
        this.messageCreation = messageCreation;
    }

    public abstract void createInventory(Player player, Map<String, String> placeHolders);
    /**
     * Handles a click on the given slot index of this menu.
     */
    public abstract void run(Player player, int slotClicked);
    public abstract String getMenuMetaKey();

    /**
     * Builds a display item from config: a missing material path and an unrecognised material name
     * both yield BARRIER, a missing name yields the plain text Item, and each lore line is
     * rendered separately with the same placeholders.
     */
    protected ItemStack createItem(MenuItemConfigValue guiConstant, Map<String, String> placeHolders) {

        String itemMaterialPath = guiConstant.getMaterialPath();
        String itemNamePath = guiConstant.getNamePath();
        String itemLorePath = guiConstant.getLorePath();
        String itemMaterialValue = guiFile.getCustomFile().getString(itemMaterialPath);
        String itemNameValue = guiFile.getCustomFile().getString(itemNamePath);
        // A missing lore path gives an empty list here, so the item simply gets no lore lines.
        List<String> itemLoreValue = guiFile.getCustomFile().getStringList(itemLorePath);

        if(itemMaterialValue == null) itemMaterialValue = "BARRIER";
        Material material = Material.getMaterial(itemMaterialValue);
        if(material == null) material = Material.BARRIER;

        Component itemName = Component.text("Item");
        if(itemNameValue != null) {
            itemName = messageCreation.createMessage(itemNameValue, placeHolders);
        }

        List<Component> lore = new ArrayList<>();

        for(String line : itemLoreValue) {
            lore.add(messageCreation.createMessage(line, placeHolders));
        }

        return generateItem(material, itemName, lore);
    }

    private ItemStack generateItem(Material material, Component name, List<Component> lore) {

        ItemStack item = new ItemStack(material);
        // getItemMeta hands back a copy, so the changes only take effect once setItemMeta writes
        // it back below.
        ItemMeta itemMeta = item.getItemMeta();

        itemMeta.displayName(name);
        itemMeta.lore(lore);

        item.setItemMeta(itemMeta);

        return item;
    }

    /**
     * Builds a filler item from the material path alone, hiding its tooltip so no name or lore is
     * needed; it falls back to BARRIER the same way createItem does.
     */
    protected ItemStack createPanelItem(MenuItemConfigValue guiConstant) {

        String itemMaterialPath = guiConstant.getMaterialPath();
        String itemMaterialValue = guiFile.getCustomFile().getString(itemMaterialPath);

        if(itemMaterialValue == null) itemMaterialValue = "BARRIER";
        Material material = Material.getMaterial(itemMaterialValue);
        if(material == null) material = Material.BARRIER;

        ItemStack item = new ItemStack(material);
        ItemMeta itemMeta = item.getItemMeta();

        itemMeta.setHideTooltip(true);
        item.setItemMeta(itemMeta);

        return item;
    }
}
