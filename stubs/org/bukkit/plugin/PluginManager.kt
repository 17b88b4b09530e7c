// Bukkit API stand-in.
package org.bukkit.plugin

import org.bukkit.event.*
import org.bukkit.plugin.java.JavaPlugin

class PluginDescriptionFile(val name: String, val version: String)

class PluginManager {
  private val listeners = ArrayList<Pair<Listener, JavaPlugin>>()

  fun registerEvents(listener: Listener, plugin: JavaPlugin) { listeners += listener to plugin }
  fun callEvent(event: Event) {
    for ((listener) in listeners) for (method in listener.javaClass.methods)
      if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) {
        method.isAccessible = true
        method.invoke(listener, event)
      }
  }
  /**
   * Calls onEnable every time, while Bukkit skips a plugin that is already enabled.
   */
  fun enablePlugin(plugin: JavaPlugin) = plugin.onEnable()
  fun disablePlugin(plugin: JavaPlugin) {
    plugin.onDisable()
    listeners.removeAll { it.second == plugin }
  }
}
