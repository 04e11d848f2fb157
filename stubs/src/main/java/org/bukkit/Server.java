/*
 * Stand-in for the Paper server, which no registry here serves: it loads a plug-in by its
 * plugin.yml, keeps the players, worlds, commands and permission defaults, and turns what happens
 * on the server (commands, chat, clicks, spawns, tab completion) into calls of the plug-in.
 * Whatever a player or the console receives goes to the output, a line each, as "[NAME] text".
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Consumer;
import java.util.logging.Level;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final Consumer<String> output;
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final Map<String, String> permissionDefaults = new ConcurrentHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ExecutorService chatThread = Executors.newSingleThreadExecutor(daemon("Chat"));
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public void sendMessage(Component message) {
            print("console", plain(message));
        }
    };
    private JavaPlugin plugin;

    public Server(File pluginsFolder, Consumer<String> output) {
        this.pluginsFolder = pluginsFolder;
        this.output = output;
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in whose plugin.yml the class loader holds, registers the commands and
     * permission defaults it declares, and enables it with plugins/NAME/ as its data folder.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((label, properties) -> {
            PluginCommand command = new PluginCommand();
            commands.put(label, command);
            if (properties != null) {
                ((List<String>) properties.getOrDefault("aliases", List.of())).forEach(alias -> commands.put(alias, command));
            }
        });
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((node, properties) ->
                permissionDefaults.put(node, String.valueOf(properties.get("default"))));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Lets the tasks handed in so far finish, then disables the plug-in.
     */
    public void stop() throws Exception {
        scheduler.finishTasks();
        plugin.onDisable();
        chatThread.shutdown();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public String getPermissionDefault(String node) {
        return permissionDefaults.get(node);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public List<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).sorted((a, b) -> a.getName().compareTo(b.getName())).toList();
    }

    public Player getPlayerExact(String name) {
        Player player = players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    /**
     * A player who has joined since the server started, online or not.
     */
    public OfflinePlayer getOfflinePlayerIfCached(String name) {
        return players.get(name.toLowerCase());
    }

    /**
     * A player who has joined, or an error naming the unknown player.
     */
    public Player player(String name) {
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException("No player has joined as " + name);
        }
        return player;
    }

    /**
     * The world of this name, which comes into being when first named.
     */
    public World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public Player join(String name, String worldName, boolean op) {
        Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
        player.join(world(worldName), op);
        return player;
    }

    /**
     * Runs a command line, typed without its slash, as the sender.
     */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command. Type \"/help\" for help."));
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            plugin.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
        }
    }

    /**
     * The suggestions for a partly typed command line; a trailing space asks for the next word.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length < 2) {
            return List.of();
        }
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Fires AsyncChatEvent on the chat thread; unless a listener cancels it, every player sees
     * the line.
     */
    public void chat(Player player, String text) throws Exception {
        AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
        chatThread.submit(() -> pluginManager.callEvent(event)).get();
        if (!event.isCancelled()) {
            getOnlinePlayers().forEach(receiver -> receiver.sendMessage(Component.text("<" + player.getName() + "> " + text)));
        }
    }

    /**
     * A click on a slot of the player's open inventory; unless cancelled, the player takes the
     * item out of it.
     */
    public void click(Player player, int slot) {
        if (player.getOpenInventory() == null) {
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && player.getOpenInventory() != null) {
            player.getOpenInventory().setItem(slot, null);
        }
    }

    public void spawn(EntityType type, Location location, CreatureSpawnEvent.SpawnReason reason) {
        pluginManager.callEvent(new EntitySpawnEvent(new Entity(type, location, reason)));
    }

    public void print(String receiver, String text) {
        output.accept("[" + receiver + "] " + text);
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
