/*
 * Test helper: before each test, enables the plug-in on the stand-in server as its console does
 * (plugin.yml read, onEnable called) with a temporary data folder, and lets Alex, an op, and
 * Steve join; after it, disables the plug-in.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import paperstub.ServerConsole;

abstract class ServerTestBase {

    @TempDir
    Path folder;
    Path dataFolder;
    Server server;
    private final List<String> output = new CopyOnWriteArrayList<>();
    private ServerConsole console;

    @BeforeEach
    void enable() throws Exception {
        server = new Server(folder.toFile(), output::add);
        server.loadPlugin(ServerTestBase.class.getClassLoader());
        console = new ServerConsole(server);
        dataFolder = folder.resolve("WanderingTraderAnnouncer");
        run("join Alex world op", "join Steve world");
    }

    @AfterEach
    void disable() throws Exception {
        server.stop();
    }

    /**
     * Runs the console lines, lets the background tasks finish, and returns what was printed.
     */
    List<String> run(String... lines) throws Exception {
        output.clear();
        for (String line : lines) {
            console.line(line);
        }
        server.getScheduler().finishTasks();
        return List.copyOf(output);
    }

    String read(String file) throws Exception {
        return Files.readString(dataFolder.resolve(file));
    }

    void edit(String file, String from, String to) throws Exception {
        String text = read(file);
        assertTrue(text.contains(from), from);
        Files.writeString(dataFolder.resolve(file), text.replace(from, to));
    }
}
