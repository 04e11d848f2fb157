/*
 * Checks the data files across enable and disable. Enabling writes config.yml, messages.yml,
 * players.yml and gui.yml. Disabling writes the opted-out list and the configuration back. A file
 * already in the data folder is kept instead of overwritten.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class LifecycleTest extends ServerTestBase {

    @Test
    void enableWritesTheFourFilesAndDisableSavesTheOptedOutListAndConfig() throws Exception {
        for (String file : List.of("config.yml", "messages.yml", "players.yml", "gui.yml")) {
            assertTrue(Files.exists(dataFolder.resolve(file)), file);
        }

        // Alex opts out, and slot 19 turns announcement-per-world on. Deleting both files before
        // disable proves that disable rewrites them from memory.
        run("as Alex /wta toggle", "as Alex /wta settings", "click Alex 19");
        String alex = Bukkit.getOfflinePlayerIfCached("Alex").getUniqueId().toString();
        Files.delete(dataFolder.resolve("players.yml"));
        Files.delete(dataFolder.resolve("config.yml"));
        disable();

        assertTrue(read("players.yml").contains(alex));
        assertTrue(read("config.yml").contains("announcement-per-world: true"));
    }

    @Test
    void filesAlreadyInTheDataFolderAreKept() throws Exception {
        disable();
        // messages.yml is replaced while the plug-in is off. After enable, the bare command
        // replies with the kept text.
        Files.writeString(dataFolder.resolve("messages.yml"), "unknown-command: Kept\n");
        enable();

        assertEquals(List.of("[console] Kept"), run("wta"));
    }
}
