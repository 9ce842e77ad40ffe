package sdk.common.log;

import android.util.Log;

/**
 * Log output of the flow SDK classes, one tag per message.
 */
public final class SdkLogger {

    private static final String TAG = "FlowSdk";
    private static boolean debugEnabled = false;

    private SdkLogger() {
    }

    /** Debug lines are written only while the SDK's debug mode is on. */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
