// Bukkit API stand-in.
package org.bukkit.event.entity

import org.bukkit.entity.Player
import org.bukkit.event.Event

/**
 * Holds only the player, unlike Bukkit, which also carries drops and the death message.
 */
class PlayerDeathEvent(val entity: Player) : Event()
