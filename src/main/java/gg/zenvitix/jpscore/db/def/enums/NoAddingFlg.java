package gg.zenvitix.jpscore.db.def.enums;

/**
 * The flag is inverted: true excludes the operation from counting, false includes it.
 */
public final class NoAddingFlg {

    /** True when the operation is marked as not counted. */
    public static final boolean DO_NOT_COUNT = true;
    /** False when the operation is marked as counted. */
    public static final boolean COUNTABLE = false;
}
