// Bukkit API stand-in.
package org.bukkit.event.block

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Event

/**
 * Has no cancel flag here, unlike Bukkit, where this event is cancellable.
 */
class BlockBreakEvent(val block: Block, val player: Player) : Event()
