/*
 * Holds one world's barrel inventories keyed by block position, each a 54-slot inventory titled
 * Barrel; EventHandlers and WriteSave read and fill the public map directly.
 */
package net.pelderex.biggerbarrels;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class Save {

    public HashMap<Vector, Inventory> barrels;

    Save(){
        this.barrels = new HashMap<>();
    }

    public void addBarrel(Vector v){
        this.barrels.put(v, Bukkit.createInventory(null, 54,"Barrel"));
    }

    public void removeBarrel(Vector v){
        this.barrels.remove(v);
    }
}
