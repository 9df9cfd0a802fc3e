/*
 * Holds a UUID as 32 characters with no hyphens, on top of DbChar with a fixed length of 32. A
 * UUID object comes in through fromUUID. A string may come in either hyphenated with 36
 * characters, which is reparsed and stripped, or bare, which must pass validateFormat. getUid
 * rebuilds the hyphenated text and parses it back into a UUID.
 */
package gg.zenvitix.jpscore.define;

import gg.zenvitix.jpscore.db.def.strChar.DbChar;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public class UuidStr extends DbChar {

    @Override
    public String get() {
        return strUuid;
    }

    public String getUidStr() {
        return getUid().toString();
    }

    /**
     * The text is parsed by UUID.fromString, so stored letters outside hex digits throw
     * IllegalArgumentException here even though validateFormat accepted them.
     */
    public UUID getUid() {
        char[] chSeq = get().toCharArray();
        // split the 32 hex chars into the 8-4-4-4-12 groups of a UUID
        final char[] uidChr1 = Arrays.copyOfRange(chSeq, 0, 8);
        final char[] uidChr2 = Arrays.copyOfRange(chSeq, 8, 12);
        final char[] uidChr3 = Arrays.copyOfRange(chSeq, 12, 16);
        final char[] uidChr4 = Arrays.copyOfRange(chSeq, 16, 20);
        final char[] uidChr5 = Arrays.copyOfRange(chSeq, 20, 32);

        String uidStr = YuiFrame.StringUtil.concat(
                String.valueOf(uidChr1), "-", String.valueOf(uidChr2), "-",
                String.valueOf(uidChr3), "-", String.valueOf(uidChr4), "-", String.valueOf(uidChr5)
        );
        return UUID.fromString(uidStr);
    }

    public static final int len = 32;

    protected final String strUuid;

    /**
     * Drops every hyphen, e.g. 123e4567-e89b-12d3-a456-426614174000 becomes
     * 123e4567e89b12d3a456426614174000, which is 32 characters.
     */
    public static String fromUUID(@NotNull UUID uuid) {
        return uuid.toString().replaceAll("-", "");
    }

    /**
     * Null or empty passes as valid. Otherwise the anchored pattern needs exactly 32 letters or
     * digits, in either case.
     */
    protected static boolean validateFormat(final String testTarget) {
        if (YuiFrame.StringUtil.isEmpty(testTarget)) return true;
        final Pattern p = Pattern.compile("^[0-9a-zA-Z]{" + UuidStr.len + "}$");
        Matcher m = p.matcher(testTarget);
        return m.find();
    }

    public UuidStr(final UUID uid) {
        super(UuidStr.fromUUID(uid), UuidStr.len);
        strUuid = val;
    }

    /**
     * The parent is set up first, so the 36-character check runs on val. A hyphenated value is
     * normalised to 32 characters; any other value is validated as given and, if it fails, throws
     * JpsException wrapping IllegalArgumentException.
     */
    public UuidStr(String uid) {
        super(uid, UuidStr.len);
        if (val.length() == 36)
            uid = UuidStr.fromUUID(UUID.fromString(val));
        if (!UuidStr.validateFormat(uid))
            throw new JpsException(new IllegalArgumentException("not valid string uid format"));
        strUuid = uid;
    }

    /**
     * Depends on val alone and works out to 459 plus val's hash.
     */
    @Override
    public int hashCode() {
        int hash = 27;
        int key = 17;
        hash = hash * key + val.hashCode();
        return hash;
    }

    /**
     * Both the normalised strUuid and the parent's equality must match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UuidStr)) return false;
        UuidStr objUid = (UuidStr) obj;
        if (!this.strUuid.equals(objUid.strUuid)) return false;
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return get();
    }

}
