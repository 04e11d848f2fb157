/*
 * Builds and drives a five-row settings menu for toggling the plugin's announce options and
 * starting text entry for the announce sound. createInventory renders every item from the GUI file
 * and shows each boolean setting as the enable or disable item according to the main config. It
 * then fills empty slots with the panel item, tags the player with the menu metadata key and opens
 * the menu. run maps a clicked slot to an action: flipping a boolean in the config, swapping the
 * shown item and saving in a background task, or registering the player for the next chat input
 * and closing the menu.
 */
package me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI;

import java.util.HashMap;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.DefaultConfig;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.NextInputManager;
import me.Seldazo.wanderingTraderAnnouncer.GUI.GUIMetaData;
import me.Seldazo.wanderingTraderAnnouncer.GUI.MenuManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.PlaceHolders;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

/*
Settings menu default layout:

000000000
0A0B0C0D0
0E0F0G0H0
000000000
0000I0000

A = announce-per-world
E = announce-per-world value
B = announce-natural-only-spawns
F = announce-natural-only-spawns value
C = announce-play-sound
G = announce-play-sound value
D = announce-sound
H = announce-sound value
I = close item

0 = panel
 */
public class SettingsMenu extends MenuManager {

    private final WanderingTraderAnnouncer plugin;
    private final MessageCreation messageCreation;
    private final NextInputManager nextInputManager;
    /**
     * Five rows of nine give slots 0 to 44; each slot constant is row times nine plus column, e.g.
     * SLOT_CLOSE_BUTTON 40 = 4 * 9 + 4, the middle of the bottom row.
     */
    private static final int ROW_COUNT = 5;
    /**
     * Label slots sit on row 1, and their toggle or text slots sit directly below on row 2, nine
     * apart, e.g. 10 and 19.
     */
    private static final int SLOT_SETTING_PER_WORLD = 10,
            SLOT_SETTING_NATURAL_ONLY = 12,
            SLOT_SETTING_PLAY_SOUND = 14,
            SLOT_SETTING_SOUND_TO_PLAY = 16,
            SLOT_TOGGLE_PER_WORLD = 19,
            SLOT_TOGGLE_NATURAL_ONLY = 21,
            SLOT_TOGGLE_PLAY_SOUND = 23,
            SLOT_TEXT_ITEM = 25,
            SLOT_CLOSE_BUTTON = 40;
    /**
     * Set by createInventory and then used by run and toggleBooleanSlot; it is one field per menu
     * instance, so the latest createInventory call decides which inventory the clicks act on.
     */
    private Inventory inventory;
    /**
     * Kept so toggling can swap between the two items without rebuilding them.
     */
    private ItemStack enableItem;
    private ItemStack disableItem;

    public SettingsMenu(WanderingTraderAnnouncer plugin, CustomFileConfigurationManager guiFile,
                        MessageCreation messageCreation, NextInputManager nextInputManager) {
        super(guiFile, messageCreation);
        this.plugin = plugin;
        this.messageCreation = messageCreation;
        this.nextInputManager = nextInputManager;
    }

    @Override
    public String getMenuMetaKey() {
        return GUIMetaData.SETTINGS_MENU.getKey();
    }

    @Override
    public void createInventory(Player player, Map<String, String> placeHolders) {

        Component title = messageCreation.createMessage(SettingsGUI.TITLE.toString(), placeHolders);
        // Built before the PATH placeholder is added, so their text sees only the caller's
        // placeholders.
        enableItem = createItem(SettingsGUIItems.ENABLE_ITEM, placeHolders);
        disableItem = createItem(SettingsGUIItems.DISABLE_ITEM, placeHolders);

        // The caller's map is changed here, so it must be mutable; the same SETTING_ITEM template
        // is rendered four times, each with PATH set to a different setting name.
        String path = PlaceHolders.PATH.toString();
        placeHolders.put(path, DefaultConfig.ANNOUNCE_PER_WORLD.getSettingName());
        ItemStack settingPerWorldItem = createItem(SettingsGUIItems.SETTING_ITEM, placeHolders);

        placeHolders.put(path, DefaultConfig.ANNOUNCE_NATURAL_ONLY.getSettingName());
        ItemStack settingNaturalOnlyItem = createItem(SettingsGUIItems.SETTING_ITEM, placeHolders);

        placeHolders.put(path, DefaultConfig.ANNOUNCE_PLAY_SOUND.getSettingName());
        ItemStack settingPlaySoundItem = createItem(SettingsGUIItems.SETTING_ITEM, placeHolders);

        placeHolders.put(path, DefaultConfig.ANNOUNCE_SOUND.getSettingName());
        ItemStack settingSoundToPlayItem = createItem(SettingsGUIItems.SETTING_ITEM, placeHolders);

        // PATH and later SOUND are removed again, so neither the close item nor the caller's map
        // keeps them.
        placeHolders.remove(path);
        String sound = plugin.getConfig().getString(DefaultConfig.ANNOUNCE_SOUND.getPath());
        placeHolders.put(PlaceHolders.SOUND.toString(), sound);
        ItemStack textSoundItem = createItem(SettingsGUIItems.TEXT_HOLDING_ITEM, placeHolders);
        placeHolders.remove(PlaceHolders.SOUND.toString());

        ItemStack panelItem = createPanelItem(SettingsGUIItems.PANEL_ITEM);

        ItemStack closeItem = createItem(SettingsGUIItems.CLOSE_ITEM, placeHolders);

        inventory = Bukkit.createInventory(player, ROW_COUNT * 9, title);

        inventory.setItem(SLOT_SETTING_PER_WORLD, settingPerWorldItem);
        inventory.setItem(SLOT_SETTING_NATURAL_ONLY, settingNaturalOnlyItem);
        inventory.setItem(SLOT_SETTING_PLAY_SOUND, settingPlaySoundItem);
        inventory.setItem(SLOT_SETTING_SOUND_TO_PLAY, settingSoundToPlayItem);
        inventory.setItem(SLOT_TOGGLE_PER_WORLD, getBooleanItem(DefaultConfig.ANNOUNCE_PER_WORLD, enableItem, disableItem));
        inventory.setItem(SLOT_TOGGLE_NATURAL_ONLY, getBooleanItem(DefaultConfig.ANNOUNCE_NATURAL_ONLY, enableItem, disableItem));
        inventory.setItem(SLOT_TOGGLE_PLAY_SOUND, getBooleanItem(DefaultConfig.ANNOUNCE_PLAY_SOUND, enableItem, disableItem));
        inventory.setItem(SLOT_TEXT_ITEM, textSoundItem);

        inventory.setItem(SLOT_CLOSE_BUTTON, closeItem);

        // Runs after all real items are placed; getContents reports empty slots as null, and each
        // of those gets the panel item.
        ItemStack[] inventoryContents = inventory.getContents();
        for(int i = 0; i < inventoryContents.length; i++) {
            if(inventoryContents[i] == null) inventory.setItem(i, panelItem);
        }

        // Tags the player with this menu's metadata key before opening.
        player.setMetadata(getMenuMetaKey(), new FixedMetadataValue(plugin, true));
        player.openInventory(inventory);
    }

