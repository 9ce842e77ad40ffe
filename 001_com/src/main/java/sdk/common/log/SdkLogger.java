package sdk.common.log;

import android.util.Log;

/**
 * Log output of the flow SDK classes, one tag per message.
 */
public final class SdkLogger {

    private static final String TAG = "FlowSdk";

    private SdkLogger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
