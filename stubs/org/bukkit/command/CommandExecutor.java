/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
