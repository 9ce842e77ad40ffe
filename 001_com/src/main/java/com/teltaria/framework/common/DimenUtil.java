package com.teltaria.framework.common;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Dimension helpers on the device's display metrics.
 */
public class DimenUtil {

    /**
     * dp to whole pixels, rounded: 10dp at density 3 gives 30.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
