/*
 * Keeps the set of player UUID strings who opted out of announcements. The set is loaded from a
 * list in a dedicated players file, and membership checks run against memory without touching the
 * file. Adding or removing a player changes the set. Only when the set really changed, it writes
 * the whole list back to the file on an asynchronous Bukkit task.
 * saveOptedOutPlayersSync writes on the calling thread. reloadOptedOutPlayers re-reads the file
 * and replaces the in-memory set with what the file holds. Changes, saves and reloads hold this
 * manager's lock, so they never overlap, and the last save to run writes the newest set.
 */
package me.Seldazo.wanderingTraderAnnouncer.DataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.CustomFileConfigurationManager;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import org.bukkit.Bukkit;

/**
 * Manages the set of players who have opted out of Wandering Trader announcements.
 */

public class SavedPlayersManager{

    /**
     * Used as the owner of scheduled save tasks and for logging warnings.
     */
    private final WanderingTraderAnnouncer plugin;
    /**
     * Dedicated configuration file in this manager specifically for saving players that prefer to have global announcements disabled.
     */
    private final CustomFileConfigurationManager savedPlayersFile;
    /**
     * The location of the list within the saved players file
     */
    private final String listLocation = "toggled-off-list";
    /**
     * Set of players that have toggled off Wandering Trader announcements
     */
    private Set<String> optedOutSet;

    /**
     * Constructs a new saved players manager to set the plugin and save players configuration.
     *
     * @param plugin Instance of the plugin.
     * @param savedPlayersFile Instance of a custom file configuration maager for the saved players file
     */
    public SavedPlayersManager(final WanderingTraderAnnouncer plugin, final CustomFileConfigurationManager savedPlayersFile) {
        this.plugin = plugin;
        this.savedPlayersFile = savedPlayersFile;

        // Loading here means optedOutSet is never null once construction finishes. Without it,
        // containsPlayer, addPlayer and removePlayer would throw a NullPointerException.
        loadOptedOutPlayers(); // Load players on initialization
    }

    /**
     * Loads the opted-out players from the configuration file into the set.
     * This method is private as it's used internally for initial load and reloads.
     */
    private void loadOptedOutPlayers() {
        // Check if the path exists and log a warning if it does not
        checkListExists();

        // Get the list from the configuration file
        List<String> optedOutList = getConfigList();
        // Duplicates in the file collapse into one entry. When the list is missing, getStringList
        // yields an empty list, so the set is empty and no player counts as opted out. A new set
        // replaces the old reference rather than being merged into it.
        optedOutSet = new HashSet<>(optedOutList);
    }


    /**
     * Checks whether a player, identified by their UUID, has opted out of announcements.
     *
     * @param playerUUID The UUID of the player to check.
     * @return {@code true} if the player has opted out; {@code false} otherwise.
     */
    public boolean containsPlayer(final String playerUUID) {
        // This is an exact, case-sensitive string match. Callers must pass the UUID in the same
        // text form that is stored in the file.
        return optedOutSet.contains(playerUUID);
    }


    /**
     * Adds a player to the set of opted-out players and updates the configuration file asynchronously.
     *
     * @param playerUUID The UUID of the player to add.
     */
    public synchronized void addPlayer(final String playerUUID) {
        // Set.add returns false when the UUID is already present, so adding a player twice
        // schedules no extra write.
        if (optedOutSet.add(playerUUID)) {
            saveOptedOutPlayersAsync();
        }
    }


    /**
     * Removes a player from the set of opted-out players and updates the configuration file asynchronously.
     *
     * @param playerUUID The UUID of the player to remove.
     */
    public synchronized void removePlayer(final String playerUUID) {
        // Set.remove returns false for a UUID not in the set, so removing an unknown player writes
        // nothing.
        if (optedOutSet.remove(playerUUID)) {
            saveOptedOutPlayersAsync();
        }
    }

    /**
     * Reloads the configuration for opted-out players from its file.
     * Use this method if the configuration file may have changed externally and a refresh is needed.
     */
    public synchronized void reloadOptedOutPlayers() {
        // The file must be reloaded before rebuilding the set. In the reverse order, the set would
        // be rebuilt from the old in-memory configuration.
        savedPlayersFile.reloadCustomFile();
        loadOptedOutPlayers(); // Reload the data to match
    }

    /**
     * Asynchronously saves changes to the opted-out players list.
     * This should be called after any modification to the list to persist changes to the file system.
     * This method is asynchronous.
     */
    private void saveOptedOutPlayersAsync() {
        // The task copies the set when it runs, under the lock, so a task that runs late writes
        // the set as it is then, not an older copy.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, this::saveOptedOutPlayersSync);
    }

    /**
     * Synchronously saves the state of the opted-out players list.
     * This should be called durring the plugin shutdown to ensure all changes are saved in due time before the plugin ends.
     * This method is synchronous.
     */
    public synchronized void saveOptedOutPlayersSync() {
        // Copies the set so the file receives a plain list rather than the live set object.
        List<String> optedOutList = new ArrayList<>(optedOutSet);
        savedPlayersFile.getCustomFile().set(listLocation, optedOutList);
        // Runs on the caller's thread and returns only after saveCustomFile finishes.
        savedPlayersFile.saveCustomFile();
    }

    /**
     * Safely retrieves the list of opted-out players from the configuration file.
     */
    private List<String> getConfigList() {
        // Gets the list from the configuration file
        return savedPlayersFile.getCustomFile().getStringList(listLocation);
    }

    /**
     * Checks if a list exists at the specified save location, logging a warning if it does not.
     */
    private void checkListExists() {
        // Only warns. Loading then continues, and getConfigList yields an empty list for the
        // missing path.
        if (!savedPlayersFile.getCustomFile().isSet(listLocation)) {
            plugin.getLogger().warning("Configuration value at path: " + listLocation + " could not be read, using a default value.");
        }
    }
}
