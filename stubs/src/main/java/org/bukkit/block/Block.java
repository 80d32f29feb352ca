// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(Material getType, Location getLocation) {
    public World getWorld(){ return getLocation.world(); }
}
