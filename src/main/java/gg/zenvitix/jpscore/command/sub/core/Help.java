/*
 * Help subcommand that accepts any arguments and sends the sender one fixed line of text. It is
 * guarded by the JPS_HELP permission.
 */
package gg.zenvitix.jpscore.command.sub.core;

import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;

public class Help extends CoreSubCommand {
    public Help(CommandSender sender) {
        super(PermissionNode.JPS_HELP, sender);
    }

    @Override
    protected boolean validate(String[] args) {
        // Unlike the other subcommands here, this one does not check args[0] or anything else.
        return true;
    }

    @Override
    protected void runCommand() {
        JpsUtils.SendMessage.send(this.getSender(), Component.text("this is jps command"));
    }
}
