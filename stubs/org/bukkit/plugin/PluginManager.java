/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** Keeps the listener's @EventHandler methods, to be called for the events the server fires. */
    void registerEvents(Listener listener, Plugin plugin);
}
