/*
 * Exercises the settings menu. The test server prints each slot as "slot N: MATERIAL name / lore"
 * for the player who opened it. The labels come from gui.yml and the on/off state from config.yml.
 * Clicking a setting's paper or its dye flips that boolean in config.yml at once, and only the
 * changed dye is printed again. The name tag instead asks for a sound, and the player's next chat
 * line is taken as input rather than broadcast.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SettingsMenuTest extends ServerTestBase {

    /**
     * A setting's dye shows lime with "Enabled" when it is on and gray with "Disabled" when it is
     * off.
     */
    private static final String ENABLED = "LIME_DYE Enabled / Click to disable.";
    private static final String DISABLED = "GRAY_DYE Disabled / Click to enable.";
    private static final String PROMPT = "[Alex] Please enter a new sound effect in chat. Type cancel to cancel.";

    @Test
    void settingsOpensTheMenuBuiltFromGuiYmlAndConfigYml() throws Exception {
        edit("config.yml", "only-announce-natural-spawns: false", "only-announce-natural-spawns: true");
        List<String> menu = run("wta reload config", "as Alex /wta settings");

        // Index 0 is the reload reply, so 46 lines remain: the open line and the slot lines.
        assertEquals("[Alex] opens Wandering Trader Announcer Settings", menu.get(1));
        assertEquals(46, menu.size() - 1);
        // Slot 21 shows enabled only because of the edit above. Slot 19 shows
        // announcement-per-world still off, and slot 23 shows the sound still on. containsAll
        // ignores order, and on failure the whole menu is printed.
        assertTrue(menu.containsAll(List.of(
                "[Alex] slot 0: GRAY_STAINED_GLASS_PANE",
                "[Alex] slot 10: PAPER Announcement Per World / Click to change this setting.",
                "[Alex] slot 16: PAPER Spawn Event Sound / Click to change this setting.",
                "[Alex] slot 19: " + DISABLED,
                "[Alex] slot 21: " + ENABLED,
                "[Alex] slot 23: " + ENABLED,
                "[Alex] slot 25: NAME_TAG minecraft:item.goat_horn.sound.0 / Click to type a new sound in chat.",
                "[Alex] slot 40: BARRIER Close / Close this menu.")), menu.toString());
    }

    @Test
    void settingsRefusesTheConsoleExtraWordsAndMissingNodes() throws Exception {
        // The console, an extra word and a player without the settings node are each refused with
        // their own message.
        assertEquals(List.of("[console] Error: This command must be executed by a player.",
                        "[Alex] Error: Invalid usage! Use /wta settings.",
                        "[Steve] Error: You do not have permission to use this command."),
                run("wta settings", "as Alex /wta settings now", "as Steve /wta settings"));
    }

    @Test
    void clickingASettingOrItsItemTogglesItInConfigYml() throws Exception {
        run("as Alex /wta settings");

        // The dye at 19 and the paper at 10 flip the same setting, and likewise 21 and 12. An
        // empty result at slot 0 means the pane's click was cancelled, because an uncancelled
        // click empties the slot and prints it.
        assertEquals(List.of("[Alex] slot 19: " + ENABLED), run("click Alex 19"));
        assertTrue(read("config.yml").contains("announcement-per-world: true"));
        assertEquals(List.of("[Alex] slot 19: " + DISABLED), run("click Alex 10"));
        assertTrue(read("config.yml").contains("announcement-per-world: false"));
        assertEquals(List.of("[Alex] slot 21: " + ENABLED), run("click Alex 12"));
        assertTrue(read("config.yml").contains("only-announce-natural-spawns: true"));
        assertEquals(List.of("[Alex] slot 23: " + DISABLED), run("click Alex 23"));
        assertTrue(read("config.yml").contains("spawn-event-play-sound: false"));
        assertEquals(List.of(), run("click Alex 0"));
    }

    @Test
    void theCloseButtonClosesTheMenuAndLaterClicksElsewhereAreNotTaken() throws Exception {
        // After the close button, a plain chest is opened. A click at 19 is not cancelled, so the
        // server takes the paper out, printing "empty", and config.yml keeps
        // announcement-per-world false.
        run("as Alex /wta settings", "click Alex 40");
        Inventory chest = Bukkit.createInventory(null, 27, Component.text("Chest"));
        chest.setItem(19, new ItemStack(Material.PAPER));
        Bukkit.getPlayerExact("Alex").openInventory(chest);

        assertEquals(List.of("[Alex] slot 19: empty"), run("click Alex 19"));
        assertTrue(read("config.yml").contains("announcement-per-world: false"));
    }

    @Test
    void theSoundItemPromptsAndTheNextChatLineBecomesTheSound() throws Exception {
        run("as Alex /wta settings");
        // Only Alex waits for input, so Steve's line is still broadcast to both players.
        assertEquals(List.of(PROMPT), run("click Alex 25"));
        assertEquals(List.of("[Alex] <Steve> hello", "[Steve] <Steve> hello"), run("as Steve hello"));

        // Alex's next line is swallowed and saved as the sound. Alex then stops waiting, so his
        // following line is broadcast again.
        assertEquals(List.of("[Alex] Updated value, Spawn Event Sound to minecraft:block.bell.use."), run("as Alex minecraft:block.bell.use"));
        assertTrue(read("config.yml").contains("spawn-event-sound: minecraft:block.bell.use"));
        assertEquals(List.of("[Alex] <Alex> hello", "[Steve] <Alex> hello"), run("as Alex hello"));
    }

    @Test
    void cancelLeavesTheSoundAsItWas() throws Exception {
        run("as Alex /wta settings");
        // Paper slot 16 prompts like the name tag, and "Cancel" in capitals still cancels, leaving
        // the sound unchanged.
        assertEquals(List.of(PROMPT, "[Alex] Action canceled."), run("click Alex 16", "as Alex Cancel"));
        assertTrue(read("config.yml").contains("spawn-event-sound: minecraft:item.goat_horn.sound.0"));
    }
}
