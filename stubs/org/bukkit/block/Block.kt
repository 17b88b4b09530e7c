// Bukkit API stand-in.
package org.bukkit.block

import org.bukkit.*

interface Block {
  var type: Material
  // Returns nothing here, unlike Bukkit, which reports whether the block broke.
  fun breakNaturally()
  val world: World
  val location: Location
}
