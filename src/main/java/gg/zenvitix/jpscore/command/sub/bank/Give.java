/*
 * Implements the operator give command, which credits a player with money from the system.
 * validate resolves the target's UUID by name, parses the amount and joins any remaining words
 * into a passbook note, keeping each in a field. runCommand sends these to the bank API, then
 * notifies the operator and, if reachable, the recipient.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.math.BigDecimal;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

public class Give
extends BankSubCommand {
	
	PlayerUuidStr whoGets;
	PluginName pluginName;
	MoneyJp amount;
	PassBookNote note;
	
	public Give(CommandSender sender) {
		super(PermissionNode.JPS_BANK_OP_GIVE, sender);
	}

	@Override
	protected boolean validate(String[] args) {
		// The arguments are the give word, the player name and the amount, followed by optional
		// note words.
		if(YuiFrame.CollectionUtil.isEmpty(args)
			|| args.length < 3) {
			throw new IllegalArgumentException("not enough params");
		}
		
		if(ICommandWords.Word.is(args[0],ICommandWords.JpsBank.Give)) {
			String toUser   = args[1];
			String amountStr   = args[2];
			try {
				PlayerName toUserName = new PlayerName( toUser );
				Query_M_Player qmp = new Query_M_Player();
				whoGets = qmp.getPlayerUuidByName(
					toUserName 
				);
			}catch(Exception e) {
				// Any lookup failure, including an invalid name, is reported as an unknown player.
				throw new IllegalArgumentException("no such player named \"" + toUser + "\"",e);
			}
			
			try {
				// BigDecimal keeps the decimal text exact, so "1234.5" stays 1234.5. Text such as
				// "12a" fails here.
				BigDecimal amountLng = new BigDecimal(amountStr);
				amount         = new MoneyJp( amountLng );
			}catch(NumberFormatException e){
				throw new IllegalArgumentException("giving amount format is wrong",e);
			}

			StringBuilder noteTmp = new StringBuilder("");
			if(args.length > 3) {
				// Note words from index 3 on are joined by single spaces, so [give, name, 100,
				// first, prize] gives "first prize". With exactly three arguments the note is
				// empty.
				for(int idx=3; idx < args.length;++idx) {
					if(idx != 3) {
						noteTmp.append( " " );
					}
					noteTmp.append( args[idx] );
				}
			}
			note = PassBookNote.instance(noteTmp.toString());
			
			pluginName = JpsConst.pluginName;
			
		}else {
			throw new IllegalArgumentException("wrong command body");
		}
		return true;
	}

	@Override
	protected void runCommand() {
		// The grant is passed with AddableToDailyEarnAmount.NO. A failed response is rethrown
		// below for SubCommand.run to report.
		JpsApiResponse<Boolean> apiResult = JpsCore.API().JpsBankApi()
		.giveBySystem(whoGets, pluginName, amount, note,IJpsBankApi.AddableToDailyEarnAmount.NO);
		
		if(apiResult.isSuccess()) {
			TextComponent paidMessage 
			= Component.text(
				YuiFrame.StringUtil.concat(
					  "You(System) gave "
					, amount.toUnitString()
					, " to "
					, JpsUtils.Players.getPlayerNameByUuid(whoGets).get()
				));
			JpsUtils.SendMessage.send(getSender(),paidMessage);
			
			TextComponent receiveMessage 
			= Component.text(
				YuiFrame.StringUtil.concat(
					  "You received "
					, amount.toUnitString()
					, " from "
					, pluginName.get()
				));
			try {
				// Bukkit.getPlayer returns null when the recipient is offline. Any exception while
				// notifying is swallowed, so the operator's success message stands as the only
				// report.
				JpsUtils.SendMessage.send(Bukkit.getPlayer( whoGets.getUid() ),receiveMessage);
			}catch(Exception e) {
				//player might go out of server while running.
			}
		}else {
			throw apiResult.getException();
		}
	}

}
