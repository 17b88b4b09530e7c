// Bukkit API stand-in.
package org.bukkit.command

interface CommandSender {
  fun sendMessage(message: String)
}

interface CommandExecutor {
  fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

open class Command(val name: String)

class PluginCommand(name: String) : Command(name) {
  var executor: CommandExecutor? = null
  /**
   * Skips Bukkit's permission check and usage reply.
   */
  fun execute(sender: CommandSender, label: String, args: Array<String>) = executor!!.onCommand(sender, this, label, args)
}
