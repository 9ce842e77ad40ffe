package com.teltaria.xplay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts of the xplay screens: amounts kept in cents and viewer counts.
 */
public class NumberFormatUtil {

    /**
     * value / divisor, exact to 2 decimal places (half-up). For example 1234 / 100 gives 12.34.
     */
    public static double divide(long value, long divisor) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The value with at most 2 decimals and no trailing zeros, followed by unit: 12.50 gives "12.5".
     */
    public static String format(double value, String unit) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + unit;
    }

    /**
     * Counts below 10000 stay as they are; larger counts are shown in units of 10000 with one
     * decimal and the given unit: 12345 gives "1.2" + unit.
     */
    public static String formatCount(int count, String unit) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit;
    }
}
