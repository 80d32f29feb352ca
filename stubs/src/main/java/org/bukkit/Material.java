// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { BARREL, CHEST, STONE, DIRT, DIAMOND, IRON_INGOT }
