/*
 * Stand-in for the Paper server API, which no registry here serves: holds the reasons a creature spawns.
 */
package org.bukkit.event.entity;

public class CreatureSpawnEvent {

    public enum SpawnReason {
        NATURAL, SPAWNER_EGG
    }
}
