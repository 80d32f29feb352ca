// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player {
    private final Location location;
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openInventory;

    public Player(Location location){ this.location = location; }

    public boolean isSneaking(){ return sneaking; }

    public void setSneaking(boolean sneaking){ this.sneaking = sneaking; }

    public GameMode getGameMode(){ return gameMode; }

    public void setGameMode(GameMode gameMode){ this.gameMode = gameMode; }

    public Location getLocation(){ return location; }

    /**
     * Only prints, unlike Bukkit, which plays the sound to the player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch){
        System.out.println("sound " + sound + " at " + location.toVector());
    }

    /**
     * Fires no InventoryOpenEvent, unlike Bukkit.
     */
    public InventoryView openInventory(Inventory inventory){
        System.out.println("opened " + inventory);
        return openInventory = new InventoryView(this, inventory);
    }

    public InventoryView getOpenInventory(){ return openInventory; }

    public void closeInventory(){
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openInventory));
        openInventory = null;
    }
}
