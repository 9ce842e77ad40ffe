// Stand-in for the older Hpplay cast SDK's logger (com.hpplay.util.Logger): lines go to the Android log.
package com.hpplay.util;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
