/*
 * Decimal helpers on BigDecimal: static methods sum, subtract, multiply and divide Number
 * arguments, and DecimalValue holds one BigDecimal that its arithmetic methods change in place and
 * return for chaining. Values built through new BigDecimal(double) keep the double's exact binary
 * value, while multiplyAll and fromString start from decimal text. Most quotients are rounded
 * HALF_DOWN.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金融运算,setScale最大精度为2。
 */
@SuppressWarnings("unused")
public class DecimalMath {
    /**
     * Unit codes for fromString and DecimalValue: RAW keeps the number, TENTH divides it by 10 and
     * PERCENT divides it by 100.
     */
    public static final int UNIT_RAW = 1;
    public static final int UNIT_TENTH = 2;
    public static final int UNIT_PERCENT = 3;


    /**
     * Gives percent / 100 at scale 2, e.g. 25 gives 0.25 and 7 gives 0.07.
     */
    public static DecimalValue fromPercent(int percent) {
        return new DecimalValue(percent);
    }

    /**
     * Passes no divisor to divideAll, so the int reaches format2 unchanged as a BigDecimal.
     */
    public static String formatPercentDefault(int percent) {
        BigDecimal bigDecimal = divideAll(percent);
        return format2(bigDecimal, "");
    }

    public static String formatPercent(int percent) {
        BigDecimal bigDecimal = divideAll(percent);
        return format2(bigDecimal, "");
    }

    /**
     * Each number goes through new BigDecimal(double), so 0.1 enters as its exact binary value
     * rather than 0.1. With no subtracts, the operand is returned unchanged.
     */
    public static BigDecimal subtractAll(@NonNull Number operand, @NonNull Number... subtracts) {
        BigDecimal bigDecimal = new BigDecimal(operand.doubleValue());
        for (Number subtract : subtracts) {
            bigDecimal = bigDecimal.subtract(new BigDecimal(subtract.doubleValue()));
        }
        return bigDecimal;
    }

    /**
     * Operands are parsed from String.valueOf, so 0.1 stays 0.1, and (2, 0.5) gives 1.0. An empty
     * list returns ZERO, not ONE.
     */
    public static BigDecimal multiplyAll(@NonNull Number... operands) {
        if (operands.length == 0) return BigDecimal.ZERO;
        BigDecimal ret = BigDecimal.ONE;
        for (Number operand : operands) {
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(operand));
            ret = ret.multiply(bigDecimal);
        }
        return ret;
    }

    /**
     * A null or empty pattern gives the plain digits with trailing zeros stripped, so 12.500 gives
     * "12.5" and zero gives "0". Any other defaultValue is used as a DecimalFormat pattern, so
     * "0.00" turns 3.1 into "3.10".
     */
    public static String format2(BigDecimal bigDecimal, String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            if (bigDecimal.doubleValue() == 0) return "0";
            return bigDecimal.stripTrailingZeros().toPlainString();
        }
        DecimalFormat format = new DecimalFormat(defaultValue);
        return format.format(bigDecimal);
    }

    public static BigDecimal sumAll(@NonNull Number... operands) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        for (Number operand : operands) {
            bigDecimal = bigDecimal.add(new BigDecimal(operand.doubleValue()));
        }
        return bigDecimal;
    }

    /**
     * v must parse as a BigDecimal, or a NumberFormatException is thrown. For example, ("155",
     * UNIT_TENTH) gives 15.50.
     */
    public static DecimalValue fromString(String v,int UNIT) {
        BigDecimal bigDecimal = new BigDecimal(v);
        return new DecimalValue(bigDecimal,UNIT);
    }

    /**
     * Zero divisors are skipped, and every step rounds to two places HALF_DOWN. So (10, 0, 4)
     * gives 2.50, and (1, 3, 3) gives 0.33 and then 0.11.
     */
    public static BigDecimal divideAll(@NonNull Number dividend, @NonNull Number... divisors) {
        BigDecimal ret = new BigDecimal(dividend.doubleValue());
        for (Number divisor : divisors) {
            if (divisor.doubleValue() == 0) continue;
            ret = ret.divide(BigDecimal.valueOf(divisor.doubleValue()), 2, RoundingMode.HALF_DOWN);
        }
        return ret;
    }

    public static class DecimalValue {
        public BigDecimal value;

        /**
         * An unknown UNIT leaves value null, so later calls throw NullPointerException. With
         * PERCENT, 0.5 becomes 0.005 and is rounded HALF_DOWN to 0.00.
         */
        public DecimalValue(BigDecimal value, int UNIT) {
            switch (UNIT) {
                case UNIT_RAW:
                    this.value = value;
                    break;
                case UNIT_TENTH:
                    this.value = value.divide(new BigDecimal(10), 2, RoundingMode.HALF_DOWN);
                    break;
                case UNIT_PERCENT:
                    this.value = value.divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
                    break;
            }
        }

        public DecimalValue(int percent) {
            this.value = new BigDecimal(percent).divide(new BigDecimal(100.0), 2, RoundingMode.HALF_DOWN);
        }

        public DecimalValue add(Number operand) {
            value = value.add(new BigDecimal(operand.doubleValue()));
            return this;
        }

        /**
         * The result keeps value's current scale. A RAW 7 divided by 2 gives 3, because 3.5 rounds
         * HALF_DOWN, while 0.25 / 3 gives 0.08. A zero divisor throws ArithmeticException.
         */
        public DecimalValue divideBy(Number divisor) {
            value = value.divide(new BigDecimal(divisor.doubleValue()), RoundingMode.HALF_DOWN);
            return this;
        }

        public DecimalValue multiply(Number factor) {
            value = value.multiply(new BigDecimal(factor.doubleValue()));
            return this;
        }


        public DecimalValue subtract(Number subtract) {
            value = value.subtract(new BigDecimal(subtract.doubleValue()));
            return this;
        }

        /**
         * DecimalFormat rounds HALF_EVEN by default, so 0.125 shows as "0.12" and 3 shows as
         * "3.00".
         */
        public String formatValue() {
            DecimalFormat format = new DecimalFormat("0.00");
            return format.format(value);
        }

        public DecimalValue divideWithScale(Number divisor, int decimalPoint) {
            value = value.divide(new BigDecimal(divisor.doubleValue()), decimalPoint, RoundingMode.HALF_DOWN);
            return this;
        }

        /**
         * Rounds HALF_DOWN to two places before converting, so 1.235 gives 1.23.
         */
        public double toDouble() {
            return value.setScale(2, RoundingMode.HALF_DOWN).doubleValue();
        }

        /**
         * intValue drops the fraction toward zero, so 2.99 gives 2 and -2.99 gives -2.
         */
        public int toInt() {
            return value.intValue();
        }

        @Override
        public String toString() {
            return formatValue();
        }
    }
}
