package cn.com.zalrivik.norvarex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueCalculator {

    /**
     * The share of count in total as a percentage, rounded half up to the given digits, e.g. 1 of
     * 8 with 2 digits gives "12.50"; "0" when the total is not above zero.
     */
    public static String calculate(double count, double total, Integer digits) {
        if (!(total > 0)) {
            return "0";
        }
        return BigDecimal.valueOf(count).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(total), digits, RoundingMode.HALF_UP).toPlainString();
    }
}
