package me.Seldazo.wanderingTraderAnnouncer.Listeners;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.HashMap;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Configuration.DefaultConfig;
import me.Seldazo.wanderingTraderAnnouncer.Configuration.Messages;
import me.Seldazo.wanderingTraderAnnouncer.DataManager.NextInputManager;
import me.Seldazo.wanderingTraderAnnouncer.Utility.MessageCreation;
import me.Seldazo.wanderingTraderAnnouncer.Utility.PlaceHolders;
import me.Seldazo.wanderingTraderAnnouncer.WanderingTraderAnnouncer;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Catches the next chat line from a player queued in NextInputManager and uses it as the new
 * announce sound instead of a chat message. Players not queued chat normally.
 */
public class ChatListener implements Listener {

    private final WanderingTraderAnnouncer plugin;
    private final NextInputManager nextInputManager;
    private final MessageCreation messageCreation;
    private final PlainTextComponentSerializer COMPONENT_TO_STRING = PlainTextComponentSerializer.plainText(); //Initialize the text serializer.

    public ChatListener(WanderingTraderAnnouncer plugin, NextInputManager nextInputManager, MessageCreation messageCreation) {
        this.plugin = plugin;
        this.nextInputManager = nextInputManager;
        this.messageCreation = messageCreation;

    }

    @EventHandler
    public void onPlayerChatEvent(AsyncChatEvent event) {
        Player player = event.getPlayer();
        String input;
        // The map is built before the queue check, so every chat message pays for it even when the
        // handler returns early.
        Map<String, String> placeHolders = new HashMap<>();
        placeHolders.put(PlaceHolders.PREFIX.toString(), Messages.PREFIX.toString());
        placeHolders.put(PlaceHolders.PLAYER.toString(), player.getName());
        //Exit if player is not in the map.
        if(!nextInputManager.containsPlayer(player.getUniqueId())) return;
        //If the player is in the map, cancel the event.
        event.setCancelled(true);
        //Set the input
        input = COMPONENT_TO_STRING.serialize(event.message());
        //If input is equal to cancel, notify player of cancellation.
        if(input.equalsIgnoreCase("cancel")) {
            String cancelMessage = Messages.SETTINGS_TEXT_OUTCOME_CANCELED.toString();
            // Typing "cancel" in any letter case only drops the player from the queue and leaves
            // the config unchanged.
            player.sendMessage(messageCreation.createMessage(cancelMessage, placeHolders));

        }
        //If user did not cancel, store their input as the new announce sound.
        else {
            // Any other text is stored as typed, with no check here that it names a real sound
            // key.
            placeHolders.put(PlaceHolders.PATH.toString(), DefaultConfig.ANNOUNCE_SOUND.getSettingName());
            placeHolders.put(PlaceHolders.PLAYER_INPUT.toString(), input);
            //update player
            String updatedMessage = Messages.SETTINGS_TEXT_OUTCOME_NEW.toString();
            player.sendMessage(messageCreation.createMessage(updatedMessage, placeHolders));
            //Update configuration value, under the plugin's lock, as this runs on the chat thread
            synchronized (plugin) {
                plugin.getConfig().set(DefaultConfig.ANNOUNCE_SOUND.getPath(), input);
            }
            //Save the config
            saveConfigAsync();
        }
        //Remove player from the map.
        nextInputManager.removePlayer(player.getUniqueId());

    }

    /**
     * Writing the config to disk runs off the event thread, so the save does not wait on chat
     * handling.
     */
    private void saveConfigAsync() {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, plugin::saveConfig);
    }
}
