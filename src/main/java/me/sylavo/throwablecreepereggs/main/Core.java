/*
 * Plugin entry point that publishes itself and the loaded config through the static fields plugin
 * and config, which Tce and PlayerInteract read directly. onEnable registers the listener and the
 * command executor, then loads the config, writing the bundled default when none exists. onDisable
 * removes creepers and dropped items tagged is-tce so that in-flight throws are cleared.
 */
package me.sylavo.throwablecreepereggs.main;

import java.io.File;

import me.sylavo.throwablecreepereggs.commands.Tce;
import me.sylavo.throwablecreepereggs.listeners.PlayerInteract;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    public static Core plugin;
    /**
     * Tce's reload replaces this field, so code should read it on each use instead of keeping its
     * own reference.
     */
    public static FileConfiguration config;

    @Override
    public void onEnable() {
        plugin = this;
        Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
        getCommand("tce").setExecutor(new Tce());

        // Both branches end with getConfig; saveDefaultConfig first copies the bundled config.yml
        // into the data folder.
        File configFile = new File(getDataFolder() + "/config.yml");
        if (configFile.exists()) {
            config = getConfig();
        } else {
            saveDefaultConfig();
            config = getConfig();
        }
    }

    @Override
    public void onDisable() {
        for (World world : Bukkit.getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                // Only creepers and dropped items are checked, and of those only ones carrying the
                // is-tce tag that PlayerInteract sets are removed.
                if (entity.getType() == EntityType.CREEPER || entity.getType() == EntityType.DROPPED_ITEM) {
                    if (entity.hasMetadata("is-tce")) {
                        entity.remove();
                    }
                }
            }
        }
    }
}
