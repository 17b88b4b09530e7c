// Bukkit API stand-in.
package org.bukkit.entity

import org.bukkit.*
import org.bukkit.command.CommandSender
import org.bukkit.inventory.*
import org.bukkit.potion.*

interface Player : CommandSender {
  val location: Location
  val world: World
  fun setHealth(health: Double)
  fun setFoodLevel(level: Int)
  // Here teleport, addPotionEffect and the open methods return nothing, unlike Bukkit, which
  // returns results.
  fun teleport(location: Location)
  fun addPotionEffect(effect: PotionEffect, force: Boolean)
  fun removePotionEffect(type: PotionEffectType)
  val activePotionEffects: Collection<PotionEffect>
  val itemInHand: ItemStack?
  val inventory: PlayerInventory
  val enderChest: Inventory
  fun openInventory(inventory: Inventory)
  fun openEnchanting(location: Location?, force: Boolean)
  fun openWorkbench(location: Location?, force: Boolean)
  fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float)
}
