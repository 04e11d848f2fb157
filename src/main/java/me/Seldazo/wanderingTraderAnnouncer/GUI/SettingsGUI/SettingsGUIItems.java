/*
 * Maps each settings-menu item to its material, name and lore paths in the GUI configuration file,
 * for MenuManager to build items from. Static plugin and file references, set once through the
 * setters, let getMaterialPath log a warning when the material path is unset. The path is still
 * returned, so the caller's BARRIER fallback applies.
 */
package me.Seldazo.wanderingTraderAnnouncer.GUI.SettingsGUI;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.GUI.MenuItemConfigValue;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

public enum SettingsGUIItems implements MenuItemConfigValue {

    SETTING_ITEM("settings-gui.value-item.item-type", "settings-gui.value-item.item-name", "settings-gui.value-item.item-lore"),
    ENABLE_ITEM("settings-gui.enable-item.item-type", "settings-gui.enable-item.item-name", "settings-gui.enable-item.item-lore"),
    DISABLE_ITEM("settings-gui.disable-item.item-type", "settings-gui.disable-item.item-name", "settings-gui.disable-item.item-lore"),
    TEXT_HOLDING_ITEM("settings-gui.text-holding-item.item-type", "settings-gui.text-holding-item.item-name", "settings-gui.text-holding-item.item-lore"),
    /**
     * Has no name or lore paths, so it suits only createPanelItem, which reads the material alone.
     */
    PANEL_ITEM("settings-gui.panel-item.item-type", null, null),
    CLOSE_ITEM("settings-gui.close-item.item-type", "settings-gui.close-item.item-name", "settings-gui.close-item.item-lore");

    /**
     * Shared by all constants; both setters must run before getMaterialPath is first called.
     */
    private static WanderingTraderAnnouncer plugin;
    private static CustomFileConfigurationManager guiFile;
    private final String itemMaterialPath;
    private final String itemNamePath;
    private final String itemLorePath;

    SettingsGUIItems(String itemMaterialPath, String itemNamePath, String itemLorePath) {
        this.itemMaterialPath = itemMaterialPath;
        this.itemNamePath = itemNamePath;
        this.itemLorePath = itemLorePath;
    }

    public static void setPlugin(WanderingTraderAnnouncer plugin) {
        SettingsGUIItems.plugin = plugin;
    }

    public static void setGuiFile(CustomFileConfigurationManager guiFile) {
        SettingsGUIItems.guiFile = guiFile;
    }

    @Override
    public String getMaterialPath() {
        validatePath(itemMaterialPath);
        return itemMaterialPath;
    }

    /**
     * Name and lore paths are returned unchecked; missing values get MenuManager's defaults, the
     * text Item and an empty lore.
     */
    @Override
    public String getNamePath() {
        return itemNamePath;
    }

    @Override
    public String getLorePath() {
        return itemLorePath;
    }

    /**
     * Only logs and never alters the returned path, so a missing key is reported on every
     * getMaterialPath call.
     */
    private void validatePath(String path) {
        if(!guiFile.getCustomFile().isSet(path)) plugin.getLogger().warning("Missing configuration" +
                " value: " + path + " (Enum: " + name() + "). Default value will be used.");
    }
}
