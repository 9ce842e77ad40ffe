/*
 * Static logging front end that writes to Android Log, under a fixed tag or a tag the caller
 * gives, gated by one shared mutable level. Each method emits only while level is below its own
 * threshold, so raising level silences lower-priority calls first. setDebugMode switches between
 * VERBOSE, where every method emits, and NONE, where none do. The format variants run
 * String.format only when arguments are passed. debugFormat also copies its message to Bugtags.
 */
package app.core;

import android.util.Log;

import com.bugtags.library.Bugtags;

/**
 * 日志打印类
 */
public class AppLog {

  /**
   * Log标签
   */
  private static final String LOG_TAG = "zhanqiLog";
  /**
   * Shared by every method and changeable at runtime. Starting at VERBOSE (2) means all thresholds
   * pass, for example debug checks 2 < INFO (4).
   */
  public static int level = LogLevel.VERBOSE;

  public static void debug(String msg) {
    if (level < LogLevel.INFO) {
      Log.d(LOG_TAG, msg);
    }
  }

  public static void debugFormat(String tag, String msg, Object... args) {
    if (level < LogLevel.INFO) {
      Log.d(tag, formatMessage(msg, args));
    }
    // Runs outside the level check, so Bugtags still receives the message when level is NONE. Any
    // exception it throws is swallowed.
    try {
      Bugtags.log("[" + tag + "]: " + formatMessage(msg, args));
    } catch(Exception ex) {}
  }

  public static void debugThrowable(String msg, Throwable throwable) {
    // Gated at WARN (5) rather than INFO, so unlike debug it still emits when level is INFO (4).
    if (level < LogLevel.WARN) {
      Log.d(LOG_TAG, msg, throwable);
    }
  }

  public static void error(String msg) {
    if (level < LogLevel.ASSERT) {
      Log.e(LOG_TAG, msg);
    }
  }

  public static void errorFormat(String tag, String msg, Object... args) {
    if (level < LogLevel.ASSERT) {
      Log.e(tag, formatMessage(msg, args));
    }
  }

  public static void errorThrowable(String msg, Throwable throwable) {
    if (level < LogLevel.ASSERT) {
      Log.e(LOG_TAG, msg, throwable);
    }
  }

  public static void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args) {
    if (level < LogLevel.ASSERT) {
      Log.e(tag, formatMessage(msg, args), throwable);
    }
  }

  /**
   * A null message becomes "NULL". With no arguments the text is returned unchanged, so a lone '%'
   * is never parsed. With arguments, ("id=%d", 5) gives "id=5", and a pattern that does not match
   * its arguments makes String.format throw.
   */
  private static String formatMessage(String msg, Object... args) {
    if (msg == null) return "NULL";
    if (args == null || args.length == 0) return msg;
    return String.format(msg, args);
  }

  public static void info(String msg) {
    if (level < LogLevel.WARN) {
      Log.i(LOG_TAG, msg);
    }
  }

  public static void infoFormat(String tag, String msg, Object... args) {
    if (level < LogLevel.WARN) {
      Log.i(tag, formatMessage(msg, args));
    }
  }

  /**
   * Only two states can be set: VERBOSE (2) lets every method through, and NONE (8) fails every
   * "level < threshold" check.
   */
  public static void setDebugMode(boolean debug) {
    if (debug) {
      level = LogLevel.VERBOSE;
    } else {
      level = LogLevel.NONE;
    }
  }

  public static void verbose(String msg) {
    // Only VERBOSE or lower passes, because at DEBUG (3) the check 3 < 3 fails.
    if (level < LogLevel.DEBUG) {
      Log.v(LOG_TAG, msg);
    }
  }

  public static void warn(String msg) {
    if (level < LogLevel.ERROR) {
      Log.w(LOG_TAG, msg);
    }
  }

  public static void warnThrowable(String msg, Throwable throwable) {
    if (level < LogLevel.ERROR) {
      Log.w(LOG_TAG, msg, throwable);
    }
  }

  /**
   * Holds only constants. Higher numbers mean quieter logging, since each method logs when level
   * is strictly below its threshold.
   */
  public class LogLevel {
    public static final int ALL = 0;
    public static final int TRACE = 1;
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final int NONE = 8;
  }
}
