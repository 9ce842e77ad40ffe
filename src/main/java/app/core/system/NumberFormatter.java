package app.core.system;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化类
 */
public class NumberFormatter {

    /**
     * 格式化计数显示, 如12345.号数超过一万以号-w为显示
     * 比如 23342 显示2.3w
     *
     * @param count  数字文本
     * @param suffix 单位
     * @return 格式化后的号数或者直接返回参数
     */
    public static String formatCount(int count, String suffix) {
        // 小于一万，直接输出数字
        if (count < 10000) {
            return String.valueOf(count);
        }

        // 达到一万，换算为万
        float num = (float) (count / 10000.0);
        // Whole multiples and values of a million or more are rounded. 20000 gives "2", and
        // 1234567 gives 123.4567 and then "123".
        if (num >= 100 || count % 10000 == 0) {
            return Math.round(num) + suffix;
        }
        // 保留1位小数（舍去多余位）
        String result = "" + new BigDecimal(String.valueOf(num)).setScale(1, BigDecimal.ROUND_DOWN);
        // Drops a trailing ".0". 20001 gives "2.0" and then "2".
        if (result.endsWith(".0")) {
            return Math.round(num) + suffix;
        }

        return result + suffix;
    }

    /**
     * 格式化号数使其显示千位分割符
     * 比如 123456 显示123,456
     *
     * @param num 要格式化的号数字符串
     * @return 格式化后的号数或者直接返回参数
     */
    public static String formatWithCommas(String num) {
        DecimalFormat formatter = new DecimalFormat(",###");
        // The separator follows the default locale and fractions are rounded away. "123456" gives
        // "123,456". A non-numeric string throws NumberFormatException.
        return formatter.format(Double.parseDouble(num));
    }
}
