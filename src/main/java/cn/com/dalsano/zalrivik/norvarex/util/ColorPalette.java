package cn.com.dalsano.zalrivik.norvarex.util;

import android.graphics.Color;

/**
 * Background colours that rows of goods text take in turn; white text stays readable on each.
 */
public class ColorPalette {

    private static final int[] COLORS = {
            Color.parseColor("#CCEF5B30"),
            Color.parseColor("#CC2F80ED"),
            Color.parseColor("#CC27AE60")
    };

    public static int getColor(int index) {
        return COLORS[Math.abs(index) % COLORS.length];
    }
}
