// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {

    private final List<Entity> entities = new ArrayList<>();
    private int lastEntityId;

    public int nextEntityId() { return ++lastEntityId; }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public Item dropItem(Location location, ItemStack item) {
        return add("Dropped ", new Item(location), ": " + item + " at " + location);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return add("Spawned ", type == EntityType.CREEPER ? new Creeper(location) : new Entity(type, location), " at " + location);
    }

    private <T extends Entity> T add(String event, T entity, String where) {
        entities.add(entity);
        System.out.println(event + entity + where);
        return entity;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            System.out.println("Removed " + entity);
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("Sound " + sound + " at " + location); }

    /**
     * Only prints, while Bukkit's explosion damages entities and breaks blocks.
     */
    public void createExplosion(Location location, float power) { System.out.println("Explosion of power " + power + " at " + location); }
}
