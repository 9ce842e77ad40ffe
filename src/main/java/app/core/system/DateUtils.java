package app.core.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */

public class DateUtils {

    public static final String TAG = "g";

    // 年
    public static final String PATTERN_YEAR = "yyyy";

    // 月
    public static final String PATTERN_MONTH = "MM";

    // 日
    public static final String PATTERN_DAY = "dd";

    // 星期
    public static final String PATTERN_WEEKDAY = "EEE";

    // 时
    public static final String PATTERN_HOUR24 = "HH";
    public static final String PATTERN_HOUR12 = "hh";

    // 分
    public static final String PATTERN_MINUTE = "mm";

    // 秒
    public static final String PATTERN_SECOND = "ss";

    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * The L suffix keeps these products in long arithmetic.
     */
    public static final long MILLIS_PER_MINUTE = 60 * 1000L;
    public static final long MILLIS_PER_HOUR = 60 * 60 * 1000L;
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    public static final long SECONDS_PER_MINUTE = 60L;
    public static final long SECONDS_PER_HOUR = 3600L;
    public static final long SECONDS_PER_DAY = 86400L;

    /**
     * 毫秒数，该方法与System.currentTimeMillis()等价
     *
     * @return long
     * @see System#currentTimeMillis()
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 秒数
     *
     * @return seconds
     */
    public static long currentTimeSeconds() {
        // Integer division truncates. 1999 ms gives 1 s.
        return currentTimeMillis() / 1000L;
    }

    /**
     * 当前时间（默认时区）
     *
     * @return Date
     */
    public static Date startOfToday() {
        // Returns the current instant. No time fields are cleared, and setting the zone does not
        // move the instant.
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeZone(TimeZone.getDefault());
        return new Date(localCalendar.getTime().getTime());
    }

