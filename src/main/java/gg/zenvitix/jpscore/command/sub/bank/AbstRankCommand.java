/*
 * Gives ranking commands one shared way to print a result row to the sender.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.command.def.IPermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.query.dto.VAccountRankResult;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

public abstract class AbstRankCommand  
extends BankSubCommand {

	public AbstRankCommand(IPermissionNode.Node permission, CommandSender sender) {
		super(permission, sender);
	}
	
	protected void sendRankingRowData(VAccountRankResult resultDataRow) {
		// Prints one line as "[ranking]name : balance", e.g. "[3]" followed directly by the name,
		// then " : " and the balance in unit form. No space separates the bracket and the name.
		JpsUtils.SendMessage.send(getSender(), 
			Component.text(
				YuiFrame.StringUtil.concat(
					 "[",resultDataRow.ranking.toString(),"]"
					,resultDataRow.name.get()
					," : "
					,resultDataRow.balance.toUnitString()
				)
			));
	}

}
