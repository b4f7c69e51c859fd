// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;
    private final double pitch;

    public Location(World world, double x, double y, double z, double pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public Location above(double height) { return new Location(world, x, y + height, z, pitch); }

    public Vector getDirection() {
        // Matches Bukkit's direction with yaw fixed at zero, since there is no yaw.
        double radians = Math.toRadians(pitch);
        return new Vector(0, -Math.sin(radians), Math.cos(radians));
    }

    @Override
    public String toString() { return String.format("world(%.2f, %.2f, %.2f)", x, y, z); }
}
