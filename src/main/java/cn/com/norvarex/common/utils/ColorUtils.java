package cn.com.norvarex.common.utils;

import android.text.TextUtils;

/** Colours as templates write them ("ff0000", "0xff0000", "#ff0000") in the form Color.parseColor reads. */
public class ColorUtils {

    public static String formatColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return color;
        }
        String c = color.trim();
        if (c.startsWith("0x") || c.startsWith("0X")) {
            c = c.substring(2);
        }
        return c.startsWith("#") ? c : "#" + c;
    }
}
