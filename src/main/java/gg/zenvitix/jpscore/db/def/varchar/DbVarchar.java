/*
 * Base for length-limited string values: each constructor fixes the limit once, then either cuts
 * the value to it or throws JpsException, and stores the result in the final val. isInLen and
 * trimInLen read the limit through maxLength, so they rely on it being set first in the
 * constructor. Subclasses supply the limit from ColLength along with their own hashCode, equals
 * and static instance factories.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import gg.zenvitix.jpscore.db.def.AbstFieldDef;
import gg.zenvitix.jpscore.define.exception.JpsException;

import pro.eng.yui.yuiframe.YuiFrame;

public abstract class DbVarchar extends AbstFieldDef<String> implements ColLength {

    protected final String val;

    @Override
    public String get() {
        return val;
    }

    /**
     * Null until the constructor calls setLimit; maxLength reports it as 0 until then.
     */
    private Integer limitLen = null;

    private void setLimit(int value) {
        if (limitLen == null) {
            limitLen = value;
            return;
        }
        throw new JpsException(new IllegalStateException("limit is already set"));
    }

    public int maxLength() {
        return limitLen == null ? 0 : limitLen;
    }

    protected DbVarchar(String value, Integer limitLength) {
        this(value, false, limitLength);
    }

    protected DbVarchar(String value, boolean cutEnable, Integer limitLength) {
        // Must come before the checks below, since isInLen reads the limit through maxLength.
        setLimit(limitLength);
        if (cutEnable) {
            val = trimInLen(value);
        } else {
            // For example, with limit 16 a 20-character value throws here with a message naming 16
            // and 20.
            if (!isInLen(value)) {
                throw new JpsException(new IllegalArgumentException(YuiFrame.StringUtil.concat(
                    "too long value.",
                    "limit length is ",
                    String.valueOf(maxLength()),
                    " but got value length ",
                    String.valueOf(value.length()),
                    " Note:Constructor argument says cut DISABLED"
                )));
            }
            val = value;
        }
    }

    public boolean isInLen(String value) {
        // A null value counts as empty, so it always fits.
        if (value == null) {
            value = YuiFrame.StrConst.EMPTY;
        }
        return value.length() <= maxLength();
    }

    public String trimInLen(String value) {
        if (isInLen(value)) {
            return value;
        }
        // Keeps the first maxLength characters, so 60 characters cut to limit 50 leave the first
        // 50.
        return value.substring(0, maxLength());
    }

    /**
     * Static methods are hidden, not overridden, so calling this on DbVarchar itself always
     * throws; each subclass declares its own instance.
     */
    public static DbVarchar instance(String value) {
        throw new UnsupportedOperationException("this must be implemented by sub-class");
    }

    @Override
    public int hashCode() {
        int hash = 27;
        int key = 18;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DbVarchar objDbVC) {
            // Binds to the DbVarchar overload below, so two DbVarchar values of any subclasses are
            // compared by their strings.
            return equals(objDbVC);
        }
        return false;
    }

    public boolean equals(DbVarchar other) {
        return YuiFrame.StringUtil.eqCase(val, other.val);
    }

    @Override
    public String toString() {
        return get();
    }
}
