// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {

    private final int id;
    private final EntityType type;
    private final Location location;
    private final Set<String> metadata = new HashSet<>();

    public Entity(EntityType type, Location location) {
        this.id = location.getWorld().nextEntityId();
        this.type = type;
        this.location = location;
    }

    public EntityType getType() { return type; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    /**
     * Ignored here, while Bukkit then blocks damage.
     */
    public void setInvulnerable(boolean invulnerable) { }

    public void setVelocity(Vector velocity) { System.out.println(this + " moves " + velocity); }

    /**
     * Stores only the key and drops the value and plugin.
     */
    public void setMetadata(String key, FixedMetadataValue value) { metadata.add(key); }

    public boolean hasMetadata(String key) { return metadata.contains(key); }

    public boolean addPassenger(Entity passenger) {
        System.out.println(passenger + " rides " + this);
        return true;
    }

    public void remove() { getWorld().removeEntity(this); }

    @Override
    public String toString() { return type + "#" + id; }
}
