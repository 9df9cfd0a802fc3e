/*
 * Prints the JpsBank usage list, showing a line only for each command whose permission node the
 * sender holds. validate only checks that the first argument is the help word. runCommand sends a
 * header, then up to five colored usage lines for money, pay, passbook, give and toll.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Color;
import org.bukkit.command.CommandSender;

public class Help 
extends BankSubCommand {
	
	public Help(CommandSender sender) {
		super(PermissionNode.JPS_BANK_HELP, sender);
	}

	@Override
	protected boolean validate(String[] args) {
		// Callers must pass at least one argument, since args[0] is read directly.
		if(ICommandWords.Word.is(args[0],ICommandWords.JpsBank.Help)) {
			return true;
		}else {
			throw new IllegalArgumentException("wrong command body");
		}
	}

	@Override
	protected void runCommand() {
		// The header is sent regardless of permissions, so a sender with none of the five nodes
		// sees only this line.
		JpsUtils.SendMessage.send(getSender(),Component.text("These are JpsBank commands:"));
		
		// Each line's permission is tested with Bukkit's hasPermission on the node string. This is
		// separate from the node check SubCommand.run makes for help itself.
		if(getSender().hasPermission(PermissionNode.JPS_BANK_MONEY.get())) {
			JpsUtils.SendMessage.send(getSender()
				,
				Component.text("/jpsbank money ").color(JpsUtils.Str.tc(Color.GREEN))
				.append(
					Component.text("現在の所持金を表示します").color(JpsUtils.Str.tc(Color.WHITE))
				)
			);
		}
		
		if(getSender().hasPermission(PermissionNode.JPS_BANK_PAY.get())) {
			// Only the example arguments "playerName 1234.5 " are italic, and they inherit green
			// from the parent, while the explanation parts set white. The Japanese text says the
			// amount is sent to the named player.
			JpsUtils.SendMessage.send(getSender()
				,
				Component.text("/jpsbank pay ").color(JpsUtils.Str.tc(Color.GREEN))
				.append(
					Component.text("playerName 1234.5 ").decorate(TextDecoration.ITALIC)
				)
				.append(
					Component.text("playerName").decorate(TextDecoration.ITALIC).color(JpsUtils.Str.tc(Color.WHITE))
				)
				.append(
					Component.text("に、").color(JpsUtils.Str.tc(Color.WHITE))
				)
				.append(
					Component.text("1234.5JP").decorate(TextDecoration.ITALIC).color(JpsUtils.Str.tc(Color.WHITE))
				)
				.append(
					Component.text("を送金します").color(JpsUtils.Str.tc(Color.WHITE))
				)
			);
		}
		if(getSender().hasPermission(PermissionNode.JPS_BANK_PASSBOOK.get())) {
			JpsUtils.SendMessage.send(getSender()
				,
				Component.text("/jpsbank passbook ").color(JpsUtils.Str.tc(Color.GREEN))
				.append(
					Component.text("通帳を取得します").color(JpsUtils.Str.tc(Color.WHITE))
				)
			);
		}
		if(getSender().hasPermission(PermissionNode.JPS_BANK_OP_GIVE.get())) {
			// Here color and italic are set on the parent after the first append, so the whole
			// line inherits italic and the example arguments inherit green. Children override only
			// the color. The text says the system grants the amount to the player.
			JpsUtils.SendMessage.send(getSender()
				,
				Component.text("/jpsbank give ").color(JpsUtils.Str.tc(Color.GREEN)).append(
						Component.text("playerName 1234.5 ")
				).color(JpsUtils.Str.tc(Color.GREEN)).decorate(TextDecoration.ITALIC)
					.append(
							Component.text("システムから").color(JpsUtils.Str.tc(Color.WHITE))
					).append(
							Component.text("playerName").color(JpsUtils.Str.tc(Color.WHITE)).decorate(TextDecoration.ITALIC)
					)
					.append(
						Component.text("に").color(JpsUtils.Str.tc(Color.WHITE))
					).append(
						Component.text("1234.5JP").color(JpsUtils.Str.tc(Color.WHITE)).decorate(TextDecoration.ITALIC)
					).append(
						Component.text("を付与します").color(JpsUtils.Str.tc(Color.WHITE))
					)
			);
		}
		if(getSender().hasPermission(PermissionNode.JPS_BANK_OP_TOLL.get())) {
			// Styled the same way as the give line; the text says the system takes the amount from
			// the player.
			JpsUtils.SendMessage.send(getSender()
				,
				Component.text("/jpsbank toll ").color(JpsUtils.Str.tc(Color.GREEN)).append(
						Component.text("playerName 1234.5 ")
				).color(JpsUtils.Str.tc(Color.GREEN)).decorate(TextDecoration.ITALIC)
					.append(
							Component.text("システムが").color(JpsUtils.Str.tc(Color.WHITE))
					).append(
							Component.text("playerName").color(JpsUtils.Str.tc(Color.WHITE)).decorate(TextDecoration.ITALIC)
					)
					.append(
						Component.text("から").color(JpsUtils.Str.tc(Color.WHITE))
					).append(
						Component.text("1234.5JP").color(JpsUtils.Str.tc(Color.WHITE)).decorate(TextDecoration.ITALIC)
					).append(
						Component.text("を剥奪します").color(JpsUtils.Str.tc(Color.WHITE))
					)
			);
		}
	}
}
