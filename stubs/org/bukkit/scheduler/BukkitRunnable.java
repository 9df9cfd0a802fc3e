/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskAsynchronously(Plugin plugin) {
        Bukkit.getServer().runTaskAsynchronously(plugin, this);
    }

    public void runTask(Plugin plugin) {
        Bukkit.getServer().runTask(plugin, this);
    }
}
