// Stand-in for a Minecraft server: loads the plugin through plugin.yml and runs console lines.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<World> worlds = Arrays.asList(new World());
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public Server(String... players) {
        Bukkit.server = this;
        for (String player : players) {
            List<String> parts = Arrays.asList(player.split("[=,]"));
            this.players.put(parts.get(0).toLowerCase(), new Player(parts.get(0), parts.subList(1, parts.size()), new Location(worlds.get(0), 0.5, 64, 0.5, -20)));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        JavaPlugin plugin = JavaPlugin.load(new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                server.run(in.nextLine().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    // "wait 20", "tce ..." for the console, or "Steve: tce ..." and "Steve: LEFT_CLICK_AIR" for a player.
    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.split(": ", 2);
        CommandSender sender = words.length > 1 ? getPlayer(words[0]) : new ConsoleCommandSender();
        words = words[words.length - 1].split(" ");
        if (words[0].equals("wait")) {
            for (long end = tick + Long.parseLong(words[1]); tick < end; ) {
                tick++;
                for (Runnable task : tasks.keySet().toArray(new Runnable[0])) {
                    if (tasks.remove(task, tick)) {
                        task.run();
                    }
                }
            }
        } else if (sender != null && words[0].matches("[A-Z_]+")) {
            PlayerInteractEvent event = new PlayerInteractEvent((Player) sender, Action.valueOf(words[0]));
            pluginManager.callEvent(event);
            if (event.isCancelled()) {
                System.out.println(line + " was cancelled");
            }
        } else if (sender != null && commands.containsKey(words[0])) {
            commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (!line.isEmpty()) {
            System.out.println("No such player or command: " + line);
        }
    }

    public void scheduleTask(Runnable task, long delay) { tasks.put(task, tick + Math.max(1, delay)); }

    /**
     * Only a whole name matches here, ignoring case, while Bukkit's getPlayer also falls back to
     * an online player whose name starts with the given text.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public List<World> getWorlds() { return worlds; }

    public PluginManager getPluginManager() { return pluginManager; }

    public Map<String, Command> getCommands() { return commands; }
}
