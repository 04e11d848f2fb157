package me.Seldazo.wanderingTraderAnnouncer.Utility;

/**
 * Permission attributes to validate user permissions.
 */
public enum Permissions {

    BASE("base"),
    ANNOUNCEMENTS_RECEIVE("announce"),
    ANNOUNCEMENTS_TOGGLE("toggle"),
    RELOAD("reload"),
    SETTINGS("settings"),
    HELP("help"),
    ANNOUNCEMENTS_ENABLE("announcements.enable"),
    ANNOUNCEMENTS_DISABLE("announcements.disable"),
    ANNOUNCEMENTS_CHECK("announcements.check");

    //Prefix shared by every permission node.
    private final static String PREFIX = "wanderingtraderannouncer.";
    private final String permission;

    Permissions(String permission) {
        this.permission = permission;
    }

    /**
     *
     * @return the string value of the attribute meant to represent permission.
     */
    public String getPermission() {
        // Every node gets the shared prefix, so ANNOUNCEMENTS_RECEIVE becomes
        // "wanderingtraderannouncer.announce".
        return PREFIX + permission;
    }
}
