/*
 * Runs a sub command in three fixed steps: check the sender's permission node, call validate to
 * parse and check the arguments, then call runCommand. Subclasses store parsed values in fields
 * during validate and read them in runCommand, so runCommand relies on validate having passed
 * first. Each failure is reported to the sender as red text.
 */
package gg.zenvitix.jpscore.command.sub;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.IPermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.define.exception.JpsException;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Color;
import org.bukkit.command.CommandSender;

public abstract class SubCommand {
	
	private final IPermissionNode.Node permission; 
	private final CommandSender sender;
	protected CommandSender getSender() {
		return sender;
	}
	
	public SubCommand(IPermissionNode.Node permission,CommandSender sender) {
		this.permission = permission;
		this.sender = sender;
	}
	
	/**
	 * 引数で受け取ったargsが、実行すべきコマンドの指定と適合するかを検証します
	 * @param args
	 * @return validationの結果 (true = パス)
	 * @throws IllegalArgumentException
	 */
	protected abstract boolean validate(String[] args) throws IllegalArgumentException ;   
	
	protected abstract void runCommand();
	
	public final void run(String[] args) {
		if(! JpsUtils.Players.hasPermission(sender, permission )) {
			JpsUtils.SendMessage.send(sender,ICommandWords.Message.PermissionError);
			return;
		}
		try {
			boolean validateResult = validate(args);
			// A false result is turned into an exception so both kinds of rejection share the
			// message below. Only IllegalArgumentException and its subclasses are caught; anything
			// else thrown by validate leaves run.
			if(! validateResult) {
				  throw new IllegalArgumentException("command validation has failed");
			}
		}catch(IllegalArgumentException e) {
			TextComponent c = Component.text("unable to run the command: " + e.getMessage()).color(JpsUtils.Str.tc(Color.RED));
			JpsUtils.SendMessage.send(sender, c);
			return;
		}
		
		try {
			runCommand();
		}catch(JpsException e) {
			TextComponent c = Component.text("failed to run the command: " + e.getMessage()).color(JpsUtils.Str.tc(Color.RED));
			JpsUtils.SendMessage.send(sender, c);
			// A JpsException only logs a warning, while any other exception is logged as a
			// failure.
			JpsUtils.Logging.warning(e);
		}catch(Exception e) {	
			TextComponent c = Component.text("failed to run the command: " + e.getMessage()).color(JpsUtils.Str.tc(Color.RED));
			JpsUtils.SendMessage.send(sender, c);
			JpsUtils.Logging.fail("user running command occurred an ERROR");
			JpsUtils.Logging.fail(e);
		}
	}

		 
}
