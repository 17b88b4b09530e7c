// Bukkit API stand-in.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.command.PluginCommand
import org.bukkit.configuration.file.*
import org.bukkit.plugin.PluginDescriptionFile
import org.yaml.snakeyaml.Yaml

open class JavaPlugin {
  private val yml: Map<String, Any?> = Yaml().load(resource("plugin.yml"))
  private val commandMap = HashMap<String, PluginCommand>()
  private var cfg: FileConfiguration? = null
  val description = PluginDescriptionFile(yml["name"].toString(), yml["version"].toString())
  val dataFolder = File("plugins", description.name)
  /**
   * Always plugins/<name>.jar here, while Bukkit gives the jar the plugin was loaded from.
   */
  val file = File("plugins", description.name + ".jar")
  val server: Server get() = Bukkit.server

  open fun onEnable() {}
  open fun onDisable() {}
  private fun resource(name: String) = javaClass.getResource("/$name")!!.readText()
  fun getConfig() = cfg ?: reloadConfig().let { cfg!! }
  fun reloadConfig() {
    cfg = YamlConfiguration.loadConfiguration(File(dataFolder, "config.yml"))
    cfg!!.defaults = YamlConfiguration().apply { loadFromString(resource("config.yml")) }
  }
  fun saveConfig() = getConfig().save(File(dataFolder, "config.yml"))
  fun getCommand(name: String) =
    if ((yml["commands"] as? Map<*, *>)?.containsKey(name) == true) commandMap.getOrPut(name) { PluginCommand(name) } else null
}