    /**
     * 今天起始毫秒数(本地时区)
     *
     * @return 毫秒数
     */
    public static long startOfDay() {
        Calendar c = Calendar.getInstance();
        // Midnight in the default time zone, since getInstance uses it.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 时间格式字符串 -> 日期
     */
    public static Date parseDate(String pattern, String val) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. The
        // default locale also decides how names such as EEE are parsed.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.parse(val);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 时间格式字符串 -> 毫秒数
     */
    public static long parseToMillis(String pattern, String val) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = sdf.parse(val);
            return toMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Failure is reported to the caller rather than mapped to the epoch.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 日期 -> 毫秒数
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 日期 -> 时间格式字符串
     *
     * @param pattern 时间格式
     * @param date    日期
     */
    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            // Any formatting exception, such as one from a null date, makes the method return
            // null.
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isNowInRangeMillisStart(String pattern, long startTimeMillis, String endVal) {
        long endTimeMillis = parseToMillis(pattern, endVal);
        return isNowBetween(startTimeMillis, endTimeMillis);
    }

    public static boolean isNowInRangeMillisEnd(String pattern, String startVal, long endTimeMillis) {
        long startTimeMillis = parseToMillis(pattern, startVal);
        return isNowBetween(startTimeMillis, endTimeMillis);
    }

    /**
     * 毫秒数 -> 时间格式字符串
     *
     * @param pattern 时间格式
     * @param millis  毫秒数
     */
    public static String formatMillis(String pattern, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = new Date(millis);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前时间是否在一个范围内
     *
     * @param pattern  时间格式
     * @param startVal 起始时间字符串
     * @param endVal   结束时间字符串
     */
    public static boolean isNowInRangeStrings(String pattern, String startVal, String endVal) {
        long startTimeMillis, endTimeMillis;
        try {
            startTimeMillis = parseToMillis(pattern, startVal);
            endTimeMillis = parseToMillis(pattern, endVal);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Fields missing from the pattern default to 1 Jan 1970. With "HH:mm", "08:00" parses to
        // 1970, so the range only makes sense with a full date pattern.
        return isNowBetween(startTimeMillis, endTimeMillis);
    }

    /**
     * 当前时间是否在一个范围内（起始毫秒-结束毫秒）
     *
     * @param startTimeMillis 起始毫秒数
     * @param endTimeMillis   结束毫秒数
     */
    public static boolean isNowBetween(long startTimeMillis, long endTimeMillis) {
        long currentTimeMillis = currentTimeMillis();
        // Both ends are inclusive. If start is after end the result is always false.
        return currentTimeMillis >= startTimeMillis && currentTimeMillis <= endTimeMillis;
    }

    /**
     * 比较两个时间（情况一）
     *
     * @param pattern 时间格式
     * @param d1      比较的第一个日期
     * @param d2      比较的第二个日期
     * @return res
     */
    public static int compareDates(String pattern, Date d1, Date d2) {
        // Both values are reduced to the pattern's fields before comparing. With "yyyy-MM-dd",
        // 10:00 and 23:00 on the same day compare as 0.
        String dateStr1 = formatDate(pattern, d1);
        String dateStr2 = formatDate(pattern, d2);
        return compareStrings(pattern, dateStr1, dateStr2);
    }

    /**
     * 比较两个时间（情况二）
     *
     * @param pattern 时间格式
     * @param t1      比较的第一个毫秒数
     * @param t2      比较的第二个毫秒数
     * @return res
     */
    public static int compareMillis(String pattern, long t1, long t2) {
        String dateStr1 = formatMillis(pattern, t1);
        String dateStr2 = formatMillis(pattern, t2);
        return compareStrings(pattern, dateStr1, dateStr2);
    }

    /**
     * 比较两个时间（情况三）
     *
     * @param pattern 时间格式
     * @param d1      比较的第一个日期
     * @param t2      比较的第二个毫秒数
     * @return res
     */
    public static int compareDateToMillis(String pattern, Date d1, long t2) {
        String dateStr1 = formatDate(pattern, d1);
        String dateStr2 = formatMillis(pattern, t2);
        return compareStrings(pattern, dateStr1, dateStr2);
    }

    /**
     * 比较两个时间（情况四）
     *
     * @param pattern 时间格式
     * @param t1      比较的第一个毫秒数
     * @param d2      比较的第二个日期
     * @return res
     */
    public static int compareMillisToDate(String pattern, long t1, Date d2) {
        String dateStr1 = formatMillis(pattern, t1);
        String dateStr2 = formatDate(pattern, d2);
        return compareStrings(pattern, dateStr1, dateStr2);
    }

    /**
     * 比较两个时间（情况五）
     *
     * @param pattern 时间格式
     * @param s1      比较的第一个时间字符串
     * @param d2      比较的第二个日期
     * @return res
     */
    public static int compareStringToDate(String pattern, String s1, Date d2) {
        String dateStr2 = formatDate(pattern, d2);
        return compareStrings(pattern, s1, dateStr2);
    }

    /**
     * 比较两个时间（情况六）
     *
     * @param pattern 时间格式
     * @param d1      比较的第一个字符串
     * @param t2      比较的第二个毫秒数
     * @return res
     */
    public static int compareStringToMillis(String pattern, String d1, long t2) {
        String dateStr2 = formatMillis(pattern, t2);
        return compareStrings(pattern, d1, dateStr2);
    }

    /**
     * 比较两个时间（情况七）
     *
     * @param pattern 时间格式
     * @param t1      比较的第一个时间毫秒数
     * @param s2      比较的第二个时间字符串
     * @return res
     */
    public static int compareMillisToString(String pattern, long t1, String s2) {
        String dateStr1 = formatMillis(pattern, t1);
        return compareStrings(pattern, dateStr1, s2);
    }

    /**
     * 比较两个时间（情况八）
     *
     * @param pattern 时间格式
     * @param d1      比较的第一个日期
     * @param s2      比较的第二个时间字符串
     * @return res
     */
    public static int compareDateToString(String pattern, Date d1, String s2) {
        String dateStr1 = formatDate(pattern, d1);
        return compareStrings(pattern, dateStr1, s2);
    }

    /**
     * 比较两个时间（情况九）
     *
     * @param pattern 时间格式
     * @param s1      比较的第一个时间字符串
     * @param s2      比较的第二个时间字符串
     * @return res
     */
    public static int compareStrings(String pattern, String s1, String s2) {
        long t1, t2;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = sdf.parse(s1);
            t1 = toMillis(date);
            date = sdf.parse(s2);
            t2 = toMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable string is reported to the caller rather than treated as equal times.
            throw new IllegalArgumentException(e);
        }
        // Only the sign is returned, because casting a long difference to int could overflow and
        // flip it.
        long dif = t1 - t2;
        if (dif > 0) {
            return 1;
        } else if (dif < 0) {
            return -1;
        }
        return 0;
    }
}
