/*
 * Transaction identifier whose string keeps the UuidStr form but starts with a millisecond
 * timestamp instead of the first UUID characters. New ids come from generateNewId, which puts the
 * current time in front of the rest of a random UUID string. Ids read back from strings go through
 * the public constructor. Both paths pass the same check: the UuidStr format test, then a strict
 * parse of the leading 17 characters as a date. Equality and hashing depend only on the stored
 * string.
 */
package gg.zenvitix.jpscore.economy.bank.def;

import gg.zenvitix.jpscore.db.def.IFieldDef;
import gg.zenvitix.jpscore.define.UuidStr;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import pro.eng.yui.yuiframe.YuiFrame;

public final class TransactionId
extends UuidStr
implements IFieldDef<String> {

    /**
     * The pattern's length, 17, sets how many leading characters hold the timestamp. Non-lenient
     * parsing rejects out-of-range fields such as month 13.
     */
    private static final String idBeginDateFormatStr = "yyyyMMddHHmmssSSS";
    private static final SimpleDateFormat idBeginDateFormat = new SimpleDateFormat(idBeginDateFormatStr);
    static {
        idBeginDateFormat.setLenient(false);
    }

    private TransactionId() {
        super(generateId());
    }

    public static TransactionId generateNewId() {
        return new TransactionId();
    }

    public TransactionId(String tranId) {
        super(tranId);
        if (!validateTranIdFormat(tranId)) {
            throw new IllegalArgumentException("invalid id format");
        }
    }

    private static String generateId() {
        Calendar now = Calendar.getInstance(Locale.JAPAN);

        String yyyyMMddHHmmssSSS = idBeginDateFormat.format(now.getTime());
        UUID uuid = UUID.randomUUID();
        String strUuid = UuidStr.fromUUID(uuid);

        // The UUID string is cut at the timestamp length, so the result is as long as the UUID
        // string and the timestamp replaces its head.
        String newTranId = YuiFrame.StringUtil.concat(
                yyyyMMddHHmmssSSS,
                strUuid.substring(yyyyMMddHHmmssSSS.length()));

        if (!validateTranIdFormat(newTranId)) {
            throw new JpsException(new IOException("Generated transaction id format is wrong"));
        }

        return newTranId;
    }

    private static boolean validateTranIdFormat(String testTarget) {
        if (!validateFormat(testTarget)) {
            return false;
        }
        String begin = testTarget.substring(0, idBeginDateFormatStr.length());
        try {
            idBeginDateFormat.parse(begin);
        } catch (ParseException e) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // UUIDのtoString()にならないことを確認できるようにしただけ
        return YuiFrame.StringUtil.concat("{TransactionId:", this.get(), "}");
    }

    @Override
    public int hashCode() {
        int hash = 27;
        int key = 15;
        hash = hash*key + this.val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TransactionId) {
            TransactionId objTrnId = (TransactionId)obj;
            return super.equals(objTrnId);
        }

        return false;
    }
}
