// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
package com.hpplay.common.utils;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
