// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager(){ return pluginManager; }

    public static List<World> getWorlds(){ return worlds; }

    /**
     * Ignores owner, unlike Bukkit, whose inventory keeps it as holder.
     */
    public static Inventory createInventory(Object owner, int size, String title){ return new Inventory(size, title); }
}
