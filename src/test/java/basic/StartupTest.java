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
import org.bukkit.event.block.BlockBreakEvent;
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
    verify(server).broadcastMessage(endsWith("Slimefun v1.0 enabled!"));
    verify(server).broadcastMessage(endsWith("Added 15 Recipes"));
    assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(dir.resolve("config.yml")));
    assertTrue(Files.readString(dir.resolve("Sounds.yml")).contains("click,ender"));
    verify(pm, times(23)).registerEvents(any(), eq(plugin));
    verify(server, times(15)).addRecipe(any());
    File jar = new File("plugins/update/Slimefun.jar");
    jar.delete();
    Files.writeString(dir.resolve("slimefun.jar"), "");
    Files.writeString(dir.resolve("slimefun.version"), "2.0");
    System.setProperty("updater.url", "file:" + dir.toAbsolutePath());
    start("options:\n  auto-update: true");
    assertTrue(jar.delete());
    Files.writeString(dir.resolve("slimefun.version"), "1.0");
    start("options:\n  auto-update: true");
    assertFalse(jar.exists());
  }

  @Test
  void commands() throws Exception
  {
    start("");
    Location at = steve.getLocation();
    run("destroy");
    verify(steve).setHealth(0);
    run("explode");
    verify(steve.getWorld()).createExplosion(at, 4);
    run("nausea");
    verify(steve).addPotionEffect(new PotionEffect(CONFUSION, 600, 0), true);
    run("invincible");
    verify(steve).addPotionEffect(new PotionEffect(DAMAGE_RESISTANCE, Integer.MAX_VALUE, 4), true);
    run("lightning");
    verify(steve.getWorld()).strikeLightning(at);
    run("port Steve");
    verify(steve).teleport(at);
    when(steve.getActivePotionEffects()).thenReturn(List.of(new PotionEffect(JUMP, 1, 0)));
    run("milk");
    verify(steve).removePotionEffect(JUMP);
    run("milk Alex");
    verify(steve).sendMessage(contains("not found"));
    Files.writeString(dir.resolve("config.yml"), "items:\n  Butter: false");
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
    Location spawn = steve.getWorld().getSpawnLocation();
    Inventory chest = steve.getEnderChest();
    click(new ItemStack(DIAMOND_PICKAXE, 1));
    click(item("Nano pickaxe"));
    verify(b).breakNaturally();
    click(item("Nano hoe"));
    verify(b).setType(SOIL);
    click(item("Nano saber"));
    verify(b.getWorld()).strikeLightning(b.getLocation());
    click(item("Invisibility tome"));
    verify(steve).addPotionEffect(new PotionEffect(INVISIBILITY, 1200, 0), true);
    click(item("Book of heads"));
    verify(steve.getInventory()).addItem(argThat((ItemStack i) -> i.getType() == SKULL_ITEM && i.getDurability() == 3));
    click(item("Teleporting"));
    verify(steve).teleport(spawn);
    click(item("Portable dustbin"));
    verify(server).createInventory(null, 27, ChatColor.DARK_BLUE + "Portable dustbin");
    click(item("Ender backpack"));
    verify(steve).openInventory(chest);
    click(item("Portable Enchanter"));
    verify(steve).openEnchanting(null, true);
    click(item("Portable Crafter"));
    verify(steve).openWorkbench(null, true);
    click(item("Super meat"));
    verify(steve).setHealth(20);
    ItemStack butter = item("Butter");
    butter.setAmount(2);
    click(butter);
    assertEquals(1, butter.getAmount());
    when(b.getType()).thenReturn(ENDER_PORTAL_FRAME);
    click(butter);
    assertEquals(0, butter.getDurability());
    when(b.getType()).thenReturn(REDSTONE_ORE);
    pm.callEvent(new BlockBreakEvent(b, steve));
    verify(steve.getInventory()).addItem(argThat((ItemStack i) -> i.getType() == REDSTONE_COMPARATOR));
    when(steve.getInventory().getArmorContents()).thenReturn(new ItemStack[] { null, plugin.Setname(new ItemStack(LEATHER, 1), ChatColor.AQUA + "Quantum armor", "") });
    pm.callEvent(new PlayerMoveEvent(steve));
    verify(steve).addPotionEffect(new PotionEffect(DAMAGE_RESISTANCE, 40, 1), true);
    pm.callEvent(new PlayerJoinEvent(steve));
    pm.callEvent(new PlayerQuitEvent(steve));
    verify(steve).playSound(at, Sound.GHAST_SCREAM, 1, 1);
  }
}
