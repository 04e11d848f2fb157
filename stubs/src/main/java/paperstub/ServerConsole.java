/*
 * Stand-in for the Paper server's console, which no registry here serves: it loads the plug-in
 * jar named on the command line, enables it with plugins/NAME/ under the current folder as its
 * data folder, and takes lines from standard input until "stop" or the end of input.
 */
package paperstub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

/**
 * Lines starting with join, quit, perm, as, click, close, spawn or tab drive players and events
 * that a real server gets from clients and the world, where Paper's console would report an
 * unknown command; any other line is dispatched as a console command.
 */
public class ServerConsole {

    private final Server server;

    public ServerConsole(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Server server = new Server(new File("plugins"), System.out::println);
        ServerConsole console = new ServerConsole(server);
        try (URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ServerConsole.class.getClassLoader())) {
            server.loadPlugin(loader);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
                try {
                    console.line(line);
                } catch (Exception e) {
                    System.err.println("Could not run '" + line + "': " + e);
                }
            }
            server.stop();
        }
    }

    /**
     * Runs one console line: a line that starts with none of the words below is a console command.
     */
    public void line(String line) throws Exception {
        String[] words = line.split(" ");
        String[] parts = line.split(" ", 3);
        String rest = parts.length == 3 ? parts[2] : "";
        switch (words[0]) {
            case "" -> { }
            case "join" -> server.join(words[1], words[2], words.length > 3 && words[3].equals("op"));
            case "quit" -> server.player(words[1]).quit();
            case "perm" -> server.player(words[1]).setPermission(words[2], Boolean.parseBoolean(words[3]));
            case "as" -> {
                Player player = server.player(words[1]);
                if (rest.startsWith("/")) {
                    server.dispatch(player, rest.substring(1));
                } else {
                    server.chat(player, rest);
                }
            }
            case "click" -> server.click(server.player(words[1]), Integer.parseInt(words[2]));
            case "close" -> server.player(words[1]).closeInventory();
            case "spawn" -> server.spawn(EntityType.valueOf(words[1]),
                    new Location(server.world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])),
                    words.length > 6 ? CreatureSpawnEvent.SpawnReason.valueOf(words[6]) : CreatureSpawnEvent.SpawnReason.NATURAL);
            case "tab" -> {
                CommandSender sender = words[1].equals("console") ? server.getConsoleSender() : server.player(words[1]);
                server.print(words[1], "tab: " + String.join(", ", server.tabComplete(sender, rest)));
            }
            default -> server.dispatch(server.getConsoleSender(), line);
        }
    }
}
