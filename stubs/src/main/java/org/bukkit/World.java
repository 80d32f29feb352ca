// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.File;

import org.bukkit.inventory.ItemStack;

public record World(File getWorldFolder) {
    /**
     * Only prints; Bukkit spawns an item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item){
        System.out.println("dropped " + item + " at " + location.toVector());
    }
}
