/*
 * Wraps a port number that is checked to lie in 0 to 65535 and is built from an int or a decimal
 * string; equality and hash follow the held value.
 */
package gg.zenvitix.jpscore.db.def;

import org.jetbrains.annotations.NotNull;

public class IpPort extends AbstFieldDef<Integer> {
	/**
	 * Each constant runs validate as the class loads, as any other instance does.
	 */
	public static final IpPort MinPortNum = instance(0);
	public static final IpPort MinecraftPort = instance(25565);
	public static final IpPort MaxPortNum = instance(65535);

	protected final Integer val;

	@Override
	public Integer get() {return val;}

	public IpPort(int port) {
		validate(port);
		val = port;
	}

	/**
	 * Non-numeric text such as "abc" becomes an IllegalArgumentException wrapping the
	 * NumberFormatException; out-of-range numbers throw from validate directly.
	 */
	public IpPort(@NotNull String port) {
		try {
			int input = Integer.parseInt(port);
			validate(input);
			val = input;
		} catch(NumberFormatException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static IpPort instance(int value) {return new IpPort(value);}

	private void validate(int input) {
		if(input < 0) {throw new IllegalArgumentException("input value is too small");}
		if(65535 < input) {throw new IllegalArgumentException("input value is too big");}
	}

	@Override
	public int hashCode() {
		// Integer.hashCode is the value itself, so port 25565 hashes to 29*11+25565 = 25884.
		int hash = 29;
		final int key = 11;
		hash = hash * key + val.hashCode();
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof IpPort objPort && val.equals(objPort.val)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {return "{IpPort:" + val + "}";}
}
