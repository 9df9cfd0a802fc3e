package gg.zenvitix.jpscore.db.def;

/**
 * Position of an account in a balance ranking; 1 is the top.
 */
public class Rank extends AbstFieldDef<Integer> {
	protected final Integer val;

	@Override
	public Integer get() {return val;}

	public Rank(int rank) {
		val = rank;
	}

	/**
	 * Plain digits, as the ranking rows print "[rank]name".
	 */
	@Override
	public String toString() {return String.valueOf(val);}
}
