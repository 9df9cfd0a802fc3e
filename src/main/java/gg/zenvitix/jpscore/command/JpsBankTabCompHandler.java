/*
 * Supplies tab-completion candidates for the bank command, chosen by the position of the word
 * being typed. The first word lists only the sub-commands the sender has permission for. The
 * second and third words come from getSecondWordList and getThirdWordList, keyed on the chosen
 * sub-command, and the fourth offers player names only for Loan. Candidates for the first two
 * words are narrowed, ignoring case, to those starting with what has been typed. Third- and
 * fourth-word lists are returned as built.
 */
package gg.zenvitix.jpscore.command;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public class JpsBankTabCompHandler implements TabCompleter {
	/**
	 * This field is static, so each construction overwrites the plugin held for the whole class.
	 */
	private static Plugin plugin;

	public JpsBankTabCompHandler(Plugin plugin) {
		JpsBankTabCompHandler.plugin = plugin;
	}

	@Override
	public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias,
			String[] args) {

		// Either the command name or the bank alias is enough to proceed. Returning null otherwise
		// tells Bukkit this completer offers nothing of its own.
		if (!ICommandWords.Word.is(command.getName(), ICommandWords.JpsBank.JpsBank)
				&& !ICommandWords.Word.is(alias, ICommandWords.JpsBank.JpsBankAlias)) {
			return null;
		}

		List<String> resultList = new ArrayList<>();
		if (args.length == 0 || args.length == 1) {
			List<String> firstCommandList = new ArrayList<String>();
			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_HELP)) {
				firstCommandList.add(ICommandWords.JpsBank.Help.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_MONEY)) {
				firstCommandList.add(ICommandWords.JpsBank.Money.get());
			}

			// Loan is offered only when JpsBankSystem.isTranA_allowedServer() is also true, on top
			// of the permission.
			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_LOAN)
					&& JpsBankSystem.isTranA_allowedServer()) {
				firstCommandList.add(ICommandWords.JpsBank.Loan.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_PASSBOOK)) {
				firstCommandList.add(ICommandWords.JpsBank.PassBook.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_PAY)) {
				firstCommandList.add(ICommandWords.JpsBank.Pay.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_RANK)) {
				firstCommandList.add(ICommandWords.JpsBank.Rank.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_TOWN_RANK)) {
				firstCommandList.add(ICommandWords.JpsBank.TownRank.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_OP_GIVE)) {
				firstCommandList.add(ICommandWords.JpsBank.Give.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_OP_TOLL)) {
				firstCommandList.add(ICommandWords.JpsBank.Toll.get());
			}

			// With no arguments at all, the full permitted list is returned without filtering.
			if (args.length == 0) {
				return firstCommandList;
			}

			// Case-insensitive prefix filter: typing "PA" keeps every entry whose lowercase form
			// starts with "pa".
			for (String maybe : firstCommandList) {
				if (maybe.toLowerCase().startsWith(args[0].toLowerCase())) {
					resultList.add(maybe);
				}
			}
			return resultList;
		} else {
			// From the second word on, args[0] is taken as the sub-command whether or not the
			// sender may use it. Permission checks, where any exist, sit inside the branches
			// below.
			ICommandWords.Word subCmd = new ICommandWords.Word(args[0]);

			if (args.length == 2) {
				List<String> secondWordList = getSecondWordList(sender, subCmd, args[1]);
				for (String maybe : secondWordList) {
					if (maybe.toLowerCase().startsWith(args[1].toLowerCase())) {
						resultList.add(maybe);
					}
				}
				return resultList;
			} else if (args.length == 3) {
				// Third-word suggestions are returned without being prefix-filtered against
				// args[2].
				return getThirdWordList(sender, subCmd, args[2]);
			} else if (args.length == 4) {
				List<String> fourthWordList = new ArrayList<String>();
				// Only Loan has a fourth word. It gets the player names that
				// JpsUtils.Players.getAllPlayerNameList returns for args[3], without the prefix
				// filter used for earlier words.
				if (ICommandWords.JpsBank.Loan.equals(subCmd)
						&& JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_LOAN)) {
					List<PlayerName> names = JpsUtils.Players.getAllPlayerNameList(args[3]);
					for (PlayerName name : names) {
						fourthWordList.add(name.get());
					}
				}
				resultList.addAll(fourthWordList);
				return resultList;
			} else {
				// Five or more words get an empty list, so no suggestions are shown.
				return resultList;
			}
		}
	}

	/**
	 * Builds candidates for the word after the sub-command. input is the partial word and is
	 * passed to the player-name lookup; the caller then filters the result again by prefix.
	 */
	@NotNull
	private ArrayList<String> getSecondWordList(CommandSender sender, ICommandWords.Word subCmd, String input) {
		ArrayList<String> secondWordList = new ArrayList<String>();
		// After the help word, the same permission-gated sub-command words are offered as for the
		// first word. Here Loan needs only its permission, without the server check used there.
		if (ICommandWords.JpsBank.Help.equals(subCmd)) {
			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_MONEY)) {
				secondWordList.add(ICommandWords.JpsBank.Money.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_LOAN)) {
				secondWordList.add(ICommandWords.JpsBank.Loan.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_PASSBOOK)) {
				secondWordList.add(ICommandWords.JpsBank.PassBook.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_PAY)) {
				secondWordList.add(ICommandWords.JpsBank.Pay.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_RANK)) {
				secondWordList.add(ICommandWords.JpsBank.Rank.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_TOWN_RANK)) {
				secondWordList.add(ICommandWords.JpsBank.TownRank.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_OP_GIVE)) {
				secondWordList.add(ICommandWords.JpsBank.Give.get());
			}

			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_OP_TOLL)) {
				secondWordList.add(ICommandWords.JpsBank.Toll.get());
			}
		} else if (ICommandWords.JpsBank.Money.equals(subCmd) || ICommandWords.JpsBank.Pay.equals(subCmd)) {
			// Money and Pay suggest player names from getAllPlayerNameList(input), with no
			// permission check in this branch.
			List<PlayerName> names = JpsUtils.Players.getAllPlayerNameList(input);
			for (int idx = 0; idx < names.size(); ++idx) {
				secondWordList.add(names.get(idx).get());
			}
		} else if (ICommandWords.JpsBank.Loan.equals(subCmd)) {
			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_LOAN)) {
				secondWordList.add(ICommandWords.JpsBank.Loan_In.get());
				secondWordList.add(ICommandWords.JpsBank.Loan_Rtn.get());
			}
		} else if (ICommandWords.JpsBank.PassBook.equals(subCmd)) {
			// no suggestions for passbook
		} else if (ICommandWords.JpsBank.Rank.equals(subCmd) || ICommandWords.JpsBank.TownRank.equals(subCmd)) {
			// This is a fixed hint, not a usable value. After the caller's prefix filter it
			// remains only while the typed word is empty or a prefix of the hint; typing "3", for
			// example, removes it.
			secondWordList.add("(page-number) or [name]");
		} else if (ICommandWords.JpsBank.Give.equals(subCmd)) {
			if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_OP_GIVE)) {
				List<PlayerName> names = JpsUtils.Players.getAllPlayerNameList(input);
				for (int idx = 0; idx < names.size(); ++idx) {
					secondWordList.add(names.get(idx).get());
				}
			}
		} else if (ICommandWords.JpsBank.Toll.equals(subCmd)) {
			if (sender.hasPermission(PermissionNode.JPS_BANK_OP_TOLL.get())) {
				List<PlayerName> names = JpsUtils.Players.getAllPlayerNameList(input);
				for (int idx = 0; idx < names.size(); ++idx) {
					secondWordList.add(names.get(idx).get());
				}
			}
		}
		// PassBook and any sub-command not matched above leave the list empty.
		return secondWordList;
	}

	/**
	 * The input parameter is not read. Each result is either empty or holds the single
	 * sample-amount hint.
	 */
	@NotNull
	private ArrayList<String> getThirdWordList(CommandSender sender, ICommandWords.Word subCmd, String input) {
		if (ICommandWords.JpsBank.Help.equals(subCmd)) {
			return new ArrayList<>();
		} else if (ICommandWords.JpsBank.Money.equals(subCmd)) {
			return new ArrayList<>();
		} else if (ICommandWords.JpsBank.PassBook.equals(subCmd)) {
			return new ArrayList<>();
		} else if (ICommandWords.JpsBank.Rank.equals(subCmd)) {
			return new ArrayList<>();
		} else if (ICommandWords.JpsBank.TownRank.equals(subCmd)) {
			return new ArrayList<>();
		} else {
			// The hint is the sample amount "0.1" followed by a parenthesised note built around
			// JpsBankSystem.UnitJP.
			String amountSuggest = YuiFrame.StringUtil.concat("0.1 (", JpsBankSystem.UnitJP, "の数値を入力)");
			ArrayList<String> thirdWordList = new ArrayList<String>();
			if (ICommandWords.JpsBank.Loan.equals(subCmd)) {
				if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_BANK_LOAN)) {
					thirdWordList.add(amountSuggest);
				}
			} else if (ICommandWords.JpsBank.Pay.equals(subCmd)) {
				// Pay offers the hint without a permission check.
				thirdWordList.add(amountSuggest);
			} else if (ICommandWords.JpsBank.Give.equals(subCmd)) {
				if (sender.hasPermission(PermissionNode.JPS_BANK_OP_GIVE.get())) {
					thirdWordList.add(amountSuggest);
				}
			} else if (ICommandWords.JpsBank.Toll.equals(subCmd)) {
				if (sender.hasPermission(PermissionNode.JPS_BANK_OP_TOLL.get())) {
					thirdWordList.add(amountSuggest);
				}
			}
			// Words with no branch above, such as unknown sub-commands, return the empty list.
			return thirdWordList;
		}
	}
}
