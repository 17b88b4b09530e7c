// Bukkit API stand-in.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

@Suppress("UNCHECKED_CAST")
abstract class FileConfiguration {
  var defaults: FileConfiguration? = null
  private var values = LinkedHashMap<String, Any?>()
  private var copyDefaults = false

  fun options() = this
  fun copyDefaults(value: Boolean) { copyDefaults = value }
  fun get(path: String): Any? =
    path.split('.').fold<String, Any?>(values) { map, key -> (map as? Map<*, *>)?.get(key) } ?: defaults?.get(path)
  fun getInt(path: String) = get(path) as? Int ?: 0
  fun getBoolean(path: String) = get(path) == true
  fun getString(path: String) = get(path)?.toString()
  /**
   * Stores a dotted path as one flat key, so get cannot read it back, whereas Bukkit nests
   * sections.
   */
  fun set(path: String, value: Any?) { values[path] = value }
  fun loadFromString(text: String) { values = Yaml().load(text) ?: LinkedHashMap() }
  fun save(file: File) {
    if (copyDefaults) merge(values, defaults?.values ?: mapOf())
    file.parentFile.mkdirs()
    file.writeText(Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(values))
  }
  private fun merge(into: MutableMap<String, Any?>, from: Map<String, Any?>) {
    for ((key, value) in from) (into[key] as? MutableMap<String, Any?>)?.let { merge(it, value as Map<String, Any?>) } ?: into.putIfAbsent(key, value)
  }
}

class YamlConfiguration : FileConfiguration() {
  companion object {
    @JvmStatic fun loadConfiguration(file: File) = YamlConfiguration().apply { if (file.exists()) loadFromString(file.readText()) }
  }
}
