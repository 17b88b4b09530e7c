/*
 * Runs the plugin against the Example mocks and checks startup counts, updating, every command and
 * the main listeners. Each test calls start, which writes Sounds.yml and config.yml into the data
 * folder before enabling so that the plugin reads them. Items are found through the recipes added
 * to the mocked server. Events go through the spied PluginManager, which keeps its own dispatch
 * while recording registrations.
 */
package basic;

import static basic.Example.*;
import static org.bukkit.Material.*;
import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class StartupTest
{
  PluginManager pm = spy(new PluginManager());
  Block b = mock(Block.class, RETURNS_DEEP_STUBS);
  /**
   * Must match the data folder that JavaPlugin derives from the name in plugin.yml.
   */
  Path dir = Path.of("plugins/Slimefun");

  void start(String config) throws Exception
  {
    Files.createDirectories(dir);
    Files.writeString(dir.resolve("Sounds.yml"), "join: ghast\nquit: none");
    Files.writeString(dir.resolve("config.yml"), config);
    enable(pm);
  }

  ItemStack item(String name)
  {
    ArgumentCaptor<Recipe> r = ArgumentCaptor.forClass(Recipe.class);
    verify(server, atLeast(0)).addRecipe(r.capture());
    // Display names carry a colour prefix, hence endsWith. The result is null when no recipe
    // matches, as after Butter is turned off.
    return r.getAllValues().stream().map(Recipe::getResult).filter(i -> i.getItemMeta().getDisplayName().endsWith(name)).findAny().orElse(null);
  }

  void click(ItemStack item)
  {
    when(steve.getItemInHand()).thenReturn(item);
    pm.callEvent(new PlayerInteractEvent(steve, b));
  }

  @Test
  void enablesAndUpdates() throws Exception
  {
    start("");
    verify(server).broadcastMessage(endsWith("v1.0 enabled!"));
    verify(server).broadcastMessage(endsWith("15 Recipes"));
    assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(dir.resolve("config.yml")));
    assertTrue(Files.readString(dir.resolve("Sounds.yml")).contains("click,ender"));
    // 23 is one registration per listener class in BaseListener.java: six sound listeners, twelve
    // item listeners, the tool bench, the circuit board drop and three armour listeners. The
    // twelve items plus three armours also give the 15 recipes.
    verify(pm, times(23)).registerEvents(any(), eq(plugin));
    verify(server, times(15)).addRecipe(any());
    File jar = new File("plugins/update/Slimefun.jar");
    // Deleted first so that a jar left by an earlier run cannot pass the check below.
    jar.delete();
    Files.writeString(dir.resolve("slimefun.jar"), "");
    Files.writeString(dir.resolve("slimefun.version"), "2.0");
    // Updater reads the .version and .jar files written above through this file: URL.
    System.setProperty("updater.url", "file:" + dir.toAbsolutePath());
    start("options:\n  auto-update: true");
    // "2.0" differs from the running "1.0", so the jar must exist. The delete both checks that and
    // cleans up.
    assertTrue(jar.delete());
    Files.writeString(dir.resolve("slimefun.version"), "1.0");
    start("options:\n  auto-update: true");
    assertFalse(jar.exists());
  }

  @Test
  void commands() throws Exception
  {
    start("");
    // Deep stubs return the same location mock on every call, so at equals the location the
    // commands use.
    Location at = steve.getLocation();
    when(steve.getActivePotionEffects()).thenReturn(List.of(new PotionEffect(JUMP, 1, 0)));
    List.of("destroy", "explode", "nausea", "invincible", "lightning", "port Steve", "milk", "milk Alex").forEach(Example::run);
    verify(steve).setHealth(0);
    verify(steve.getWorld()).createExplosion(at, 4);
    verify(steve).addPotionEffect(new PotionEffect(CONFUSION, 600, 0), true);
    verify(steve).addPotionEffect(new PotionEffect(DAMAGE_RESISTANCE, Integer.MAX_VALUE, 4), true);
    verify(steve.getWorld()).strikeLightning(at);
    verify(steve).teleport(at);
    verify(steve).removePotionEffect(JUMP);
    verify(steve).sendMessage(contains("not found"));
    Files.writeString(dir.resolve("config.yml"), "items:\n  Butter: false");
    // Clears the calls made by the first start so the checks below see only the reload.
    clearInvocations(server, pm);
    run("sfreload");
    assertNull(item("Butter"));
    verify(pm, never()).registerEvents(isA(ButterListener.class), any());
  }

  @Test
  void listeners() throws Exception
  {
    start("");
    Location at = steve.getLocation();
    click(new ItemStack(DIAMOND_PICKAXE, 1));
    click(item("Nano pickaxe"));
    verify(b).breakNaturally();
    ItemStack butter = item("Butter");
    // The first call, from ToolBenchListener during the butter click, sees ENDER_PORTAL_FRAME.
    // Later calls, from the block break listener, see REDSTONE_ORE.
    when(b.getType()).thenReturn(ENDER_PORTAL_FRAME, REDSTONE_ORE);
    click(butter);
    assertEquals(0, butter.getDurability());
    // Amount 0 shows that Butter took one item from a stack of one.
    assertEquals(0, butter.getAmount());
    pm.callEvent(new org.bukkit.event.block.BlockBreakEvent(b, steve));
    verify(steve.getInventory()).addItem(any());
    ItemStack suit = new ItemStack(LEATHER, 1);
    when(steve.getInventory().getArmorContents()).thenReturn(new ItemStack[] { null, suit });
    // The unnamed suit gives no effect on this first move, so the single verified call comes from
    // the move after naming it.
    pm.callEvent(new PlayerMoveEvent(steve));
    plugin.Setname(suit, ChatColor.AQUA + "Quantum armor", "");
    pm.callEvent(new PlayerMoveEvent(steve));
    verify(steve).addPotionEffect(new PotionEffect(DAMAGE_RESISTANCE, 40, 1), true);
    pm.callEvent(new PlayerJoinEvent(steve));
    pm.callEvent(new PlayerQuitEvent(steve));
    // join maps to ghast at index 4. quit's "none" matches no name, so exactly one sound is
    // played.
    verify(steve).playSound(at, Sound.GHAST_SCREAM, 1, 1);
  }
}
