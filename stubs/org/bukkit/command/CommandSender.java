/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    /** True when the node is granted to this sender, here by a default of plugin.yml. */
    boolean hasPermission(String node);
}
