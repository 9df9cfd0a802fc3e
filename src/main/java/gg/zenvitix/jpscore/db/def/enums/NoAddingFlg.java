package gg.zenvitix.jpscore.db.def.enums;

/**
 * The flag is inverted: true excludes the operation from counting, false includes it.
 */
public final class NoAddingFlg {

    /** Если операция отмечена как не учитываемая при подсчёте, то флаг принимает значение истина */
    public static final boolean DO_NOT_COUNT = true;
    /** Если операция отмечена как учитываемая при подсчёте, то флаг принимает значение ложь */
    public static final boolean COUNTABLE = false;
}
