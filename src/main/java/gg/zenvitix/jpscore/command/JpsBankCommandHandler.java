/*
 * Routes the bank command to one newly built sub-command object per call. onCommand checks the
 * command name and picks the runner from the first argument via getBankSubCommand. It then hands
 * the runner's run method the argument array. No argument, the help word or any unrecognised word
 * leads to Help.
 */
package gg.zenvitix.jpscore.command;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.sub.bank.BankSubCommand;
import gg.zenvitix.jpscore.command.sub.bank.Give;
import gg.zenvitix.jpscore.command.sub.bank.Help;
import gg.zenvitix.jpscore.command.sub.bank.Loan;
import gg.zenvitix.jpscore.command.sub.bank.Money;
import gg.zenvitix.jpscore.command.sub.bank.PassBook;
import gg.zenvitix.jpscore.command.sub.bank.Pay;
import gg.zenvitix.jpscore.command.sub.bank.Rank;
import gg.zenvitix.jpscore.command.sub.bank.Toll;
import gg.zenvitix.jpscore.command.sub.bank.TownRank;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class JpsBankCommandHandler implements CommandExecutor {
	/**
	 * This field is static, so each construction overwrites the plugin held for the whole class.
	 */
	private static Plugin plugin;

	public JpsBankCommandHandler(Plugin plugin) {
		JpsBankCommandHandler.plugin = plugin;
	}

	@Override
	public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label, String[] args) {

		if (!ICommandWords.Word.is(command.getName(), ICommandWords.JpsBank.JpsBank)) {
			return false;
		}

		BankSubCommand commandRunner;
		// No arguments and an explicit help word both run Help. args is replaced by a one-element
		// array holding only the help word, so "/jpsbank" and "/jpsbank help extra" give Help the
		// same single-entry array.
		if (args.length == 0 || ICommandWords.Word.is(args[0], ICommandWords.JpsBank.Help)) {
			commandRunner = new Help(sender);
			args = new String[] { ICommandWords.JpsBank.Help.get() };
		} else {
			ICommandWords.Word subCmd = new ICommandWords.Word(args[0]);
			commandRunner = getBankSubCommand(sender, subCmd);
		}
		// The sub-command receives args with the sub-command word still at index 0 and its
		// parameters from index 1 on.
		commandRunner.run(args);

		// Once the command name matches, this returns true whatever the sub-command did, so Bukkit
		// never falls back to printing the usage text.
		return true;
	}

	@NotNull
	private static BankSubCommand getBankSubCommand(@NotNull CommandSender sender, ICommandWords.Word subCmd) {
		if (subCmd.equals(ICommandWords.JpsBank.Money)) {
			return new Money(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.Pay)) {
			return new Pay(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.PassBook)) {
			return new PassBook(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.Rank)) {
			return new Rank(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.TownRank)) {
			return new TownRank(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.Loan)) {
			return new Loan(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.Toll)) {
			return new Toll(sender);
		} else if (subCmd.equals(ICommandWords.JpsBank.Give)) {
			return new Give(sender);
		} else {
			return new Help(sender);
		}
	}
}
