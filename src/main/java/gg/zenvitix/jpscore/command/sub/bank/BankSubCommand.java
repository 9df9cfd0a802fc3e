/*
 * Base for bank sub commands: it tags SubCommand with the IBankCommand marker and passes the
 * permission node and sender on unchanged.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.command.def.IPermissionNode;
import gg.zenvitix.jpscore.command.sub.SubCommand;

import org.bukkit.command.CommandSender;

public abstract class BankSubCommand 
extends SubCommand 
implements IBankCommand {

	public BankSubCommand(IPermissionNode.Node permission, CommandSender sender) {
		super(permission, sender);
	}

}
