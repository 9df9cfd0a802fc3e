package gg.zenvitix.jpscore.economy.def;

import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.eng.yui.yuiframe.YuiFrame;

/** The type Money jp. 円通貨用 */
public class MoneyJp {
    /** The constant ZERO. */
    public static final MoneyJp ZERO = new MoneyJp(0.0d);

    /**
     * Stored as a non-negative integer part, one tenths digit from 0 to 9, and a separate sign
     * flag.
     */
    private final BigInteger integerValue;
    private final byte decimalValue;
    private final boolean isNegative;

    private final String decimalSeparator = ".";
    private final DecimalFormat numFormat = new DecimalFormat("#,###");

    /**
     * Instantiates a new Money jp.
     *
     * @param integer  the integer part[会計的な意味の整数部分に相当][absを実行するので符号が入っていても無視される]
     * @param decimal  the decimal part[0 ~ 9の１桁に丸められる]
     * @param isNegative the is negative[自分自身が持っている符号などの情報]
     */
    public MoneyJp(BigInteger integer, byte decimal, boolean isNegative) {
        // The sign of integer is dropped here and only isNegative carries it, so -0.5 is integer
        // 0, digit 5, negative.
        BigInteger inIntegerVal = integer.abs();
        int TEN = 10;

        // A decimal of 10 or more is read as hundredths and rounded to one digit: 45 gives 5, and
        // 95 carries 1 into the integer with digit 0.
        int leftDigit = Math.abs(decimal);
        if (leftDigit >= TEN) {
            int rightDigit; // 捨てられる部分
            do {
                rightDigit = leftDigit % TEN;
                leftDigit = leftDigit / TEN;
            } while (leftDigit > TEN);

            // 第3位が0～4なら 切り捨て 5～9なら 切り上げ
            if (rightDigit >= 5) {
                leftDigit++;
            }

            // 繰り上げが発生した場合は同様の処理を行う
            if (leftDigit >= TEN) {
                leftDigit = 0;
                inIntegerVal = inIntegerVal.add(BigInteger.ONE);
            }
        }

        this.integerValue = inIntegerVal;
        this.decimalValue = (byte) leftDigit;
        this.isNegative = isNegative;
    }

    /**
     * Instantiates a new Money jp.
     *
     * @param integer  the integer part
     * @param decimal  the decimal part
     * @param isNegative the is negative
     */
    public MoneyJp(long integer, byte decimal, boolean isNegative) {
        this(BigInteger.valueOf(integer), decimal, isNegative);
    }

    /**
     * Instantiates a new Money jp.
     *
     * @param integer the integer
     */
    public MoneyJp(long integer) {
        this(BigInteger.valueOf(integer), (byte)0, (integer < 0));
    }

    /**
     * Instantiates a new Money jp.
     *
     * @param integer the integer
     */
    public MoneyJp(BigInteger integer) {
        this(integer, (byte)0, (integer.signum() < 0));
    }

    /**
     * Instantiates a new Money jp.
     *
     * @param value the double val
     */
    public MoneyJp(double value) {
        this(BigDecimal.valueOf(value));
    }

    /**
     * Instantiates a new Money jp.
     *
     * @param value the big decimal
     */
    public MoneyJp(BigDecimal value) {
        // toBigInteger truncates toward zero. For -12.34 the integer is 12, the hundredths -34
        // round to digit 3, and the sign comes from signum.
        this(value.toBigInteger(), getDecimalDigits(value.doubleValue()), value.signum() < 0);
    }

    private static byte getDecimalDigits(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        decimal = decimal.remainder(BigDecimal.ONE); // 余りを取得
        decimal = decimal.multiply(BigDecimal.TEN).multiply(BigDecimal.TEN); // 100倍
        // Digits past the hundredths are dropped, so 0.349 yields 34. The constructor reads a
        // value below 10 as the tenths digit, so hundredths below 10 (0.05) are rounded here.
        final byte hundredths = decimal.byteValue(); // byteに入る大きさの数字が帰ってくる前提
        if (Math.abs(hundredths) < 10) {
            return (byte) (Math.abs(hundredths) >= 5 ? 1 : 0);
        }
        return hundredths;
    }

    /**
     * Instantiates a new Money jp.
     *
     * @param amount the amount
     */
    public MoneyJp(MoneyJp amount) {
        // BigInteger is immutable, so sharing the reference is enough.
        this.integerValue = amount.integerValue;
        this.decimalValue = amount.decimalValue;
        this.isNegative = amount.isNegative;
    }

    /**
     * Get nullable string.
     *
     * @param value the value
     * @return the string
     */
    public static String get(@Nullable MoneyJp value) {
        return (value == null) ? "null" : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A zero value never gets a minus sign, even with isNegative set; 1234567 with digit 5
        // prints as 1,234,567.5.
        if (this.isNegative && !(BigInteger.ZERO.equals(this.integerValue) && this.decimalValue == 0)) {
            sb.append("-"); // 表現上の対応
        }
        sb.append(numFormat.format(this.integerValue));
        sb.append(this.decimalSeparator);
        sb.append(this.decimalValue);
        return sb.toString();
    }

