// Bukkit API stand-in.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.meta.ItemMeta

interface InventoryHolder

interface Inventory

interface PlayerInventory : Inventory {
  fun addItem(vararg items: ItemStack)
  val armorContents: Array<ItemStack?>
}

class ItemStack(val type: Material, var amount: Int) {
  var durability: Short = 0
  val enchantments = HashMap<Enchantment, Int>()
  private var meta: ItemMeta? = null
  fun addUnsafeEnchantment(enchantment: Enchantment, level: Int) { enchantments[enchantment] = level }
  fun hasItemMeta() = meta != null
  /**
   * Returns the stored meta itself, so edits change the stack; Bukkit returns a copy.
   */
  fun getItemMeta() = meta ?: ItemMeta()
  fun setItemMeta(meta: ItemMeta?) { this.meta = meta }
}

interface Recipe { val result: ItemStack }

class ShapedRecipe(override val result: ItemStack) : Recipe {
  var shape: Array<out String> = arrayOf()
  val ingredientMap = HashMap<Char, ItemStack>()
  fun shape(vararg shape: String) { this.shape = shape }
  @JvmOverloads fun setIngredient(key: Char, type: Material, data: Int = 0) {
    ingredientMap[key] = ItemStack(type, 1).also { it.durability = data.toShort() }
  }
}

class ShapelessRecipe(override val result: ItemStack) : Recipe {
  val ingredientList = ArrayList<ItemStack>()
  fun addIngredient(type: Material) { ingredientList += ItemStack(type, 1) }
}
