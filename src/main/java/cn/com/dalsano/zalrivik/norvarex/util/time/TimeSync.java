package cn.com.dalsano.zalrivik.norvarex.util.time;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

    /**
     * Stores the offset of the server clock, read from the Date header of a server answer; an
     * answer without a readable date leaves the stored offset as it is.
     */
    public static void saveTimeOffset(Context context, Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if ("date".equalsIgnoreCase(header.getKey()) && header.getValue() != null && !header.getValue().isEmpty()) {
                try {
                    Date serverDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                            .parse(header.getValue().get(0));
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putLong(KEY_OFFSET, serverDate.getTime() - System.currentTimeMillis()).apply();
                } catch (ParseException e) {
                    // no readable date: keep the stored offset
                }
                return;
            }
        }
    }

    /** The server's clock now, in milliseconds: the device clock with the stored offset. */
    public static long getUtcTime(Context context) {
        return System.currentTimeMillis() + getTimeOffset(context);
    }
}
