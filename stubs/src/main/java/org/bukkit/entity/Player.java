// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(this);

    public Player(String name, List<String> permissions, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * Only names listed at construction count; Bukkit also grants permissions through op status
     * and plugin.yml defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public PlayerInventory getInventory() { return inventory; }

    public Location getEyeLocation() { return getLocation().above(1.62); }
}
