/*
 * Stand-in for the Paper server API, which no registry here serves: a player. The UUID comes from
 * the name, as on an offline-mode server. Messages and sounds the player receives are printed
 * by the server.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * A class built by the console, where Paper's Player is an interface.
 */
public class Player implements CommandSender, HumanEntity, OfflinePlayer {

    private final String name;
    private final UUID uniqueId;
    private final Map<String, Boolean> permissions = new ConcurrentHashMap<>();
    private final Map<String, FixedMetadataValue> metadata = new ConcurrentHashMap<>();
    private volatile boolean online;
    private volatile boolean op;
    private volatile World world;
    private volatile Inventory openInventory;

    public Player(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    public World getWorld() {
        return world;
    }

    /**
     * A permission set for this player counts first; an op has every other; else plugin.yml's
     * default for the node decides.
     */
    @Override
    public boolean hasPermission(String node) {
        Boolean set = permissions.get(node);
        if (set != null) {
            return set;
        }
        String byDefault = Bukkit.getServer().getPermissionDefault(node);
        // Unlike Bukkit, an op passes nodes whose default is false, and a "not op" default passes
        // ops too.
        return op || "true".equals(byDefault) || "not op".equals(byDefault);
    }

    public void setPermission(String node, boolean value) {
        permissions.put(node, value);
    }

    /**
     * Keeps one value per key, so another plug-in's value replaces this one; Bukkit keeps one
     * value per plug-in.
     */
    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void removeMetadata(String key, Plugin owningPlugin) {
        metadata.computeIfPresent(key, (k, value) -> value.getOwningPlugin() == owningPlugin ? null : value);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        inventory.open(this);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * Closes the open inventory, if any, and fires InventoryCloseEvent.
     */
    public void closeInventory() {
        Inventory inventory = openInventory;
        if (inventory != null) {
            openInventory = null;
            inventory.removeViewer(this);
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        }
    }

    public void join(World world, boolean op) {
        this.world = world;
        this.op = op;
        online = true;
    }

    public void quit() {
        closeInventory();
        online = false;
    }

    @Override
    public void sendMessage(Component message) {
        Bukkit.getServer().print(name, Server.plain(message));
    }

    @Override
    public void playSound(Sound sound, Sound.Emitter emitter) {
        Bukkit.getServer().print(name, "sound " + sound.name().asString());
    }
}
