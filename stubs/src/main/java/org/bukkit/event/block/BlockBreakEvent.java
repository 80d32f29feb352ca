// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * The cancelled flag is fixed at construction, while Bukkit's can be set.
 */
public record BlockBreakEvent(Block getBlock, Player getPlayer, boolean isCancelled) {}
