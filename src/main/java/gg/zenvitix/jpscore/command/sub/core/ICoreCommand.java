package gg.zenvitix.jpscore.command.sub.core;

/**
 * /jps command.
 */
public interface ICoreCommand {
}
