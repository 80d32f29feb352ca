// Stand-in for the Bukkit API.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
    public int getBlockX(){ return (int)Math.floor(x); }

    public int getBlockY(){ return (int)Math.floor(y); }

    public int getBlockZ(){ return (int)Math.floor(z); }
}
