// Bukkit API stand-in.
package org.bukkit.potion

/**
 * An enum here, unlike Bukkit, where PotionEffectType is a class.
 */
enum class PotionEffectType { CONFUSION, DAMAGE_RESISTANCE, INVISIBILITY, JUMP, SPEED }

data class PotionEffect(val type: PotionEffectType, val duration: Int, val amplifier: Int)
