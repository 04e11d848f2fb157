package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifecycleTest {

    @TempDir
    Path folder;

    @Test
    void enableWritesTheFourFilesAndDisableSavesTheOptedOutListAndConfig() throws Exception {
        TestServer server = new TestServer(folder);
        for (String file : List.of("config.yml", "messages.yml", "players.yml", "gui.yml")) {
            assertTrue(Files.exists(server.dataFolder.resolve(file)), file);
        }

        server.run("join Alex world op", "as Alex /wta toggle", "as Alex /wta settings", "click Alex 19");
        String alex = Bukkit.getOfflinePlayerIfCached("Alex").getUniqueId().toString();
        Files.delete(server.dataFolder.resolve("players.yml"));
        Files.delete(server.dataFolder.resolve("config.yml"));
        server.server.stop();

        assertTrue(server.read("players.yml").contains(alex));
        assertTrue(server.read("config.yml").contains("announcement-per-world: true"));
    }

    @Test
    void filesAlreadyInTheDataFolderAreKept() throws Exception {
        new TestServer(folder).server.stop();
        Files.writeString(folder.resolve("WanderingTraderAnnouncer/messages.yml"), "unknown-command: Kept\n");

        assertEquals(List.of("[console] Kept"), new TestServer(folder).run("wta"));
    }
}
