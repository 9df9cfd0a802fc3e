/*
 * Tab completion for the jps command. The first word offers Help, plus AccessLog when the sender
 * has its permission, narrowed by case-insensitive prefix. After the AccessLog word, the word
 * being typed is completed against the fixed search-parameter prefixes from getSearchParamSuggest,
 * each joined with its sample text.
 */
package gg.zenvitix.jpscore.command;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public class JpsTabCompHandler implements TabCompleter {
	private static Plugin plugin;

	public JpsTabCompHandler(Plugin plugin) {
		JpsTabCompHandler.plugin = plugin;
	}

	@Override
	public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias,
			String[] args) {
		// Either the command name or the alias must equal the jps word, ignoring case. Returning
		// null otherwise leaves completion to Bukkit's default handling.
		if (!command.getName().equalsIgnoreCase(ICommandWords.Jps.JPS.get())
				&& !alias.equalsIgnoreCase(ICommandWords.Jps.JPS.get())) {
			return null;
		}

		List<String> firstCommandList = new ArrayList<>();
		firstCommandList.add(ICommandWords.Jps.Help.get());
		if (JpsUtils.Players.hasPermission(sender, PermissionNode.JPS_ACCESS_LOG)) {
			firstCommandList.add(ICommandWords.Jps.AccessLog.get());
		}

		// An empty first word returns every permitted entry without filtering.
		if (args.length == 0 || YuiFrame.StringUtil.isEmpty(args[0])) {
			return firstCommandList;
		} else {
			if (args.length == 1) {
				List<String> resultList = new ArrayList<>();
				for (String maybe : firstCommandList) {
					if (maybe.toLowerCase().startsWith(args[0].toLowerCase())) {
						resultList.add(maybe);
					}
				}
				return resultList;
			} else if (YuiFrame.StringUtil.eq(args[0], ICommandWords.Jps.AccessLog.get())) {
				List<String> resultList = new ArrayList<>();

				final Map<String, String> searchParamSuggest = getSearchParamSuggest();

				// Only the last word is completed, so earlier parameters stay as typed.
				String lastInput = args[args.length - 1];

				if (YuiFrame.StringUtil.isEmpty(lastInput)) {
					resultList.addAll(searchParamSuggest.keySet());
					return resultList;
				}

				// Returns on the first key that fits, taken in HashMap iteration order, which is
				// unspecified. Typing "ip" fits both "ip:" and "ip6:", yet only one of them is
				// suggested. Typing "u:Ann" fits "u:" and yields "u:userName". Matching here is
				// case-sensitive.
				for (String match : searchParamSuggest.keySet()) {
					if (lastInput.startsWith(match) || match.startsWith(lastInput)) {
						resultList.add(match + searchParamSuggest.get(match));
						return resultList;
					}
				}
			}

			// Reached when no key fits or args[0] is not the AccessLog word. The returned list is
			// immutable.
			return Collections.emptyList();
		}
	}

	/**
	 * Builds a new map on each call, keyed by parameter prefix with sample text as the value.
	 */
	private static Map<String, String> getSearchParamSuggest() {
		final Map<String, String> paramInputSuggest = new HashMap<String, String>();
		paramInputSuggest.put("t:", "1w2d3h4m");
		paramInputSuggest.put("u:", "userName");
		paramInputSuggest.put("s:", "serverName");
		paramInputSuggest.put("ip:", "203.0.113.1");
		paramInputSuggest.put("ip6:", "1FFF::1");
		return paramInputSuggest;
	}
}
