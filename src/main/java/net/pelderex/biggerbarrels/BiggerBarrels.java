/*
 * Replaces the contents of vanilla barrels with per-world 54-slot inventories kept in a static
 * map. Each loaded world's storage.bar file is loaded into that map when the plugin is enabled and
 * written back when it is disabled, and EventHandlers reads and updates the same map.
 */
package net.pelderex.biggerbarrels;

import java.nio.file.Path;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public final class BiggerBarrels extends JavaPlugin implements Listener {
    /**
     * Keyed by World, with each Save holding that world's barrel inventories by block position; it
     * is created in onEnable, so getWorlds returns null before then.
     */
    private static HashMap<World, Save> worlds;

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new EventHandlers(), this);

        worlds = new HashMap<>();
        for(World w : Bukkit.getWorlds())
            worlds.put(w, WriteSave.loadSave(Path.of(w.getWorldFolder().toString(), "storage.bar").toString()));
    }

    @Override
    public void onDisable() {
        for(World w : Bukkit.getWorlds()){
            WriteSave.writeSave(Path.of(w.getWorldFolder().toString(), "storage.bar").toString(), worlds.get(w));
        }
    }

    public static HashMap<World, Save> getWorlds() {
        return worlds;
    }
}
