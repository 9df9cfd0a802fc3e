/*
 * Holds a system string value of at most 25 characters, cut or rejected like the other DbVarchar
 * types.
 */
package gg.zenvitix.jpscore.db.def.varchar;

public final class SysStrVal extends DbVarchar {

    public SysStrVal(String value) {
        super(value, mSysStrVal);
    }

    public SysStrVal(String value, boolean cutEnable) {
        super(value, cutEnable, mSysStrVal);
    }

    public static SysStrVal instance(String value) {
        return new SysStrVal(value);
    }

    @Override
    public int hashCode() {
        // Gives 27 * 17 + val.hashCode(), that is 459 plus the value's hash.
        int hash = 27;
        int key = 17;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses String.equals directly, an exact comparison, rather than the DbVarchar overload.
        if (obj instanceof SysStrVal objDbVC && val.equals(objDbVC.val)) {
            return true;
        }
        return false;
    }
}
