/*
 * Stand-in for the Paper server API, which no registry here serves: an entity, where it stands and why it spawned.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class Entity {

    private final EntityType type;
    private final Location location;
    private final CreatureSpawnEvent.SpawnReason spawnReason;

    public Entity(EntityType type, Location location, CreatureSpawnEvent.SpawnReason spawnReason) {
        this.type = type;
        this.location = location;
        this.spawnReason = spawnReason;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public CreatureSpawnEvent.SpawnReason getEntitySpawnReason() {
        return spawnReason;
    }
}
