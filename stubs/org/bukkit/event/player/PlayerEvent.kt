// Bukkit API stand-in.
package org.bukkit.event.player

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Event

open class PlayerEvent(val player: Player) : Event()
class PlayerInteractEvent(player: Player, val clickedBlock: Block?) : PlayerEvent(player)
/**
 * Carries no from or to location here, unlike Bukkit's move event.
 */
class PlayerMoveEvent(player: Player) : PlayerEvent(player)
class PlayerJoinEvent(player: Player) : PlayerEvent(player)
class PlayerQuitEvent(player: Player) : PlayerEvent(player)
class PlayerKickEvent(player: Player) : PlayerEvent(player)
class AsyncPlayerChatEvent(player: Player) : PlayerEvent(player)
class PlayerCommandPreprocessEvent(player: Player) : PlayerEvent(player)
