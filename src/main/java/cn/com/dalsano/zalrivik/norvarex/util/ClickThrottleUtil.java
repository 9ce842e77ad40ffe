package cn.com.dalsano.zalrivik.norvarex.util;

import android.os.SystemClock;

/**
 * Drops a click that comes within the given time of the last accepted one.
 */
public class ClickThrottleUtil {

    private static long sLastClickTime;

    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < intervalMillis) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
