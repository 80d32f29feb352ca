// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public record InventoryView(Player getPlayer, Inventory getTopInventory) {
    public String getTitle(){ return getTopInventory.getTitle(); }
}
