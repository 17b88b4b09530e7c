// Bukkit API stand-in.
package org.bukkit

import org.bukkit.entity.Player
import org.bukkit.inventory.*
import org.bukkit.plugin.PluginManager

object Bukkit {
  /**
   * Can be set again any number of times here, while Bukkit's setServer throws once a server is
   * set.
   */
  @JvmStatic lateinit var server: Server
  @JvmStatic fun broadcastMessage(message: String) = server.broadcastMessage(message)
}

interface Server {
  fun broadcastMessage(message: String)
  fun addRecipe(recipe: Recipe)
  val pluginManager: PluginManager
  fun getPlayer(name: String): Player?
  val onlinePlayers: Collection<Player>
  fun createInventory(owner: InventoryHolder?, size: Int, title: String): Inventory
}

interface World {
  fun createExplosion(location: Location, power: Float)
  fun strikeLightning(location: Location)
  val spawnLocation: Location
}

interface Location

enum class ChatColor(private val code: Char) {
  DARK_BLUE('1'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c');
  override fun toString() = "\u00a7$code"
}

enum class Material {
  BLAZE_POWDER, BLAZE_ROD, BOOK, BUCKET, COOKED_BEEF, COOKED_CHICKEN, DIAMOND, DIAMOND_HOE, DIAMOND_PICKAXE,
  DIAMOND_SWORD, ENDER_CHEST, ENDER_PEARL, ENDER_PORTAL_FRAME, GOLD_BLOCK, GOLD_INGOT, GOLDEN_CARROT, GRILLED_PORK,
  IRON_INGOT, LEATHER, LOG, NETHER_STAR, OBSIDIAN, REDSTONE_COMPARATOR, REDSTONE_ORE, SKULL_ITEM, SOIL, STICK, STONE,
  STONE_PICKAXE, WORKBENCH
}

enum class Sound { CLICK, ENDERMAN_TELEPORT, ENDERDRAGON_GROWL, WITHER_SPAWN, GHAST_SCREAM, STEP_STONE, PISTON_EXTEND }
