// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World world, double x, double y, double z) {
    public Vector toVector(){ return new Vector(x, y, z); }
}
