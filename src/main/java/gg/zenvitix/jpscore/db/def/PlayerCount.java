/*
 * Wraps a non-negative player count built from an int or a decimal string; a negative value or
 * non-numeric text throws IllegalArgumentException.
 */
package gg.zenvitix.jpscore.db.def;

import org.jetbrains.annotations.NotNull;

public class PlayerCount extends AbstFieldDef<Integer> {
	protected final Integer val;

	@Override
	public Integer get() {return val;}

	public PlayerCount(int amount) {
		validate(amount);
		val = amount;
	}

	public PlayerCount(@NotNull String amount) {
		try {
			int input = Integer.parseInt(amount);
			validate(input);
			val = input;
		} catch(NumberFormatException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static PlayerCount instance(int value) {return new PlayerCount(value);}
	
	/**
	 * Overloads the inherited static get for PlayerCount arguments and prints plain digits via %d,
	 * or "null" when the wrapper is null.
	 */
	public static String get(PlayerCount instance) {
		if(instance == null) return "null";
		return String.format("%d", instance.val);
	}

	private void validate(int input) {
		if(input < 0) {throw new IllegalArgumentException("input value is too small");}
	}

	@Override
	public int hashCode() {
		// For a count of 5 this gives 29*13+5 = 382.
		int hash = 29;
		final int key = 13;
		hash = hash * key + val.hashCode();
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof PlayerCount objCount && val.equals(objCount.val)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {return "{PlayerCount:" + val + "}";}

	/** 数値右寄せ 3桁 単位人を付けて返す */
	public String toStringUnit(){
		// %3d right-aligns to width three, so 7 gives "  7人"; counts above 999 widen the field
		// instead of being cut.
		return String.format("%3d", val) + "人";
	}
}
