package me.Seldazo.wanderingTraderAnnouncer.Listeners;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.DefaultConfig;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.SavedPlayersManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;
import me.Seldazo.wanderingTraderAnnouncer.Utility.PlaceHolders;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.sound.Sound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.jetbrains.annotations.NotNull;

/**
 * Announces wandering trader spawns in chat, with an optional sound, to players who have
 * permission and have not opted out.
 */
public class WanderingTraderSpawn implements Listener {
    private final WanderingTraderAnnouncer plugin;
    private final MessageCreation messageCreation;
    private final SavedPlayersManager savedPlayersManager;
    public WanderingTraderSpawn(WanderingTraderAnnouncer plugin, SavedPlayersManager savedPlayersManager, MessageCreation messageCreation) {
        this.plugin = plugin;
        this.savedPlayersManager = savedPlayersManager;
        this.messageCreation = messageCreation;
    }

    @EventHandler
    public void onEntitySpawn(@NotNull EntitySpawnEvent event) {
        //Exit if entity is not a wandering trader.
        if(event.getEntityType() != EntityType.WANDERING_TRADER) return;
        // When natural-only is on, traders from eggs, commands or other causes are not announced.
        if(plugin.getConfig().getBoolean(DefaultConfig.ANNOUNCE_NATURAL_ONLY.getPath()) && event.getEntity().getEntitySpawnReason() != CreatureSpawnEvent.SpawnReason.NATURAL) return;

        String prefix = Messages.PREFIX.toString();
        String message = Messages.SPAWN_EVENT.toString();
        World world = event.getEntity().getWorld();
        Location location = event.getLocation();
        // Coordinates are block positions, so x 10.7 shows as 10 and x -0.3 shows as -1.
        String traderX = String.valueOf(location.getBlockX());
        String traderY = String.valueOf(location.getBlockY());
        String traderZ = String.valueOf(location.getBlockZ());

        Map<String, String> placeHolders = new HashMap<>();
        placeHolders.put(PlaceHolders.PREFIX.toString(), prefix);
        placeHolders.put(PlaceHolders.WORLD.toString(), world.getName());
        placeHolders.put(PlaceHolders.TRADER_X.toString(), traderX);
        placeHolders.put(PlaceHolders.TRADER_Y.toString(), traderY);
        placeHolders.put(PlaceHolders.TRADER_Z.toString(), traderZ);

        boolean playSound = plugin.getConfig().getBoolean(DefaultConfig.ANNOUNCE_PLAY_SOUND.getPath());
        // This fallback is used only when the announce sound path is missing from the config.
        String soundToPlay = "minecraft:item.goat_horn.sound.0";

        String configSoundToPlay = plugin.getConfig().getString(DefaultConfig.ANNOUNCE_SOUND.getPath());
        //If sound is not null, then update the soundToPlay variable
        if(configSoundToPlay != null) soundToPlay = configSoundToPlay;
        // Key.key throws on an invalid key, which stops the announcement for everyone, so the key
        // is only parsed when the sound is to be played.
        Sound sound = playSound ? Sound.sound(Key.key(soundToPlay), Sound.Source.PLAYER, 1.0f, 1.0f) : null;
        Collection<? extends Player> targetPlayers;
        //If announcements are per world
        if(plugin.getConfig().getBoolean(DefaultConfig.ANNOUNCE_PER_WORLD.getPath())) {
            //Get all players in the world where the trader spawned.
            targetPlayers = world.getPlayers();
        } else {
            //Get all online players.
            targetPlayers = Bukkit.getOnlinePlayers();
        }

        //Send message to every target player.
        for(Player player : targetPlayers) {
            //If player has permission to receive announcements.
            if(player.hasPermission(Permissions.ANNOUNCEMENTS_RECEIVE.getPermission()) && player.isOnline()) {
                //If the player is not in the saved players file, then they are not ignoring announcements.
                if(!savedPlayersManager.containsPlayer(player.getUniqueId().toString())) {
                    // One placeholder map is reused for every player, and only the target name is
                    // overwritten each time.
                    placeHolders.put(PlaceHolders.TARGET.toString(), player.getName());
                    //Send message to players.
                    player.sendMessage(messageCreation.createMessage(message, placeHolders));
                    //If the configuration is set to play a sound, let players hear the trader spawn.
                    if(playSound) {
                        // Emitter.self plays the sound at each listener, not at the trader.
                        player.playSound(sound, Sound.Emitter.self());
                    }
                }

            }
        }
    }
}
