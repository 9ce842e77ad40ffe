/*
 * Wraps android.util.Log under one fixed tag and gates every call by the static threshold
 * Logallow, which setDebug switches between VERBOSE and one step above ASSERT. Each method prints
 * only when Logallow is below the next level up from its own. So a message at level L appears
 * exactly when Logallow is at or under L.
 */
package com.dorrobex.battlestandard;

import android.util.Log;

public class Logger {
    
    private static final String TAG = "BattleStandard";

    /**
     * Lowest level that still prints; it is public, so callers may also set it directly instead of
     * through setDebug.
     */
    public static int Logallow = android.util.Log.VERBOSE;

    public class LogPriority {
        public static final int LOG_UNKNOWN = 0;
        public static final int LOG_DEFAULT = 1;
        public static final int LOG_VERBOSE = android.util.Log.VERBOSE;
        public static final int LOG_DEBUG = android.util.Log.DEBUG;
        public static final int LOG_INFO = android.util.Log.INFO;
        public static final int LOG_WARN = android.util.Log.WARN;
        public static final int LOG_ERROR = android.util.Log.ERROR;
        public static final int LOG_FATAL = android.util.Log.ASSERT;
        public static final int LOG_SILENT = LOG_FATAL + 1;
    }

    public static void setDebug(boolean isdebug) {
        if(isdebug) {
            Logallow = android.util.Log.VERBOSE;
        } else {
            // ASSERT is 7, so 8 sits above every level: even e(), which needs Logallow below 7,
            // stays quiet.
            Logallow = android.util.Log.ASSERT + 1;
        }
    }

    public static void v(String message) {
        // VERBOSE is 2 and DEBUG is 3, so verbose output appears only while Logallow is 2 or
        // lower.
        if(Logallow < android.util.Log.DEBUG) {
            android.util.Log.v(TAG, message);
        }
    }

    public static void d(String message) {
        if(Logallow < android.util.Log.INFO) {
            android.util.Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        if(Logallow < android.util.Log.WARN) {
            android.util.Log.i(TAG, message);
        }
    }

    public static void d(String message, Throwable throwable) {
        if(Logallow < android.util.Log.INFO) {
            android.util.Log.d(TAG, message, throwable);
        }
    }

    public static void w(String message) {
        if(Logallow < android.util.Log.ERROR) {
            android.util.Log.w(TAG, message);
        }
    }

    public static void w(String message, Throwable throwable) {
        if(Logallow < android.util.Log.ERROR) {
            android.util.Log.w(TAG, message, throwable);
        }
    }

    public static void e(String message) {
        if(Logallow < android.util.Log.ASSERT) {
            android.util.Log.e(TAG, message);
        }
    }

    public static void e(String message, Throwable throwable) {
        if(Logallow < android.util.Log.ASSERT) {
            android.util.Log.e(TAG, message, throwable);
        }
    }
}
