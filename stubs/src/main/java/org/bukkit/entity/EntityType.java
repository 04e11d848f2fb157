/*
 * Stand-in for the Paper server API, which no registry here serves.
 */
package org.bukkit.entity;

public enum EntityType {
    WANDERING_TRADER, ZOMBIE
}
