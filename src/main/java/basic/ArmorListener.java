package basic;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// Armour whose effect lasts while a piece with its name is worn: each move renews it for 40 ticks.
public class ArmorListener
extends SlimefunListener
{
  public String name;
  public PotionEffectType effect;
  
  public ArmorListener(startup plugin, String name, PotionEffectType effect)
  {
    super(plugin);
    this.name = name;
    this.effect = effect;
  }
  
  @EventHandler
  public void onMove(PlayerMoveEvent e)
  {
    Player p = e.getPlayer();
    for (ItemStack item : p.getInventory().getArmorContents()) {
      if (isItem(item, this.name))
      {
        p.addPotionEffect(new PotionEffect(this.effect, 40, 1), true);
        return;
      }
    }
  }
}

class NanoSuitListener
extends ArmorListener
{
  NanoSuitListener(startup plugin)
  {
    super(plugin, ChatColor.DARK_BLUE + "Nano suit", PotionEffectType.SPEED);
  }
}

class QuantumarmorListener
extends ArmorListener
{
  QuantumarmorListener(startup plugin)
  {
    super(plugin, ChatColor.AQUA + "Quantum armor", PotionEffectType.DAMAGE_RESISTANCE);
  }
}

class SlimeSuitListener
extends ArmorListener
{
  SlimeSuitListener(startup plugin)
  {
    super(plugin, ChatColor.GREEN + "Slime suit", PotionEffectType.JUMP);
  }
}