    @Override
    public void run(Player player, int slotClicked) {
        // A setting's label slot and toggle slot share one action, so clicking either flips it;
        // any other slot, including panels, matches no case and does nothing.
        switch(slotClicked) {
            case SLOT_SETTING_PER_WORLD, SLOT_TOGGLE_PER_WORLD -> {
                toggleBooleanSlot(DefaultConfig.ANNOUNCE_PER_WORLD, SLOT_TOGGLE_PER_WORLD);
                saveConfigAsync();
            }
            case SLOT_SETTING_NATURAL_ONLY, SLOT_TOGGLE_NATURAL_ONLY -> {
                toggleBooleanSlot(DefaultConfig.ANNOUNCE_NATURAL_ONLY, SLOT_TOGGLE_NATURAL_ONLY);
                saveConfigAsync();
            }
            case SLOT_SETTING_PLAY_SOUND, SLOT_TOGGLE_PLAY_SOUND -> {
                toggleBooleanSlot(DefaultConfig.ANNOUNCE_PLAY_SOUND, SLOT_TOGGLE_PLAY_SOUND);
                saveConfigAsync();
            }
            // Registers the player with NextInputManager, sends the input prompt with PREFIX and
            // PLAYER filled in, then closes the menu; the sound itself is not changed here.
            case SLOT_SETTING_SOUND_TO_PLAY, SLOT_TEXT_ITEM -> {
                nextInputManager.addPlayer(player.getUniqueId());
                String nextMessage = Messages.SETTINGS_TEXT_INPUT.toString();
                Map<String, String> placeHolders = new HashMap<>();
                placeHolders.put(PlaceHolders.PREFIX.toString(), Messages.PREFIX.toString());
                placeHolders.put(PlaceHolders.PLAYER.toString(), player.getName());
                player.sendMessage(messageCreation.createMessage(nextMessage, placeHolders));
                inventory.close();
            }
            case SLOT_CLOSE_BUTTON -> {
                inventory.close();
            }
        }
    }

    /**
     * getBoolean yields false for an unset path, so a missing setting shows the disable item.
     */
    private ItemStack getBooleanItem(DefaultConfig setting, ItemStack enable, ItemStack disable) {
        String path = setting.getPath();
        boolean state = plugin.getConfig().getBoolean(path);

        if(state) {
            return enable;
        } else {
            return disable;
        }
    }

    /**
     * Writes the inverse of the current value into the in-memory config and swaps the item in the
     * given slot. Callers pass the toggle slot, so the item there changes even when the label was
     * clicked, and saving is left to them.
     */
    private void toggleBooleanSlot(DefaultConfig setting, int toggleSlot) {
        String path = setting.getPath();

        synchronized (plugin) {
            if(plugin.getConfig().getBoolean(path)) {
                plugin.getConfig().set(path, false);
                inventory.setItem(toggleSlot, disableItem);
            } else {
                plugin.getConfig().set(path, true);
                inventory.setItem(toggleSlot, enableItem);
            }
        }
    }

    /**
     * Writes the config file from a scheduler thread, after the value was already changed on the
     * calling thread.
     */
    private void saveConfigAsync() {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, plugin::saveConfig);
    }
}
