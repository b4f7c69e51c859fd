// Stand-in for Bukkit's Creeper.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Entity {

    public Creeper(Location location) { super(EntityType.CREEPER, location); }

    /**
     * Ignored here, while in Bukkit false stops the mob's AI.
     */
    public void setAI(boolean ai) { }
}
