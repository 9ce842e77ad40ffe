package cn.com.dalsano.zalrivik.norvarex.util.time;

import android.content.Context;

/**
 * Difference between the server clock and this device's clock, in milliseconds, as last stored
 * in the overlay's preferences (0 until a server time has been seen).
 */
public class TimeSync {

    private static final String PREFS = "norvarex_time";
    private static final String KEY_OFFSET = "time_offset";

    public static long getTimeOffset(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_OFFSET, 0L);
    }
}
