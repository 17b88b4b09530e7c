/*
 * Handles every plugin command. sfreload restarts the plugin, and every other command acts on a
 * target player: the player named in the first argument, or else the sender if the sender is a
 * player.
 */
package basic;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class commands
implements CommandExecutor
{
  public startup plugin;
  
  public commands(startup plugin)
  {
    this.plugin = plugin;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if (cmd.getName().equals("sfreload"))
    {
      // The config is reloaded before the disable and enable so the restarted plugin reads the
      // edited config.yml. The tests show that an item set to false there loses its recipe and its
      // listener.
      this.plugin.reloadConfig();
      this.plugin.getServer().getPluginManager().disablePlugin(this.plugin);
      this.plugin.getServer().getPluginManager().enablePlugin(this.plugin);
      sender.sendMessage(ChatColor.GREEN + "[Slimefun] " + ChatColor.BLUE + "Plugin reloaded");
      return true;
    }
    // A name with no matching online player gives null, and so does a console sender with no
    // argument; both end with "Player not found".
    Player t = args.length > 0 ? this.plugin.getServer().getPlayer(args[0]) : sender instanceof Player ? (Player)sender : null;
    if (t == null)
    {
      sender.sendMessage(ChatColor.GREEN + "[Slimefun] " + ChatColor.RED + "Player not found");
      return true;
    }
    switch (cmd.getName())
    {
    case "destroy" -> t.setHealth(0);
    case "explode" -> t.getWorld().createExplosion(t.getLocation(), 4);
    case "nausea" -> t.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 600, 0), true);
    case "invincible" -> t.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 4), true);
    case "lightning" -> t.getWorld().strikeLightning(t.getLocation());
    case "port" -> {
      if (sender instanceof Player) {
        ((Player)sender).teleport(t.getLocation());
      }
    }
    case "milk" -> {
      for (PotionEffect effect : t.getActivePotionEffects()) {
        t.removePotionEffect(effect.getType());
      }
    }
    }
    // Always returns true, so Bukkit never prints the usage text, even for a name that matches no
    // case and falls through the switch.
    return true;
  }
}
