package me.Seldazo.wanderingTraderAnnouncer.Utility;

/**
 * Defines placeholders for message placeholders in configuration or code.
 * Includes placeholders for player, sound, trader coordinates, and more.
 */
public enum PlaceHolders {
    PREFIX("%prefix%"),
    PLAYER("%player%"),
    TARGET("%target%"),
    WORLD("%world%"),
    TRADER_X("%trader_x%"),
    TRADER_Y("%trader_y%"),
    TRADER_Z("%trader_z%"),
    PATH("%path_name%"),
    PLAYER_INPUT("%player_input%"),
    SOUND("%sound%");

    private final String key;

    PlaceHolders(String key) {
        this.key = key;
    }

    /**
     * toString returns the raw token, such as "%player%", and callers use it as the placeholder
     * map key.
     */
    @Override
    public String toString() {
        return this.key;
    }
}
