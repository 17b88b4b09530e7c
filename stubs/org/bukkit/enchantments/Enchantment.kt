// Bukkit API stand-in.
package org.bukkit.enchantments

/**
 * An enum here, unlike Bukkit, where Enchantment is a class.
 */
enum class Enchantment { DAMAGE_ALL, DIG_SPEED, DURABILITY, FIRE_ASPECT, KNOCKBACK, LOOT_BONUS_BLOCKS, LOOT_BONUS_MOBS }
