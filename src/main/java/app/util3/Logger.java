/*
 * Writes messages to the Android log under a fixed or a given tag. Each method prints only when
 * the shared static logLevel is below that method's own numeric cutoff. setDebugEnabled is the
 * switch that moves logLevel between its two settings, and formatMessage builds the text for the
 * tagged variants.
 */
package app.util3;

import android.util.Log;

import com.bugtags.library.Bugtags;

public class Logger {

    public static final String TAG = "zhanqiLog";
    /**
     * Starts at DEBUG, so everything prints until setDebugEnabled(false) is called.
     */
    public static int logLevel = LogLevel.DEBUG;

    /**
     * Debug mode sets DEBUG, which passes every cutoff. Otherwise it sets OFF, which passes none.
     */
    public static void setDebugEnabled(boolean isDebug) {

        if (isDebug) {
            logLevel = LogLevel.DEBUG;
        } else {
            logLevel = LogLevel.OFF;
        }
    }

    public static void error(String message) {

        // The cutoffs per method are error 7, warn 6, info 5, debug 4 and verbose 3. With logLevel
        // at INFO (3), for example, verbose is silent while debug and above print.
        if (logLevel < 7) {
            Log.e(TAG, message);
        }
    }

    public static void info(String message) {

        if (logLevel < 5) {
            Log.i(TAG, message);
        }
    }

    public static void verbose(String message) {

        if (logLevel < 3) {
            Log.v(TAG, message);
        }
    }

    public static void warn(String message) {

        if (logLevel < 6) {
            Log.w(TAG, message);
        }
    }

    public static void debug(String message) {

        if (logLevel < 4) {
            Log.d(TAG, message);
        }
    }

    /**
     * 以等级为 ERROR 的形式输出 msg
     */
    public static void errorWithThrowable(String msg, Throwable e) {

        if (logLevel < 7) {
            Log.e(TAG, msg, e);
        }
    }

    /**
     * 以等级为 WARN 的形式输出 msg
     */
    public static void warnWithThrowable(String msg, Throwable e) {

        if (logLevel < 6) {
            Log.w(TAG, msg, e);
        }
    }

    /**
     * 以等级为 DEBUG 的形式输出 msg
     */
    public static void debugWithThrowable(String msg, Throwable e) {

        // Uses the cutoff 5, the same as info, not the 4 used by debug.
        if (logLevel < 5) {
            Log.d(TAG, msg, e);
        }
    }

    /**
     * 以等级为 ERROR 的形式输出 msg
     */
    public static void errorTagged(String tag, String msg, Object... params) {

        if (logLevel < 7) {
            Log.e(tag, formatMessage(msg, params));
        }
    }

    /**
     * 以等级为 INFO 的形式输出 msg
     */
    public static void infoTagged(String tag, String msg, Object... params) {

        if (logLevel < 5) {
            Log.i(tag, formatMessage(msg, params));
        }
    }

    /**
     * 以等级为 DEBUG 的形式输出 msg
     */
    public static void debugTagged(String tag, String msg, Object... params) {

        if (logLevel < 4) {
            Log.d(tag, formatMessage(msg, params));
        }
        // Runs at every level, even OFF; any exception from Bugtags.log is swallowed and does not
        // reach the caller.
        try {
            Bugtags.log("[" + tag + "]: " + formatMessage(msg, params));
        } catch (Exception e) {

        }
    }

    /**
     * 以等级为 ERROR 的形式输出 msg
     */
    public static void errorWithThrowableTagged(String tag, Throwable e, String msg, Object... params) {

        if (logLevel < 7) {
            Log.e(tag, formatMessage(msg, params), e);
        }
    }

    public class LogLevel {

        /**
         * setDebugEnabled uses DEBUG and OFF. The cutoffs in the methods above are plain numbers,
         * not these constants.
         */
        public final static int DEBUG = 2;
        public final static int ERROR = 5;
        public final static int INFO = 3;
        public final static int WARN = 4;
        public static final int ALL = 0;
        public static final int TRACE = 1;
        public static final int FATAL = 6;
        public static final int SEVERE = 7;
        public static final int OFF = 8;
    }

    public static String formatMessage(String messageTemplate, Object... params) {

        // A null template yields the text NULL rather than an exception.
        if (messageTemplate == null) {
            return "NULL";
        }

        // Without params the template is returned untouched, so a literal % needs no escaping.
        // With params it goes through String.format, and % must then be written as %%.
        if (params == null || params.length == 0) {
            return messageTemplate;
        }

        return String.format(messageTemplate, params);

    }
}
