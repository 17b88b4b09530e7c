/*
 * Bootstraps a Bukkit plugin: on enable it merges default values into config.yml and binds eight
 * commands to one executor. It then announces itself, optionally starts the updater and, for each
 * items.* flag that is true, registers a crafting recipe for a renamed, damaged or enchanted stack
 * and constructs that item's listener. Some listeners are constructed on every enable. All recipe
 * results are built through Setname, setLore and setDurability, which pass one stack along by
 * reassignment. Last, a line of sound names is written to a separate Sounds.yml.
 */
package basic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class; every listener and the command executor created here receive this instance.
 */
public class startup
extends JavaPlugin
{
  /**
   * A relative path, resolved against the process working directory rather than through
   * getDataFolder().
   */
  public File sounds = new File("plugins/Slimefun", "Sounds.yml");
  /**
   * Loaded at construction, before onEnable runs; when the file does not exist yet the
   * configuration starts empty and the save at the end of onEnable creates it.
   */
  public FileConfiguration scfg = YamlConfiguration.loadConfiguration(this.sounds);
  
  public void onEnable()
  {
    // Must come first, because every getConfig() lookup below depends on the merged defaults;
    // without them an absent key reads as false or 0 and its feature stays off.
    loadConfig();
    getCommands();
    
    Bukkit.broadcastMessage(ChatColor.GREEN + "[Slimefun] " + ChatColor.BLUE + "Plugin reloaded...");
    Bukkit.broadcastMessage(ChatColor.GREEN + "[Slimefun] " + ChatColor.BLUE + "Slimefun v" + getDescription().getVersion() + " enabled!");
    Bukkit.broadcastMessage(ChatColor.GREEN + "[Slimefun] " + ChatColor.BLUE + "Config loaded");
    // getInt yields 0 when items.total is absent, and the count comes from the config rather than
    // from the recipes actually added below.
    Bukkit.broadcastMessage(ChatColor.GREEN + "[Slimefun] " + ChatColor.BLUE + "Added " + getConfig().getInt("items.total") + " Recipes");
    




    System.out.println("[Slimefun] Slimefun v" + getDescription().getVersion() + " enabled!");
    System.out.println("[Slimefun] Config loaded");
    System.out.println("[Slimefun] Added " + getConfig().getInt("items.total") + " Recipes");
    
    if (getConfig().getBoolean("options.auto-update")) {
      new Updater(this, "slimefun", getFile(), Updater.UpdateType.DEFAULT, true);
    }
    
    // Each flagged block follows one pattern: add the recipe, then construct the listener with
    // this plugin; a false flag skips both.
    if (getConfig().getBoolean("items.NanoPickaxe"))
    {
      NanoPickaxeRecipe();
      new NanoPickaxeListener(this);
    }
    if (getConfig().getBoolean("items.iTome"))
    {
      iTomeRecipe();
      new iTomeListener(this);
    }
    if (getConfig().getBoolean("items.BookofHeads"))
    {
      BookofHeadsRecipe();
      new BookofHeadsListener(this);
    }
    if (getConfig().getBoolean("items.BookoTeleporting"))
    {
      BookoTeleportingRecipe();
      new BookoTeleportingListener(this);
    }
    if (getConfig().getBoolean("items.Dustbin"))
    {
      DustbinRecipe();
      new PortabledustbinListener(this);
    }
    if (getConfig().getBoolean("items.Enderbackpack"))
    {
      EnderbackpackRecipe();
      new EnderBackpackListener(this);
    }
 
    // The two walking sticks get a recipe only; no listener is constructed for them.
    if (getConfig().getBoolean("items.Grandpaswalkingstick")) {
      GrandpaswalkingStickRecipe();
    }
    if (getConfig().getBoolean("items.Grandmaswalkingstick")) {
      GrandmaswalkingStickRecipe();
    }
    
    if (getConfig().getBoolean("items.pEnchanter"))
    {
      pEnchanterRecipe();
      new PortableEnchanterListener(this);
    }
    if (getConfig().getBoolean("items.pCrafter"))
    {
      pCrafterRecipe();
      new PortableCrafterListener(this);
    }
    if (getConfig().getBoolean("items.SuperMeat"))
    {
      SuperMeatRecipe();
      new SuperMeatListener(this);
    }
    if (getConfig().getBoolean("items.NanoHoe"))
    {
      NanoHoeRecipe();
      new NanoHoeListener(this);
    }
    if (getConfig().getBoolean("items.Nanosaber"))
    {
      NanosaberRecipe();
      new NanoSaberListener(this);
    }
    if (getConfig().getBoolean("items.Butter"))
    {
      ButterRecipe();
      new ButterListener(this);
    }
    if (getConfig().getBoolean("items.ToolBench"))
    {
      ToolBenchRecipe();
      new ToolBenchListener(this);
    }
    // Here the flag controls only a listener; no recipe is added.
    if (getConfig().getBoolean("items.simplecircuitboard")) {
      new SimpleCircuitBoardDropEvent(this);
    }
    // These are constructed regardless of any item flag.
    new NanoSuitListener(this);
    new PlayerDeathListener(this);
    new PlayerJoinListener(this);
    new PlayerQuitListener(this);
    new PluginCommandListener(this);
    new PlayerChatListener(this);
    new PlayerKickListener(this);
    new QuantumarmorListener(this);
    new SlimeSuitListener(this);
    
    // Writes the list of selectable sound names into Sounds.yml
    this.scfg.set("#Available sounds", "click,ender,dragon,wither,ghast,step,piston,none");
    try
    {
      // Any exception from saving is caught and dropped, so a write failure does not stop
      // enabling; the key is rewritten on every enable.
      this.scfg.save(this.sounds);
    }
    catch (Exception localException) {}
  }
  

  /**
   * One commands instance serves all eight names, so any state it keeps is shared between them;
   * each name has to be declared in plugin.yml for getCommand to find it.
   */
  private void getCommands()
  {
    commands cmd = new commands(this);
    getCommand("destroy").setExecutor(cmd);
    getCommand("explode").setExecutor(cmd);
    getCommand("nausea").setExecutor(cmd);
    getCommand("invincible").setExecutor(cmd);
    getCommand("lightning").setExecutor(cmd);
    getCommand("port").setExecutor(cmd);
    getCommand("sfreload").setExecutor(cmd);
    getCommand("milk").setExecutor(cmd);
  }
  

  public void onDisable()
  {
    // Printed to standard output rather than through the plugin logger.
    System.out.println("Slimefun v" + getDescription().getVersion() + " disabled!");
  }

  public void loadConfig()
  {
    FileConfiguration cfg = getConfig();
    // Keys from the bundled default config fill any keys missing from the file on disk, and
    // saveConfig then writes the merged result so the file lists every option.
    cfg.options().copyDefaults(true);
    saveConfig();
  }
  
  public void ToolBenchRecipe()
  {
    // The grid puts a crafting table in the centre, stone on the four edges and stone pickaxes in
    // the four corners.
    ItemStack item = new ItemStack(Material.ENDER_PORTAL_FRAME, 1);
    item = Setname(item, ChatColor.AQUA + "Tool bench", " ");
    ShapedRecipe r = new ShapedRecipe(item);
    // Each string is one grid row and each character a slot key; a space is an empty slot, and
    // every other key needs an ingredient set below.
    r.shape(new String[] { "scs", "cwc", "scs" });
    r.setIngredient('w', Material.WORKBENCH);
    r.setIngredient('s', Material.STONE_PICKAXE);
    r.setIngredient('c', Material.STONE);
    getServer().addRecipe(r);
  }
  

  public void ButterRecipe()
  {
    ItemStack item = new ItemStack(Material.GOLD_INGOT, 1);
    item = Setname(item, ChatColor.GOLD + "Butter", " ");
    // Plain gold ingots carry damage 0, so damage 1 sets this result apart from them.
    item = setDurability(item, 1);
    ShapedRecipe r = new ShapedRecipe(item);
    // Three gold blocks across one row, with the other two rows empty.
    r.shape(new String[] { "   ", "ggg", "   " });
    r.setIngredient('g', Material.GOLD_BLOCK);
    getServer().addRecipe(r);
  }
  

  public void NanosaberRecipe()
  {
    ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 1);
    item = Setname(item, ChatColor.DARK_BLUE + "Nano saber", " ");
    

    // Unsafe enchanting skips the usual level cap and item checks, which is what lets levels such
    // as 100 be applied.
    item.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
    item.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, 100);
    item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);
    item.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
    
    ShapedRecipe r = new ShapedRecipe(item);
    r.shape(new String[] { " n ", " n ", " b " });
    r.setIngredient('n', Material.NETHER_STAR);
    r.setIngredient('b', Material.BLAZE_ROD);
    getServer().addRecipe(r);
  }
  public void NanoPickaxeRecipe()
  {
    ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE, 1);
    item = Setname(item, ChatColor.DARK_BLUE + "Nano pickaxe", " ");
    

    item.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 10);
    item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
    item.addUnsafeEnchantment(Enchantment.DIG_SPEED, 10);
    item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);
    
    ShapedRecipe r = new ShapedRecipe(item);
    // Three stars across the top over a two-rod handle: three stars and two rods in total.
    r.shape(new String[] { "nnn", " b ", " b " });
    r.setIngredient('n', Material.NETHER_STAR);
    r.setIngredient('b', Material.BLAZE_ROD);
    getServer().addRecipe(r);
  }
  
  public void NanoHoeRecipe()
  {
    ItemStack item = new ItemStack(Material.DIAMOND_HOE, 1);
    item = Setname(item, ChatColor.DARK_BLUE + "Nano hoe", " ");
    

    item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
    item.addUnsafeEnchantment(Enchantment.DIG_SPEED, 10);
    item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);
    
    ShapedRecipe r = new ShapedRecipe(item);
    r.shape(new String[] { "nn ", " b ", " b " });
    r.setIngredient('n', Material.NETHER_STAR);
    r.setIngredient('b', Material.BLAZE_ROD);
    getServer().addRecipe(r);
  }
  public void iTomeRecipe()
  {
    ItemStack item = new ItemStack(Material.BOOK, 1);
    item = Setname(item, ChatColor.GOLD + "Invisibility tome", " ");
    // Several results share Material.BOOK and differ in damage: 1 crafter, 2 enchanter, 3
    // teleporting, 4 heads, 5 invisibility; reusing one of these values would leave two results
    // differing only in name and lore.
    item = setDurability(item, 5);
    ShapedRecipe r = new ShapedRecipe(item);
    r.shape(new String[] { "geg", "ebe", "geg" });
    r.setIngredient('g', Material.GOLDEN_CARROT);
    r.setIngredient('e', Material.ENDER_PEARL);
    r.setIngredient('b', Material.BOOK);
    getServer().addRecipe(r);
  }
  

  public void BookofHeadsRecipe()
  {
    ItemStack item = new ItemStack(Material.BOOK, 1);
    item = Setname(item, ChatColor.AQUA + "Book of heads", " ");
    item = setDurability(item, 4);
    ShapedRecipe r = new ShapedRecipe(item);
    r.shape(new String[] { "nen", "ebe", "nen" });
    r.setIngredient('e', Material.ENDER_PEARL);
    // The extra argument is a data value, so only skull items carrying data 1 fit the n slots.
    r.setIngredient('n', Material.SKULL_ITEM, 1);
    r.setIngredient('b', Material.BOOK);
    getServer().addRecipe(r);
  }
  
  public void BookoTeleportingRecipe()
  {
    ItemStack item = new ItemStack(Material.BOOK, 1);
    item = Setname(item, ChatColor.AQUA + "Book o' Teleporting", " ");
    item = setDurability(item, 3);
    ShapedRecipe r = new ShapedRecipe(item);
    // Same layout as the book of heads, with nether stars in the corners instead of skulls.
    r.shape(new String[] { "nen", "ebe", "nen" });
    r.setIngredient('e', Material.ENDER_PEARL);
    r.setIngredient('n', Material.NETHER_STAR);
    r.setIngredient('b', Material.BOOK);
    getServer().addRecipe(r);
  }
  
  public void DustbinRecipe()
  {
    ItemStack item = new ItemStack(Material.BUCKET, 1);
    item = Setname(item, ChatColor.DARK_BLUE + "Portable dustbin", " ");
    item = setDurability(item, 1);
    ShapedRecipe r = new ShapedRecipe(item);
    // Four iron ingots in a ring around an empty centre.
    r.shape(new String[] { " i ", "i i", " i " });
    r.setIngredient('i', Material.IRON_INGOT);
    getServer().addRecipe(r);
  }
  
  public void EnderbackpackRecipe()
  {
    ItemStack item = new ItemStack(Material.LEATHER, 1);
    item = Setname(item, ChatColor.AQUA + "Ender backpack", " ");
    item = setDurability(item, 1);
    ShapedRecipe r = new ShapedRecipe(item);
    r.shape(new String[] { "lll", "beb", "lll" });
    r.setIngredient('e', Material.ENDER_CHEST);
    r.setIngredient('b', Material.BLAZE_POWDER);
    r.setIngredient('l', Material.LEATHER);
    getServer().addRecipe(r);
  }
  
  public void GrandpaswalkingStickRecipe()
  {
    ItemStack item = new ItemStack(Material.STICK, 1);
    item = Setname(item, ChatColor.AQUA + "grandpa's walking stick", " ");
    
    item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
    item.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, 10);
    
    ShapedRecipe r = new ShapedRecipe(item);
    // Three logs down the middle column with six leather on the sides.
    r.shape(new String[] { "lwl", "lwl", "lwl" });
    r.setIngredient('w', Material.LOG);
    r.setIngredient('l', Material.LEATHER);
    getServer().addRecipe(r);
  }
  public void GrandmaswalkingStickRecipe()
  {
    ItemStack item = new ItemStack(Material.STICK, 1);
    item = Setname(item, ChatColor.AQUA + "grandma's walking stick", " ");
    
    item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 5);
    
    ShapedRecipe r = new ShapedRecipe(item);
    // Three logs in a single column.
    r.shape(new String[] { " w ", " w ", " w " });
    r.setIngredient('w', Material.LOG);
    getServer().addRecipe(r);
  }
  public void pEnchanterRecipe()
  {
    ItemStack pEnchanter = new ItemStack(Material.BOOK, 1);
    pEnchanter = Setname(pEnchanter, ChatColor.GOLD + "Portable Enchanter", " ");
    pEnchanter = setDurability(pEnchanter, 2);
    ShapedRecipe r = new ShapedRecipe(pEnchanter);
    r.shape(new String[] { " b ", "odo", "odo" });
    r.setIngredient('b', Material.BOOK);
    r.setIngredient('d', Material.DIAMOND);
    r.setIngredient('o', Material.OBSIDIAN);
    getServer().addRecipe(r);
  }
  
  public void pCrafterRecipe()
  {
    ItemStack pCrafter = new ItemStack(Material.BOOK, 1);
    pCrafter = Setname(pCrafter, ChatColor.GOLD + "Portable Crafter", " ");
    pCrafter = setDurability(pCrafter, 1);
    // Shapeless: one book and one crafting table anywhere in the grid.
    ShapelessRecipe r = new ShapelessRecipe(pCrafter);
    r.addIngredient(Material.BOOK);
    r.addIngredient(Material.WORKBENCH);
    getServer().addRecipe(r);
  }
  
  public void SuperMeatRecipe()
  {
    ItemStack supermeat = new ItemStack(Material.GRILLED_PORK, 1);
    // This is the only recipe with real lore text; the others pass a single space, which still
    // yields one lore line.
    supermeat = Setname(supermeat, ChatColor.GOLD + "Super meat", "It's delicious!");
    supermeat = setDurability(supermeat, 1);
    ShapedRecipe r = new ShapedRecipe(supermeat);
    r.shape(new String[] { " b ", " c ", " p " });
    r.setIngredient('b', Material.COOKED_BEEF);
    r.setIngredient('c', Material.COOKED_CHICKEN);
    r.setIngredient('p', Material.GRILLED_PORK);
    getServer().addRecipe(r);
  }
  
  /**
   * Mutates the given stack and returns that same stack. The description becomes its lore.
   */
  public ItemStack Setname(ItemStack item, String Name, String Description)
  {
    // getItemMeta returns a meta object not tied to the stack, so the new name takes effect only
    // once setItemMeta stores it back.
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(Name);
    item.setItemMeta(meta);
    // Runs after the name is stored because setLore reads the meta again; reading it before
    // setItemMeta would lose the name.
    return setLore(item, Description);
  }
  
  public ItemStack setLore(ItemStack item, String lore)
  {
    // Any existing lore is replaced by a list holding exactly one line, the given string, even
    // when it is blank.
    ItemMeta meta = item.getItemMeta();
    List<String> lines = new ArrayList<>();
    lines.add(lore);
    meta.setLore(lines);
    item.setItemMeta(meta);
    return item;
  }
  
  public ItemStack setDurability(ItemStack item, int damage)
  {
    // The int is narrowed to short, so values past 32767 wrap; for example 40000 becomes -25536,
    // while the values used here are 1 to 5.
    item.setDurability((short)damage);
    return item;
  }
}
