/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    /** The online player with this id, or null. */
    Player getPlayer(UUID id);

    PluginManager getPluginManager();

    Messenger getMessenger();

    /** Runs the task off the main thread (the scheduler of a real server). */
    void runTaskAsynchronously(Plugin plugin, Runnable task);

    /** Runs the task on the main thread. */
    void runTask(Plugin plugin, Runnable task);
}
