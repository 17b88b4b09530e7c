/*
 * Plays configured sounds on player events and gives named items, the tool bench, redstone ore and
 * armour their effects. BaseListener registers every instance with the server's plugin manager as
 * it is built, so creating a listener is all the wiring it needs. Items are recognised only by
 * display name through isItem. ItemListener runs its BiConsumer when the held item's name matches
 * on any interact, and ArmorListener reapplies a potion effect on each move while a worn piece
 * matches. All subclasses share the plugin field, which supplies the sound config, the server and
 * the item helpers.
 */
package basic;

import java.util.Arrays;
import java.util.function.BiConsumer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BaseListener
implements Listener
{
  public startup plugin;
  
  public BaseListener(startup plugin)
  {
    this.plugin = plugin;
    // Registering inside the constructor means each new instance is registered once, and building
    // the same listener twice registers it twice.
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }
  
  public boolean isItem(ItemStack item, String name)
  {
    // Compares the whole display name, colour prefix included, so a stack named ChatColor.GOLD +
    // "Butter" matches only that exact text. A null stack, a stack without meta or one with no
    // display name all give false.
    return item != null && item.hasItemMeta() && name.equals(item.getItemMeta().getDisplayName());
  }
  
  /**
   * Looks up the sound name stored under key, such as "join", in plugin.scfg and plays it for
   * every online player at that player's own location, with volume 1 and pitch 1.
   */
  public void playSound(String key)
  {
    // The name's position in this list picks the entry at the same position in sounds: "ghast" is
    // at 4, giving GHAST_SCREAM. A missing key gives null and an unknown name such as "none" gives
    // -1, so no sound plays.
    int i = Arrays.asList("click,ender,dragon,wither,ghast,step,piston".split(",")).indexOf(this.plugin.scfg.getString(key));
    // Must keep the same order as the name list above, so a new sound goes into both at the same
    // position.
    Sound[] sounds = { Sound.CLICK, Sound.ENDERMAN_TELEPORT, Sound.ENDERDRAGON_GROWL, Sound.WITHER_SPAWN, Sound.GHAST_SCREAM, Sound.STEP_STONE, Sound.PISTON_EXTEND };
    if (i >= 0) {
      for (Player p : this.plugin.getServer().getOnlinePlayers()) {
        p.playSound(p.getLocation(), sounds[i], 1, 1);
      }
    }
  }
}

/**
 * The six sound listeners differ only in event type and config key, and none of them reads
 * anything from its event.
 */
class PlayerJoinListener
extends BaseListener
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
extends BaseListener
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
extends BaseListener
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
extends BaseListener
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
extends BaseListener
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
extends BaseListener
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

class ItemListener
extends BaseListener
{
  /**
   * The exact display name, colour prefix included, that the held item must carry.
   */
  String name;
  BiConsumer<Player, Block> use;
  
  ItemListener(startup plugin, String name, BiConsumer<Player, Block> use)
  {
    super(plugin);
    this.name = name;
    this.use = use;
  }
  
  @EventHandler
  public void onInteract(PlayerInteractEvent e)
  {
    // Runs on every interact, whatever the click, with or without a block. An empty hand or an
    // unnamed item fails isItem and does nothing.
    if (isItem(e.getPlayer().getItemInHand(), this.name)) {
      this.use.accept(e.getPlayer(), e.getClickedBlock());
    }
  }
}

class NanoPickaxeListener
extends ItemListener
{
  NanoPickaxeListener(startup plugin)
  {
    // The clicked block is null for clicks in the air, so uses that need a block check for it
    // first. breakNaturally drops the block's items as if it had been mined.
    super(plugin, ChatColor.DARK_BLUE + "Nano pickaxe", (p, b) -> {
      if (b != null) {
        b.breakNaturally();
      }
    });
  }
}

class NanoHoeListener
extends ItemListener
{
  NanoHoeListener(startup plugin)
  {
    super(plugin, ChatColor.DARK_BLUE + "Nano hoe", (p, b) -> {
      if (b != null) {
        // Any clicked block becomes SOIL, which is farmland, whatever it was before.
        b.setType(Material.SOIL);
      }
    });
  }
}

class NanoSaberListener
extends ItemListener
{
  NanoSaberListener(startup plugin)
  {
    // Lightning strikes at the clicked block, not at the player.
    super(plugin, ChatColor.DARK_BLUE + "Nano saber", (p, b) -> {
      if (b != null) {
        b.getWorld().strikeLightning(b.getLocation());
      }
    });
  }
}

class iTomeListener
extends ItemListener
{
  iTomeListener(startup plugin)
  {
    // 1200 ticks is 60 seconds at 20 ticks a second. Amplifier 0 is level I, and force true
    // replaces any invisibility already running. The tome is not used up.
    super(plugin, ChatColor.GOLD + "Invisibility tome", (p, b) ->
      p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1200, 0), true));
  }
}

