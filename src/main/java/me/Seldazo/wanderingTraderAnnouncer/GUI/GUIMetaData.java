/*
 * Enumerates menu metadata keys; each constant supplies the string key returned by getKey.
 */
package me.Seldazo.wanderingTraderAnnouncer.GUI;

public enum GUIMetaData {
    SETTINGS_MENU("settingsMenu");

    private final String key;

    GUIMetaData(String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
