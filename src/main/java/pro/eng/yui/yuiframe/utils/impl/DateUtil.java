/*
 * Implements the date helpers on java.util Calendar and Date. Each conversion returns null for a
 * null input and otherwise builds a new object. Calendars use the default time zone and locale.
 */
package pro.eng.yui.yuiframe.utils.impl;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pro.eng.yui.yuiframe.utils.IDateUtil;

/**
 * DateUtil
 *
 */
public final class DateUtil implements IDateUtil {

    @Override
    public Calendar now() {
        return Calendar.getInstance();
    }

    @Override
    public Calendar toCal(Date date) {
        if (date == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    @Override
    public String toStr(Calendar cal, Formats format) {
        return cal == null ? null : toStr(cal.getTime(), format);
    }

    @Override
    public String toStr(Date date, Formats format) {
        // Builds a new formatter on every call, because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        return date == null ? null : new SimpleDateFormat(format.pattern()).format(date);
    }

    @Override
    public Timestamp toTS(Calendar cal) {
        return cal == null ? null : new Timestamp(cal.getTimeInMillis());
    }
}
