// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
    /**
     * Only type and amount; Bukkit's also includes meta.
     */
    public Map<String, Object> serialize(){ return Map.of("type", type.name(), "amount", amount); }

    public static ItemStack deserialize(Map<String, Object> map){
        return new ItemStack(Material.valueOf((String)map.get("type")), (Integer)map.get("amount"));
    }
}
