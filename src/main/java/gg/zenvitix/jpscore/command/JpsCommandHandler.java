/*
 * Handles the jps command. With no arguments it runs Help directly. Otherwise it picks AccessLog
 * when the first word matches and Help for anything else, and hands over the argument array.
 */
package gg.zenvitix.jpscore.command;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.sub.core.AccessLog;
import gg.zenvitix.jpscore.command.sub.core.CoreSubCommand;
import gg.zenvitix.jpscore.command.sub.core.Help;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class JpsCommandHandler implements CommandExecutor {
	private static Plugin plugin;

	public JpsCommandHandler(Plugin plugin) {
		JpsCommandHandler.plugin = plugin;
	}

	@Override
	public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label, String[] args) {
		
		// The command name is compared ignoring case; any other name returns false without running
		// anything.
		if (!command.getName().equalsIgnoreCase(ICommandWords.Jps.JPS.get())) {
			return false;
		}
		
		if (args.length == 0) {
			Help help = new Help(sender);
			help.run(args);
			return true;
		}

		CoreSubCommand commandRunner;
		ICommandWords.Word subCmd = new ICommandWords.Word(args[0]);

		if (subCmd.equals(ICommandWords.Jps.AccessLog)) {
			commandRunner = new AccessLog(sender);
		} else {
			commandRunner = new Help(sender);
		}
		
		commandRunner.run(args);

		// Returns true whenever the name matched, regardless of what the sub-command did.
		return true;
	}
}
