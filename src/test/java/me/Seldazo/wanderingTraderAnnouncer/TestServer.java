/*
 * Test helper: enables the plug-in on the stand-in server as its console does (plugin.yml read,
 * onEnable called) with a temporary data folder, then feeds it console lines.
 */
package me.Seldazo.wanderingTraderAnnouncer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;

import paperstub.ServerConsole;

final class TestServer {

    final Server server;
    final Path dataFolder;
    private final List<String> output = new CopyOnWriteArrayList<>();
    private final ServerConsole console;

    TestServer(Path pluginsFolder) throws Exception {
        server = new Server(pluginsFolder.toFile(), output::add);
        server.loadPlugin(TestServer.class.getClassLoader());
        console = new ServerConsole(server);
        dataFolder = pluginsFolder.resolve("WanderingTraderAnnouncer");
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