    /**
     * To unit string string.
     *
     * @return the string
     */
    public String toUnitString() {
        return this + " " + JpsBankSystem.UnitJP;
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = false;
        if (obj instanceof MoneyJp) {
            MoneyJp otherJp = (MoneyJp) obj;
            // Binds to the equals(MoneyJp) overload because otherJp is statically a MoneyJp, so
            // this does not recurse.
            eq = this.equals(otherJp);
        }
        return eq;
    }

    /**
     * Equals boolean.
     *
     * @param compMoneyJp the comp money jp
     * @return the boolean
     */
    public boolean equals(MoneyJp compMoneyJp) {
        // The sign flag is compared too, so a zero with isNegative set differs from ZERO, and
        // isZero returns false for it.
        return   this.integerValue.equals(compMoneyJp.integerValue)
                && this.decimalValue == compMoneyJp.decimalValue
                && this.isNegative == compMoneyJp.isNegative;
    }

    public boolean isZero() {
        return equals(ZERO);
    }

    @Override
    public int hashCode() {
        int hash = 27;

        int val = 19;
        hash = hash*val + this.integerValue.hashCode();
        hash = hash*val + this.decimalValue;
        hash = hash*val + (this.isNegative ? hash : val);

        return hash;
    }

    @Override
    public MoneyJp clone() {
        return new MoneyJp(this);
    }

    /**
     * Double value double.
     *
     * @return the double
     */
    public double doubleValue() {
        BigDecimal dec = value();
        return dec.doubleValue();
    }

    /**
     * 整数部と小数第1位を組み合わせた値を返す
     * @return big decimal
     */
    public BigDecimal value() {
        // Integer 12 and digit 3 give unscaled 123 at scale 1, that is 12.3.
        BigDecimal val = BigDecimal.valueOf(
                this.integerValue.longValue() * 10L + this.decimalValue
                , 1); // 第2引数が10を何乗するかを表している
        if (this.isNegative)
            val = val.negate();
        return val;
    }

    /**
     * Major value big integer.
     *
     * @return the big integer
     */
    public BigInteger majorValue() {
        BigInteger val = this.integerValue;
        if (this.isNegative)
            val = val.negate();
        return val;
    }

    /**
     * Minor value big integer.
     *
     * @return the big integer
     */
    public BigInteger minorValue() {
        return BigInteger.valueOf(this.decimalValue);
    }

    /**
     * Add money jp.
     *
     * @param value the value
     * @return the money jp
     */
    public MoneyJp add(@NotNull MoneyJp value) {
        // A null argument returns this instance unchanged.
        if (YuiFrame.ObjectUtil.isNull(value)) {
            return this;
        }

        BigDecimal orgDec = this.value();
        BigDecimal addDec = value.value();

        BigDecimal res = orgDec.add(addDec);

        // 小数部分は1/10しか持たないため
        byte decDigit =
                res.remainder(BigDecimal.ONE).movePointRight(1).byteValue();

        return new MoneyJp(res.toBigInteger(), decDigit, (res.signum() < 0));
    }

    /**
     * Add money jp.
     *
     * @param number the number
     * @return the money jp
     */
    public MoneyJp add(@NotNull Number number) {
        // The number goes through MoneyJp(double), so it is first rounded to tenths: 0.25 becomes
        // 0.3.
        MoneyJp addNum = new MoneyJp(number.doubleValue());
        return this.add(addNum);
    }

    /**
     * Sub money jp.
     *
     * @param value the value
     * @return the money jp
     */
    public MoneyJp sub(@NotNull MoneyJp value) {
        if (YuiFrame.ObjectUtil.isNull(value)) {
            return this;
        }

        BigDecimal orgDec = this.value();
        BigDecimal subDec = value.value();

        BigDecimal res = orgDec.subtract(subDec);

        // 小数部分は1/10しか持たないため
        byte decDigit =
                res.remainder(BigDecimal.ONE).movePointRight(1).byteValue();

        return new MoneyJp(res.toBigInteger(), decDigit, (res.signum() < 0));
    }

    /**
     * Sub money jp.
     *
     * @param number the number
     * @return the money jp
     */
    public MoneyJp sub(@NotNull Number number) {
        MoneyJp subNum = new MoneyJp(number.doubleValue());
        return this.sub(subNum);
    }

    /**
     * Multi money jp.
     *
     * @param value the value
     * @return the money jp
     */
    public MoneyJp multi(@NotNull Number value) {
        BigDecimal orgDec = this.value();
        // MoneyJp(BigDecimal) rounds the product to tenths half up: 12.3 times 1.5 is 18.45, which
        // becomes 18.5.
        BigDecimal res = orgDec.multiply(BigDecimal.valueOf(value.doubleValue()));

        return new MoneyJp(res);
    }

    /**
     * Div money jp.
     *
     * @param value the value
     * @return the money jp
     */
    public MoneyJp div(@NotNull Number value) {
        BigDecimal orgDec = this.value();
        // The quotient keeps the dividend's scale of 1, rounded half up: 10.0 / 3 gives 3.3. A
        // zero divisor throws ArithmeticException.
        BigDecimal res = orgDec.divide(BigDecimal.valueOf(value.doubleValue()), RoundingMode.HALF_UP);

        return new MoneyJp(res);
    }

}
