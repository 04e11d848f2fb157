/*
 * Keeps the players whose next chat line is taken as input rather than sent as chat. The settings
 * menu adds players on the server thread and ChatListener reads and removes them on the chat
 * thread, so the set is a concurrent one.
 */
package me.Seldazo.wanderingTraderAnnouncer.DataManager;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NextInputManager {

    private final Set<UUID> waitingPlayers = ConcurrentHashMap.newKeySet();

    public void addPlayer(UUID playerUUID) {
        waitingPlayers.add(playerUUID);
    }

    public boolean containsPlayer(UUID playerUUID) {
        return waitingPlayers.contains(playerUUID);
    }

    public void removePlayer(UUID playerUUID) {
        waitingPlayers.remove(playerUUID);
    }
}
