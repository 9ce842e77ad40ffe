/*
 * Replaces every occurrence of 金币 with 聊币 in display text. Null or empty input returns an empty
 * string.
 */
package app.statusbar;

import android.text.TextUtils;

/**
 * 规范化币的名称
 */
public class CurrencyNameUtil {

    /**
     * 金币更名为聊币
     */
    public static String normalizeCurrencyName(String regex) {

        if (TextUtils.isEmpty(regex)) {
            return "";
        } else {
            if (regex.contains("金币")) {
                return regex.replace("金币", "聊币");
            } else {
                return regex;
            }
        }
    }
}
