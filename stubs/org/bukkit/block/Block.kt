// Bukkit API stand-in.
package org.bukkit.block

import org.bukkit.*

interface Block {
  fun getType(): Material
  fun setType(type: Material)
  fun breakNaturally()
  fun getWorld(): World
  fun getLocation(): Location
}
