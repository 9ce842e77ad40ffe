package cn.com.norvarex.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Vote shares as text: count out of total as a percentage with the given decimals ("0%" when
 * nobody has voted).
 */
public class NumberFormatUtil {

    public static String formatPercent(int count, int total, int decimals) {
        if (total <= 0) {
            return "0%";
        }
        BigDecimal percent = BigDecimal.valueOf(count * 100L)
                .divide(BigDecimal.valueOf(total), decimals, RoundingMode.HALF_UP);
        return percent.toPlainString() + "%";
    }
}
