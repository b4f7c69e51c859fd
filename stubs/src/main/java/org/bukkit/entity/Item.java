// Stand-in for Bukkit's Item.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {

    public Item(Location location) { super(EntityType.DROPPED_ITEM, location); }

    /**
     * Ignored here, unlike Bukkit.
     */
    public void setPickupDelay(int delay) { }
}
