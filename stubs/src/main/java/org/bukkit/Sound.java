// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound { BLOCK_BARREL_OPEN, BLOCK_BARREL_CLOSE }
