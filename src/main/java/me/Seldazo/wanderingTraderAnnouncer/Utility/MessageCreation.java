/*
 * Turns a configured text into a chat component: each placeholder key of the map, such as
 * %player%, is replaced by its value, then the text is parsed with MiniMessage, so message and
 * menu texts may carry colour tags.
 */
package me.Seldazo.wanderingTraderAnnouncer.Utility;

import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public class MessageCreation {

    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public Component createMessage(String message, Map<String, String> placeHolders) {
        for (Map.Entry<String, String> placeHolder : placeHolders.entrySet()) {
            message = message.replace(placeHolder.getKey(), placeHolder.getValue());
        }
        return miniMessage.deserialize(message);
    }
}
