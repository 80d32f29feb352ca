/*
 * Converts a world's Save to and from a Java-serialized file. Each inventory becomes a map from
 * slot index to the ItemStack's serialize() map, stored under its VectorPos and written with
 * Bukkit's object stream. loadSave rebuilds 54-slot Barrel inventories from that map. Both methods
 * are static; an instance serves only as the serialized container.
 */
package net.pelderex.biggerbarrels;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

@SuppressWarnings("all")
public class WriteSave implements Serializable {
    /**
     * Maps position to slot number to serialized item; empty slots have no entry.
     */
    public HashMap<VectorPos, HashMap<Integer, Map<String, Object>>> barrels;

    WriteSave(){
        barrels = new HashMap<>();
    }

    public static void writeSave(String path, Save save){
        WriteSave sSave = new WriteSave();

        for(Map.Entry<Vector, Inventory> entry : save.barrels.entrySet()){
            HashMap<Integer, Map<String, Object>> barrelContents = new HashMap<>();

            ItemStack[] inventoryContents = entry.getValue().getContents();

            // The bound 54 matches the size every barrel inventory is created with in
            // Save.addBarrel and loadSave.
            for(int i = 0; i < 54; i++){
                if(inventoryContents[i] == null) continue;
                barrelContents.put(i, inventoryContents[i].serialize());
            }

            sSave.barrels.put(VectorPos.fromVector(entry.getKey()), barrelContents);
        }

        // Errors are only printed, leaving the old or a partial file.
        try (FileOutputStream f = new FileOutputStream(new File(path)); ObjectOutputStream o = new BukkitObjectOutputStream(f)) {
            o.writeObject(sSave);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static Save loadSave(String path) {
        try (FileInputStream fi = new FileInputStream(new File(path)); ObjectInputStream oi = new BukkitObjectInputStream(fi)) {
            // The file must hold a single WriteSave object; any other type fails the cast and is
            // handled like a corrupt file.
            WriteSave sSave = (WriteSave)oi.readObject();

            Save save = new Save();

            for(Map.Entry<VectorPos, HashMap<Integer, Map<String, Object>>> entry : sSave.barrels.entrySet()){
                Inventory inv = Bukkit.createInventory(null, 54, "Barrel");
                // Slots absent from the file stay empty.
                for(Map.Entry<Integer, Map<String, Object>> slot : entry.getValue().entrySet()) inv.setItem(slot.getKey(), ItemStack.deserialize(slot.getValue()));
                save.barrels.put(entry.getKey().toVector(), inv);
            }

            return save;
        }
        catch (Exception e){
            e.printStackTrace();
            new File(path).renameTo(new File(path + ".corrupt"));
        }
        // Any failure, including a first run with no file, returns an empty Save; a file that
        // fails to load is kept as .corrupt.
        return new Save();
    }
}
