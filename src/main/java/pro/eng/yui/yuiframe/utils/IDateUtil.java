package pro.eng.yui.yuiframe.utils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.Contract;

/**
 * IDateUtil
 *
 */
public interface IDateUtil {
    /**
     * 書式
     */
    enum Formats {
        /**
         * yyyy/MM/dd HH:mm:ss
         */
        YMDHMS_slSpCr("yyyy/MM/dd HH:mm:ss");

        private final String pattern;

        Formats(String pattern) {
            this.pattern = pattern;
        }

        public String pattern() {
            return pattern;
        }
    }

    /**
     * 現在日時
     * @return Calendar
     */
    @Contract("-> new")
    Calendar now();

    /**
     * Date -> Calendar
     * @param date 日時
     * @return Calendar: null -> null
     */
    @Contract("null -> null; !null -> new")
    Calendar toCal(Date date);

    /**
     * 文字列に変換
     * @param cal    日時
     * @param format 書式
     * @return 文字列: null -> null
     */
    @Contract("null,_ -> null; !null,_ -> new")
    String toStr(Calendar cal, Formats format);

    /**
     * 文字列に変換
     * @param date   日時
     * @param format 書式
     * @return 文字列: null -> null
     */
    @Contract("null,_ -> null; !null,_ -> new")
    String toStr(Date date, Formats format);

    /**
     * Calendar -> Timestamp
     * @param cal 日時
     * @return Timestamp: null -> null
     */
    @Contract("null -> null; !null -> new")
    Timestamp toTS(Calendar cal);
}
