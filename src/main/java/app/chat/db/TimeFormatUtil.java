package app.chat.db;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of messages and conversations as the chat lists show them; every argument is in
 * milliseconds.
 */
public class TimeFormatUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Recent times relative to now (刚刚, n分钟前, n小时前), older ones as a date.
     */
    public static String formatTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < 24 * HOUR) {
            return diff / HOUR + "小时前";
        }
        return format(isSameYear(millis) ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    /**
     * Time inside a chat: the clock today, 昨天 and the clock yesterday, else the date and clock.
     */
    public static String formatMessageTime(long millis) {
        int days = daysAgo(millis);
        if (days == 0) {
            return format("HH:mm", millis);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", millis);
        }
        return format(isSameYear(millis) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Time of a conversation's last message: the clock today, 昨天, else the date.
     */
    public static String formatConversationTime(long millis) {
        int days = daysAgo(millis);
        if (days == 0) {
            return format("HH:mm", millis);
        }
        if (days == 1) {
            return "昨天";
        }
        return format(isSameYear(millis) ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static boolean isSameYear(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    private static int daysAgo(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        startOfDay(then);
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        return (int) ((today.getTimeInMillis() - then.getTimeInMillis()) / (24 * HOUR));
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