class BookofHeadsListener
extends ItemListener
{
  BookofHeadsListener(startup plugin)
  {
    // The lambda uses the constructor's plugin parameter because code inside a super(...) argument
    // cannot read this.plugin yet.
    super(plugin, ChatColor.AQUA + "Book of heads", (p, b) ->
      // Damage 3 is a player's head.
      p.getInventory().addItem(plugin.setDurability(new ItemStack(Material.SKULL_ITEM, 1), 3)));
  }
}

class BookoTeleportingListener
extends ItemListener
{
  BookoTeleportingListener(startup plugin)
  {
    // Goes to the spawn point of the world the player is currently in.
    super(plugin, ChatColor.AQUA + "Book o' Teleporting", (p, b) ->
      p.teleport(p.getWorld().getSpawnLocation()));
  }
}

class PortabledustbinListener
extends ItemListener
{
  PortabledustbinListener(startup plugin)
  {
    // 27 slots make three rows of nine, and a null owner ties the inventory to no block or entity.
    super(plugin, ChatColor.DARK_BLUE + "Portable dustbin", (p, b) ->
      // Nothing keeps this inventory, so what is put in is gone once it is closed.
      p.openInventory(plugin.getServer().createInventory(null, 27, ChatColor.DARK_BLUE + "Portable dustbin")));
  }
}

class EnderBackpackListener
extends ItemListener
{
  EnderBackpackListener(startup plugin)
  {
    // Opens the player's own ender chest, so it holds the same items as any ender chest block
    // would show that player.
    super(plugin, ChatColor.AQUA + "Ender backpack", (p, b) ->
      p.openInventory(p.getEnderChest()));
  }
}

class PortableEnchanterListener
extends ItemListener
{
  PortableEnchanterListener(startup plugin)
  {
    // A null location with force true opens the enchanting screen with no table nearby.
    super(plugin, ChatColor.GOLD + "Portable Enchanter", (p, b) ->
      p.openEnchanting(null, true));
  }
}

class PortableCrafterListener
extends ItemListener
{
  PortableCrafterListener(startup plugin)
  {
    // As with the enchanter, a null location with force true opens a crafting grid with no
    // workbench nearby.
    super(plugin, ChatColor.GOLD + "Portable Crafter", (p, b) ->
      p.openWorkbench(null, true));
  }
}

class SuperMeatListener
extends ItemListener
{
  SuperMeatListener(startup plugin)
  {
    // Sets food and health to 20, which is a full hunger bar and ten hearts. The item stays in
    // hand and can be used again.
    super(plugin, ChatColor.GOLD + "Super meat", (p, b) -> {
      p.setFoodLevel(20);
      p.setHealth(20);
    });
  }
}

class ButterListener
extends ItemListener
{
  ButterListener(startup plugin)
  {
    super(plugin, ChatColor.GOLD + "Butter", (p, b) -> {
      p.setFoodLevel(20);
      // Takes one item from the held stack, so a stack of 1 ends at amount 0.
      p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
    });
  }
}

class ToolBenchListener
extends BaseListener
{
  ToolBenchListener(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onInteract(PlayerInteractEvent e)
  {
    // Clicking an end portal frame with any item in hand sets that stack's durability to 0, which
    // means undamaged.
    if (e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.ENDER_PORTAL_FRAME) {
      e.getPlayer().getItemInHand().setDurability((short)0);
    }
  }
}

class SimpleCircuitBoardDropEvent
extends BaseListener
{
  SimpleCircuitBoardDropEvent(startup plugin)
  {
    super(plugin);
  }
  
  @EventHandler
  public void onBreak(BlockBreakEvent e)
  {
    if (e.getBlock().getType() == Material.REDSTONE_ORE) {
      // Adds a named comparator to the breaker's inventory on top of the ore's normal drops, once
      // for each redstone ore broken.
      e.getPlayer().getInventory().addItem(this.plugin.Setname(new ItemStack(Material.REDSTONE_COMPARATOR, 1), ChatColor.GREEN + "Simple circuit board", " "));
    }
  }
}

// Armour: each move renews its effect while a piece with its name is worn.
class ArmorListener
extends BaseListener
{
  String name;
  PotionEffectType effect;
  
  ArmorListener(startup plugin, String name, PotionEffectType effect)
  {
    super(plugin);
    this.name = name;
    this.effect = effect;
  }
  
  /**
   * Every move scans all armour slots. Empty slots come back as null, and isItem rejects them.
   */
  @EventHandler
  public void onMove(PlayerMoveEvent e)
  {
    Player p = e.getPlayer();
    for (ItemStack item : p.getInventory().getArmorContents()) {
      if (isItem(item, this.name))
      {
        // At amplifier 1 (level II) for 40 ticks, about two seconds, the effect fades soon after
        // the piece is taken off or the player stops moving.
        p.addPotionEffect(new PotionEffect(this.effect, 40, 1), true);
        // Returning at the first match means two matching pieces still give only one effect call
        // per move.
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
