/*
 * Base for fixed-width text column values. The constructor fixes a length limit once, then stores
 * the input padded with spaces or cut to that width, so val holds exactly colLength characters.
 * Subclasses choose the width and override hashCode and equals with their own type checks.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import gg.zenvitix.jpscore.db.def.AbstFieldDef;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.Arrays;

import pro.eng.yui.yuiframe.YuiFrame;

public abstract class DbChar extends AbstFieldDef<String> {
    protected final String val;
    public String get ( ) { return val; }

    /**
     * Write-once: a second setLimit call throws JpsException, so the width cannot change after
     * construction.
     */
    private Integer limitLen = null;
    private void setLimit (int value) {
        if (limitLen == null)
            limitLen = value;
        else
            throw new JpsException(new IllegalStateException("limit is already set"));
    }
    public int colLength ( ) { return limitLen == null ? 0 : limitLen; }

    protected DbChar(String value, Integer limitLength) {
        setLimit(limitLength);
        this.val = trimInLen(value);
    }

    public boolean isInLen (String value) {
        if (value == null) value = "";
        return value.length() <= colLength();
    }

    /**
     * Pads the value with spaces up to the limit length,
     * or truncates it to the limit length when it is longer.
     */
    public String trimInLen(String value) {
        if (value == null) value = "";
        if (isInLen(value)) {
            // With a limit of 6, "abc" gives a four-slot array of "abc" and three spaces, joined
            // to "abc   ". "abcdefgh" falls through to the substring and becomes "abcdef". Null is
            // treated as empty and becomes six spaces.
            String[] spaces = new String[colLength() - value.length() + 1];
            Arrays.fill(spaces, " ");
            spaces[0] = value;
            return YuiFrame.StringUtil.concat(spaces);
        }
        return value.substring(0, colLength());
    }

    @Override
    public int hashCode ( ) {
        int hash = 27, key = 19;
        return hash * key
                + val.hashCode()
                ;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DbChar dobj && YuiFrame.StringUtil.eqCase(this.val, dobj.val))
            return true;
        return false;
    }

    @Override
    public String toString() {
        return get();
    }
}
