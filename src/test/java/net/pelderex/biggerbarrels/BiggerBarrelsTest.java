package net.pelderex.biggerbarrels;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BiggerBarrelsTest {
    static final ItemStack DIAMONDS = new ItemStack(Material.DIAMOND, 3);
    @TempDir Path dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PluginManager manager = Bukkit.getPluginManager();
    final BiggerBarrels plugin = new BiggerBarrels();
    World world;
    Player player;

    @BeforeEach
    void enable() throws Exception {
        // Must come before enablePlugin so anything printed while the plug-in starts is captured
        // too.
        System.setOut(new PrintStream(out));
        // The stub's world list is static and outlives each test, so it is emptied first.
        Bukkit.getWorlds().clear();
        Bukkit.getWorlds().add(world = world("a"));
        player = new Player(new Location(world, 0, 64, 0));
        manager.enablePlugin(plugin);
    }

    /**
     * Removes the listeners registered under this plug-in instance, so earlier tests' instances do
     * not answer later events.
     */
    @AfterEach
    void disable(){ manager.disablePlugin(plugin); }

    World world(String name) throws Exception { return new World(Files.createDirectory(dir.resolve(name)).toFile()); }

    Block barrel(int x){ return new Block(Material.BARREL, new Location(world, x, 64, -3)); }

    PlayerInteractEvent click(Action action, Block block){
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, block);
        manager.callEvent(event);
        return event;
    }

    /**
     * Returns whatever the player has open after the click; if nothing opened, getOpenInventory is
     * null and this throws NullPointerException.
     */
    Inventory open(Block block){
        click(Action.RIGHT_CLICK_BLOCK, block);
        return player.getOpenInventory().getTopInventory();
    }

    @Test
    void rightClickOpensOneBigInventoryPerBarrel(){
        Inventory opened = open(barrel(1));
        assertEquals(54, opened.getContents().length);
        // A repeat click is cancelled too and shows the very same Inventory object, so contents
        // persist per barrel.
        assertTrue(click(Action.RIGHT_CLICK_BLOCK, barrel(1)).isCancelled());
        assertSame(opened, player.getOpenInventory().getTopInventory());
        player.closeInventory();
        assertTrue(out.toString().contains("sound BLOCK_BARREL_CLOSE"));
        // The rest must be left to the server: left-clicks, non-barrel blocks, clicks on no block,
        // and sneaking clicks.
        assertFalse(click(Action.LEFT_CLICK_BLOCK, barrel(1)).isCancelled());
        assertFalse(click(Action.RIGHT_CLICK_BLOCK, new Block(Material.CHEST, barrel(1).getLocation())).isCancelled());
        assertFalse(click(Action.RIGHT_CLICK_BLOCK, null).isCancelled());
        player.setSneaking(true);
        assertFalse(click(Action.RIGHT_CLICK_BLOCK, barrel(1)).isCancelled());
    }

    @Test
    void breakingDropsContentsOutsideCreative(){
        open(barrel(1)).setItem(5, DIAMONDS);
        open(barrel(2)).setItem(0, DIAMONDS);
        manager.callEvent(new BlockBreakEvent(barrel(1), player, false));
        manager.callEvent(new BlockBreakEvent(barrel(3), player, false));
        // Cancelled breaks and creative breaks must drop nothing, and barrel 3 was never opened,
        // so only barrel 1's drop at (1, 64, -3) is expected.
        manager.callEvent(new BlockBreakEvent(barrel(2), player, true));
        player.setGameMode(GameMode.CREATIVE);
        manager.callEvent(new BlockBreakEvent(barrel(2), player, false));
        assertEquals(List.of("dropped " + DIAMONDS + " at " + new Vector(1, 64, -3)), out.toString().lines().filter(l -> l.startsWith("dropped")).toList());
        assertTrue(BiggerBarrels.getWorlds().get(world).barrels.isEmpty());
    }

    @Test
    void barrelsSurviveSaveAndRestart(){
        open(barrel(1)).setItem(53, DIAMONDS);
        manager.callEvent(new WorldSaveEvent());
        assertEquals(DIAMONDS, WriteSave.loadSave(world.getWorldFolder() + "/storage.bar").barrels.get(new Vector(1, 64, -3)).getContents()[53]);
        // Disabling and re-enabling the same instance acts as a restart; slot 53 is the last of
        // 54.
        manager.disablePlugin(plugin);
        manager.enablePlugin(plugin);
        assertEquals(DIAMONDS, open(barrel(1)).getContents()[53]);
    }

    @Test
    void worldInitLoadsOnlyNewWorlds() throws Exception {
        Inventory live = open(barrel(1));
        live.setItem(0, DIAMONDS);
        World later = world("b");
        WriteSave.writeSave(later.getWorldFolder() + "/storage.bar", BiggerBarrels.getWorlds().get(world));
        manager.callEvent(new WorldInitEvent(later));
        assertEquals(DIAMONDS, BiggerBarrels.getWorlds().get(later).barrels.get(new Vector(1, 64, -3)).getContents()[0]);
        // An init for a world already held must not reload it, or assertSame below would see a
        // fresh copy.
        manager.callEvent(new WorldInitEvent(world));
        assertSame(live, open(barrel(1)));
    }

    @Test
    void unusableStorageGivesEmptySaveAndPositionsFloor() throws Exception {
        // An unreadable file gives an empty save, and its bytes appear in a sibling file with
        // .corrupt appended.
        assertTrue(WriteSave.loadSave(Files.writeString(dir.resolve("junk"), "junk").toString()).barrels.isEmpty());
        assertEquals("junk", Files.readString(dir.resolve("junk.corrupt")));
        // Flooring, not truncation: 1.7 gives 1, -0.2 gives -1 where truncation would give 0, and
        // 3.0 stays 3.
        assertEquals(new Vector(1, -1, 3), VectorPos.fromVector(new Vector(1.7, -0.2, 3.0)).toVector());
    }
}
