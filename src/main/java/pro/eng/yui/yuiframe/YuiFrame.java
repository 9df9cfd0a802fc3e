/*
 * Gathers the framework's shared helpers behind static members. The string constants, collection
 * helpers and date helpers are single instances created when the class is first loaded. The nested
 * ObjectUtil and StringUtil offer static checks that accept null. None of the three classes can be
 * instantiated, so callers always go through the class name, as in YuiFrame.StringUtil.isEmpty(x).
 */
package pro.eng.yui.yuiframe;

import java.util.Objects;

import pro.eng.yui.yuiframe.consts.IStrConst;
import pro.eng.yui.yuiframe.consts.impl.StringConst;
import pro.eng.yui.yuiframe.utils.ICollectionUtil;
import pro.eng.yui.yuiframe.utils.IDateUtil;
import pro.eng.yui.yuiframe.utils.impl.CollectionUtil;
import pro.eng.yui.yuiframe.utils.impl.DateUtil;

/**
 * YuiFrame: entry point of the framework's constants and utilities.
 *
 */
public final class YuiFrame {
    private YuiFrame() {
    }

    /**
     * 文字列定数
     */
    public static final IStrConst StrConst = StringConst.getInstance();

    /**
     * コレクション操作
     */
    public static final ICollectionUtil CollectionUtil = new CollectionUtil();

    /**
     * 日付操作
     */
    public static final IDateUtil DateUtil = new DateUtil();

    /**
     * オブジェクト操作
     */
    public static final class ObjectUtil {
        private ObjectUtil() {
        }

        public static boolean isNull(Object obj) {
            return obj == null;
        }

        public static boolean isNotNull(Object obj) {
            return obj != null;
        }

        public static boolean equals(Object a, Object b) {
            return Objects.equals(a, b);
        }
    }

    /**
     * 文字列操作
     */
    public static final class StringUtil {
        private StringUtil() {
        }

        /**
         * 連結: null は "null" として連結する
         */
        public static String concat(String... strings) {
            // A null element is appended as "null" by StringBuilder, but a null varargs array
            // makes the for-each loop throw NullPointerException; no arguments at all gives an
            // empty string.
            StringBuilder sb = new StringBuilder();
            for (String str : strings) {
                sb.append(str);
            }
            return sb.toString();
        }

        /**
         * 空判定: null or Length(0) -> true
         */
        public static boolean isEmpty(String str) {
            return str == null || str.isEmpty();
        }

        /**
         * 空判定: null or 文字列表現が Length(0) -> true
         */
        public static boolean isEmpty(Object obj) {
            // Goes through toString, so an object whose text form is empty, such as an empty
            // StringBuilder, also counts as empty.
            return obj == null || isEmpty(obj.toString());
        }

        /**
         * 文字列表現の一致判定（大文字小文字を区別）
         */
        public static boolean eq(String str, Object obj) {
            // Two nulls are equal and one null is unequal; otherwise the object's toString is
            // compared, so eq("1", 1) is true.
            if (str == null || obj == null) {
                return str == null && obj == null;
            }
            return str.equals(obj.toString());
        }

        /**
         * 一致判定（大文字小文字を区別しない）
         */
        public static boolean eqCase(String str1, String str2) {
            if (str1 == null || str2 == null) {
                return str1 == null && str2 == null;
            }
            return str1.equalsIgnoreCase(str2);
        }
    }
}
