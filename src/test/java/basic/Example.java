/*
 * Builds a Mockito server, a deep-stubbed player steve and the enabled plugin, for the tests and
 * for main, which takes whole command lines as arguments. The static fields are shared:
 * StartupTest imports them, so each enable call replaces server, steve and plugin.
 */
package basic;

import static org.mockito.Mockito.*;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** The server's part: enables the plugin on a Mockito server, runs commands typed by Steve. */
public class Example
{
  public static Server server;
  public static Player steve;
  public static startup plugin;
  
  public static void enable(PluginManager pm)
  {
    server = mock(Server.class);
    steve = mock(Player.class, RETURNS_DEEP_STUBS);
    when(server.getPluginManager()).thenReturn(pm);
    when(server.getPlayer("Steve")).thenReturn(steve);
    when(server.getOnlinePlayers()).thenReturn(List.of(steve));
    // Set before enabling because the plugin reaches the server through Bukkit.
    Bukkit.setServer(server);
    pm.enablePlugin(plugin = new startup());
  }
  
  public static void run(String line)
  {
    // Splits on single spaces: the first word picks the command and the rest become its arguments,
    // as in "port Steve".
    String[] words = line.split(" ");
    plugin.getCommand(words[0]).execute(steve, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
  
  public static void main(String[] args)
  {
    enable(new PluginManager());
    for (String line : args) {
      run(line);
    }
    System.out.println(mockingDetails(steve).printInvocations() + mockingDetails(steve.getWorld()).printInvocations());
    server.getPluginManager().disablePlugin(plugin);
  }
}
