/*
 * Checks a remote version file when constructed and, if the text differs from the running version,
 * downloads the matching jar. Both requests use the updater.url system property with the slug
 * appended, followed by .version or .jar.
 */
package basic;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class Updater
{
  public enum UpdateType { DEFAULT }
  
  // A newer <slug>.jar goes into plugins/update, which the server installs on its next start.
  public Updater(startup plugin, String slug, File file, UpdateType type, boolean announce)
  {
    String url = System.getProperty("updater.url") + "/" + slug;
    try (InputStream in = new URL(url + ".version").openStream())
    {
      String latest = new String(in.readAllBytes()).trim();
      // This is a plain text comparison: "2.0" against a running "1.0" downloads, and identical
      // text skips the download.
      boolean newer = !latest.equals(plugin.getDescription().getVersion());
      if (newer)
      {
        File update = new File(file.getParentFile(), "update");
        update.mkdirs();
        try (InputStream jar = new URL(url + ".jar").openStream()) {
          Files.write(new File(update, file.getName()).toPath(), jar.readAllBytes());
        }
      }
      if (announce) {
        System.out.println("[Slimefun] Newest version: " + latest + (newer ? ", downloaded" : ""));
      }
    }
    catch (Exception e)
    {
      // Any failure, whether fetching, reading or writing, is only printed, so constructing an
      // Updater never throws.
      System.out.println("[Slimefun] Update check failed: " + e);
    }
  }
}
