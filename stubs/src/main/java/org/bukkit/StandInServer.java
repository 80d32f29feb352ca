// Stand-in for the server: loads worlds and a plug-in jar, then runs typed commands.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        for(int i = 1; i < args.length; i++) Bukkit.getWorlds().add(new World(new File(args[i])));
        ClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        Properties yml = new Properties();
        // Reads plugin.yml with java.util.Properties, which accepts ':' as a key separator, so a
        // plain "main: ..." line works but nested YAML does not, unlike Bukkit, which parses the
        // file as YAML.
        yml.load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin)loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        PluginManager manager = Bukkit.getPluginManager();
        manager.enablePlugin(plugin);

        World world = Bukkit.getWorlds().get(0);
        Player player = new Player(new Location(world, 0, 64, 0));
        Scanner in = new Scanner(System.in);
        String line;
        while(in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")){
            String[] w = line.split("\\s+");
            try {
                switch(w[0]){
                    case "click" -> {
                        player.setSneaking(line.endsWith(" sneak"));
                        manager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(world, w)));
                    }
                    case "put" -> player.getOpenInventory().getTopInventory().setItem(Integer.parseInt(w[1]), new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
                    case "close" -> player.closeInventory();
                    case "break" -> {
                        player.setGameMode(line.endsWith(" creative") ? GameMode.CREATIVE : GameMode.SURVIVAL);
                        manager.callEvent(new BlockBreakEvent(block(world, w), player, false));
                    }
                    case "load" -> {
                        Bukkit.getWorlds().add(world = new World(new File(w[1])));
                        manager.callEvent(new WorldInitEvent(world));
                    }
                    case "save" -> manager.callEvent(new WorldSaveEvent());
                    default -> System.out.println("unknown command: " + line);
                }
            }
            catch(RuntimeException e){ System.out.println("failed: " + e); }
        }
        manager.disablePlugin(plugin);
    }

    private static Block block(World world, String[] w){
        return new Block(Material.valueOf(w[4]), new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])));
    }
}
