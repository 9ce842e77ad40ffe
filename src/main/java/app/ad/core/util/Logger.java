/*
 * Writes log lines under the "AdKit" tag; info and debug are gated by AdConfig.logEnabled, while
 * errors are always written.
 */
package app.ad.core.util;

import android.util.Log;

import app.ad.core.AdConfig;

public class Logger {

    public static void info(String msg) {
        if (AdConfig.getInstance().logEnabled) {
            Log.i("AdKit", msg);
        }
    }

    public static void debug(String msg) {
        if (AdConfig.getInstance().logEnabled) {
            Log.d("AdKit", msg);
        }
    }

    public static void error(String msg) {
        Log.e("AdKit", msg);
    }

}
