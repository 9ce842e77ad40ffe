/*
 * Formats numbers for display, either with thousands separators or as counts in units of 10000
 * with a suffix the caller supplies.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/*
数字的自动换算
 */
public class NumberFormatter {

    public static String formatThousands(String number) {
        if(TextUtils.isEmpty(number)) {
            return "";
        } else {
            DecimalFormat formatter = new DecimalFormat(",###");
            // Throws NumberFormatException for non-numeric text. The pattern drops fractions, so
            // "1234.6" gives "1,235".
            return formatter.format(Double.parseDouble(number));
        }
    }


    /**
     * 部分数字的格式化
     * @param unit 单位
     */
    public static String formatCount(int count, String unit) {
        String result;
        if(count < 10000) {
            result = String.valueOf(count);
        } else {
            float countF = (float)(count / 10000.0);
            // Whole multiples of 10000, and values of 100 units and up, are rounded: 20000 gives 2
            // plus unit, and 1234567 gives 123 plus unit.
            if(countF >= 100 || count % 10000 == 0) {
                result = Math.round(countF) + unit;
            } else {
                // Truncates to one decimal: 12345 gives 1.2, and 10050 gives 1.0, which falls back
                // to a rounded 1.
                result = "" + new BigDecimal(String.valueOf(countF)).setScale(1, BigDecimal.ROUND_DOWN);
                if(result.endsWith(".0")) {
                    result = Math.round(countF) + unit;
                } else {
                    result +=unit;
                }
            }
        }

        return result;
    }
}
