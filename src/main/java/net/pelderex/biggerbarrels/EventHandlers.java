/*
 * Bukkit event listeners that route barrel use through the shared per-world Save map. A
 * right-click opens the stored inventory for that block position, creating it on first use, and
 * breaking the barrel drops its items and forgets it. World init loads a world's storage.bar file
 * and world save writes it back. Each handler looks up the Save by World, so a world must be in
 * the map before its barrels are touched.
 */
package net.pelderex.biggerbarrels;

import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EventHandlers implements Listener {
    @EventHandler
    public void onPlayerInteraction(PlayerInteractEvent e){
        if(!e.hasBlock()) return;
        // Only right-clicks on a barrel are taken over; sneaking players fall through to the
        // default barrel handling.
        if((e.getAction() != Action.RIGHT_CLICK_BLOCK) | (e.getClickedBlock().getType() != Material.BARREL) |  e.getPlayer().isSneaking()) return;

        e.getPlayer().playSound(e.getClickedBlock().getLocation(), Sound.BLOCK_BARREL_OPEN, 1f, 1f);
        // Cancelling the event stops the vanilla barrel inventory from opening in place of the
        // stored one.
        e.setCancelled(true);
        // Keys are the block location as a Vector of whole-number coordinates, e.g. (10.0, 64.0,
        // -3.0), which equals the vectors rebuilt from VectorPos by loadSave.
        Inventory bInventory = BiggerBarrels.getWorlds().get(e.getClickedBlock().getWorld()).barrels.get(e.getClickedBlock().getLocation().toVector());
        // The first open of a barrel with no entry creates an empty 54-slot inventory and reads it
        // back from the map.
        if(bInventory == null){
            BiggerBarrels.getWorlds().get(e.getClickedBlock().getWorld()).addBarrel(e.getClickedBlock().getLocation().toVector());
            bInventory = BiggerBarrels.getWorlds().get(e.getClickedBlock().getWorld()).barrels.get(e.getClickedBlock().getLocation().toVector());
        }
        e.getPlayer().openInventory(bInventory);

    }

    @EventHandler
    public void onWorldInit(WorldInitEvent event){
        if(BiggerBarrels.getWorlds().containsKey(event.getWorld())) return;
        BiggerBarrels.getWorlds().put(event.getWorld(), WriteSave.loadSave(Path.of(event.getWorld().getWorldFolder().toString(), "storage.bar").toString()));
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){
        if(event.isCancelled()) return;
        if(event.getBlock().getType() != Material.BARREL) return;
        Block bar = event.getBlock();
        Inventory barrel = BiggerBarrels.getWorlds().get(bar.getWorld()).barrels.get(bar.getLocation().toVector());
        if(barrel == null) return;

        // Contents are copied out before the entry is removed, so the items can still be dropped
        // afterwards.
        ItemStack[] itemsToDrop = barrel.getContents();

        BiggerBarrels.getWorlds().get(bar.getWorld()).barrels.remove(bar.getLocation().toVector());

        // In creative mode the entry is still removed, but its items are discarded rather than
        // dropped.
        if(event.getPlayer().getGameMode() == GameMode.CREATIVE) return;
        for(var item : itemsToDrop){
            // Empty slots are null in the contents array and are skipped.
            if(item != null) bar.getWorld().dropItemNaturally(bar.getLocation(), item);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event){
        // This matches by title, so any inventory whose title contains Barrel plays the close
        // sound, including the plugin's own inventories titled Barrel.
        if(event.getView().getTitle().contains("Barrel")) ((Player)event.getPlayer()).playSound(event.getPlayer().getLocation(), Sound.BLOCK_BARREL_CLOSE, 1f, 1f);
    }

    @EventHandler
    public void onWorldSave(WorldSaveEvent event){
        for(World w : Bukkit.getWorlds()){
            // Every loaded world's file is rewritten on each save event, not only the world the
            // event names.
            WriteSave.writeSave(Path.of(w.getWorldFolder().toString(), "storage.bar").toString(), BiggerBarrels.getWorlds().get(w));
        }
    }
}
