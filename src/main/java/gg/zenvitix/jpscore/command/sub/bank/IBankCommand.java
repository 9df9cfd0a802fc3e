package gg.zenvitix.jpscore.command.sub.bank;

/** Marker for the JpsBank sub commands. */
public interface IBankCommand {
	
}
