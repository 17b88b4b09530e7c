package basic;

import java.util.Arrays;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Base of the listeners: registers itself, tells an item by its name, plays the sounds of Sounds.yml.
 */
public class SlimefunListener
implements Listener
{
  public startup plugin;
  
  public SlimefunListener(startup plugin)
  {
    this.plugin = plugin;
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }
  
  public boolean isItem(ItemStack item, String name)
  {
    return item != null && item.hasItemMeta() && name.equals(item.getItemMeta().getDisplayName());
  }
  
  // "none", a missing key or any other value plays nothing.
  public void playSound(String key)
  {
    int i = Arrays.asList("click,ender,dragon,wither,ghast,step,piston".split(",")).indexOf(this.plugin.scfg.getString(key));
    Sound[] sounds = { Sound.CLICK, Sound.ENDERMAN_TELEPORT, Sound.ENDERDRAGON_GROWL, Sound.WITHER_SPAWN, Sound.GHAST_SCREAM, Sound.STEP_STONE, Sound.PISTON_EXTEND };
    if (i >= 0) {
      for (Player p : this.plugin.getServer().getOnlinePlayers()) {
        p.playSound(p.getLocation(), sounds[i], 1, 1);
      }
    }
  }
}

class PlayerJoinListener
extends SlimefunListener
{
  PlayerJoinListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    playSound("join");
  }
}

class PlayerQuitListener
extends SlimefunListener
{
  PlayerQuitListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onQuit(PlayerQuitEvent e)
  {
    playSound("quit");
  }
}

class PlayerKickListener
extends SlimefunListener
{
  PlayerKickListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onKick(PlayerKickEvent e)
  {
    playSound("kick");
  }
}

class PlayerChatListener
extends SlimefunListener
{
  PlayerChatListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onChat(AsyncPlayerChatEvent e)
  {
    playSound("chat");
  }
}

class PluginCommandListener
extends SlimefunListener
{
  PluginCommandListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onCommand(PlayerCommandPreprocessEvent e)
  {
    playSound("command");
  }
}

class PlayerDeathListener
extends SlimefunListener
{
  PlayerDeathListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onDeath(PlayerDeathEvent e)
  {
    playSound("death");
  }
}
