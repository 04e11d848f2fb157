/*
 * Stand-in for the Paper server API, which no registry here serves: fired when an entity spawns.
 */
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntitySpawnEvent {

    private final Entity entity;

    public EntitySpawnEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }

    public Location getLocation() {
        return entity.getLocation();
    }
}
