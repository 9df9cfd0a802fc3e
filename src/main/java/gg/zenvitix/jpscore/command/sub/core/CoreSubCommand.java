/*
 * Common base for the core command's subcommands. It combines SubCommand with the ICoreCommand
 * marker and passes the permission and sender through.
 */
package gg.zenvitix.jpscore.command.sub.core;

import gg.zenvitix.jpscore.command.def.IPermissionNode;
import gg.zenvitix.jpscore.command.sub.SubCommand;

import org.bukkit.command.CommandSender;

public abstract class CoreSubCommand extends SubCommand implements ICoreCommand {
    public CoreSubCommand(IPermissionNode.Node permission, CommandSender sender) {
        super(permission, sender);
    }
}
