/*
 * Formats durations and clock times as strings, reads the current date parts, truncates timestamps
 * to local midnight, parses date text with SimpleDateFormat, and tests whether the current time
 * falls in a date range or a daily time window. Each formatter is a new instance built per call
 * with the default time zone, so results follow the device settings. The range checks parse
 * through parseDateTime and parseTime, which yield null on bad text. Each check decides for itself
 * whether null or an exception counts as inside or outside.
 */
package app.core.system;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Using Java Data Calendar
 * Date tool class
 */
public class DateUtil {

    /**
     * Pattern letters for SimpleDateFormat: MM is month but mm is minute, and HH is the 0-23 hour.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String YEAR_PATTERN = "yyyy";
    public static final String MONTH_PATTERN = "MM";
    public static final String DAY_PATTERN = "dd";

    public static final String HOUR_PATTERN = "HH";
    public static final String MINUTE_PATTERN = "mm";
    public static final String SECOND_PATTERN = "ss";

    /**
     * Renders exactly two decimal places; formatElapsed uses it for second, minute and hour
     * values.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * @param millis 毫秒数
     * @return format HH:mm:ss
     */
    public static String formatHms(long millis) {
        // Example: 3,725,000 ms gives 3725 s, so ss is 5 -> "05", mm is 3725 % 3600 / 60 = 2 ->
        // "02", and hours is 1 -> "01", giving "01:02:05". Hours are not wrapped at 24, so 90,000
        // s gives "25:00:00"; padding adds at most one zero.
        long seconds = millis / 1000L;
        String ss = (seconds % 60) + "";
        if (ss.length() < 2) {
            ss = "0" + ss;
        }
        String mm = (seconds % (60 * 60) / 60) + "";
        if (mm.length() < 2) {
            mm = "0" + mm;
        }
        seconds = seconds / (60 * 60);

        String hh = seconds + "";
        if (hh.length() < 2) {
            hh = "0" + hh;
        }
        return hh + ":" + mm + ":" + ss;
    }


    /**
     * @param seconds 秒数
     * @return format mm:ss
     */
    public static String formatMinuteSecond(long seconds) {
        String ss = (seconds % 60) + "";
        if (ss.length() < 2) {
            ss = "0" + ss;
        }
        // Minutes are not wrapped at 60, so 3725 seconds gives "62:05".
        seconds = seconds / 60;
        String mm = seconds + "";
        if (mm.length() < 2) {
            mm = "0" + mm;
        }
        return mm + ":" + ss;
    }


    /**
     * @param seconds 秒数
     * @return format mm:ss
     */
    public static String formatMinuteSecond(int seconds) {
        // For non-negative input this gives the same result as the long overload, with %02d doing
        // the padding; 125 gives "02:05".
        int ss = seconds % 60;
        int mm = seconds / 60;
        return String.format("%02d:%02d", mm, ss);
    }

    /**
     * @return current 24 hour
     */
    public static String currentHour() {
        // A new SimpleDateFormat per call avoids sharing one instance across threads, since the
        // class keeps mutable state while it formats.
        return new SimpleDateFormat(HOUR_PATTERN).format(new Date());
    }

    /**
     * @return current minute
     */
    public static String currentMinute() {
        return new SimpleDateFormat(MINUTE_PATTERN).format(new Date());
    }

    /**
     * @return current second
     */
    public static String currentSecond() {
        return new SimpleDateFormat(SECOND_PATTERN).format(new Date());
    }

    /**
     * @param date long time/second
     *             1463490208 => 2016-05-17
     * @return format yyyy-MM-dd
     */
    public static String formatDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        // The argument is in seconds, not milliseconds, so it is scaled by 1000; the day shown
        // depends on the default time zone.
        return sdf.format(new Date(date * 1000L));
    }

    public static String currentYear() {
        return new SimpleDateFormat(YEAR_PATTERN).format(new Date());
    }

    public static String currentMonth() {
        return new SimpleDateFormat(MONTH_PATTERN).format(new Date());
    }

    public static String currentDay() {
        return new SimpleDateFormat(DAY_PATTERN).format(new Date());
    }

    public static Date today() {
        // Midnight at the start of the current day in the default time zone; isToday compares
        // against this value.
        return startOfDay(System.currentTimeMillis());
    }

    public static long todayMillis() {
        return startOfDayMillis(System.currentTimeMillis());
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static Date now() {
        return new Date();
    }

    public static Date parseDateTime(String date) {
        // Returns null when the text does not match, because parseDate catches the ParseException.
        return parseDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseTime(String time) {
        // Only hour and minute are set, so the Date falls on 1 January 1970 in the default zone;
        // isInTimeWindow reads only its hours and minutes.
        return parseDate(time, "HH:mm");
    }

    public static Date startOfDay(long timeMillis) {
        // Zeroes the time-of-day fields in the default time zone, so any instant during a local
        // day maps to that day's 00:00:00.000; startOfDayMillis does the same but returns raw
        // millis.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static long startOfDayMillis(long timeMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static Date parseDate(String date, String pattern) {
        try {
            // The format is lenient by default, so out-of-range fields roll over instead of
            // failing, and parse(String) may stop before the end of the text.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A parse failure returns -1; parseDate returns null instead.
     */
    public static long parseTimeMillis(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 判断当前时间是否在开始时间和结束时间之间
     *
     * @param startTime 开始时间 格式:"yyyy-MM-dd HH:mm:ss"
     * @param endTime   结束时间 格式:"yyyy-MM-dd HH:mm:ss"
     * @return 是否在开始时间和结束时间之间
     */
    public static boolean isInDateRange(String startTime, String endTime) {
        // Empty or null bounds, unparseable bounds and any exception all give false, so a bad
        // range counts as closed.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        try {
            final Date now = now();
            final Date start = parseDateTime(startTime);
            final Date end = parseDateTime(endTime);

            if (now == null || start == null || end == null) {
                return false;
            }

            // Bounds are inclusive: a now equal to start or end passes both tests.
            if (start.after(now)) {
                // 开始时间在当前时间之后
                return false;
            }
            if (end.before(now)) {
                // 当前时间在结束时间之后
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断当前时间是否在日期范围内，并且在每日时间段内
     *
     * @param dateStartTime 开始日期 格式  "yyyy-MM-dd HH:mm:ss"
     * @param dateEndTime   结束日期 格式  "yyyy-MM-dd HH:mm:ss"
     * @param startTime     开始时间 格式  "HH:mm"
     * @param endTime       结束时间 格式  "HH:mm"
     * @return 是否在范围内
     */
    public static boolean isInDateRange(String dateStartTime, String dateEndTime, String startTime, String endTime) {
        // Unlike the two-argument form, this one fails open. Missing dates fall back to the daily
        // window alone, and unparseable dates or exceptions return true.
        if (TextUtils.isEmpty(dateStartTime) || TextUtils.isEmpty(dateEndTime)) {
            // 没有日期时只判断时间段
            return isInTimeWindow(startTime, endTime);
        }
        try {
            final Date now = now();
            final Date start = parseDateTime(dateStartTime);
            final Date end = parseDateTime(dateEndTime);

            if (now == null || start == null || end == null) {
                return true;
            }

            // 并未开始
            if (start.after(now)) {
                return false;
            }

            // 已结束
            if (end.before(now)) {
                return false;
            }

            // Inside the date range the daily window must also hold, so a week with 09:00-18:00
            // passes only during those hours on each day.
            return isInTimeWindow(startTime, endTime);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 判断当前时间是否在每日的时间段内，结束时间早于开始时间时按跨天处理
     *
     * @param startTime 开始时间 格式   "HH:mm"
     * @param endTime   结束时间 格式   "HH:mm"
     * @return 是否在时间段内
     */
    public static boolean isInTimeWindow(String startTime, String endTime) {
        // Empty bounds, unparseable bounds and exceptions all count as inside the window.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return true;
        }
        try {
            final Date now = now();
            final Date start = parseTime(startTime);
            final Date end = parseTime(endTime);

            if (now == null || start == null || end == null) {
                return true;
            }

            // Times are compared as minutes since midnight, so 22:30 is 1350. Seconds are ignored,
            // and both ends are inclusive.
            final int minutes = now.getHours() * 60 + now.getMinutes();
            final int end_minutes = end.getHours() * 60 + end.getMinutes();
            final int start_minutes = start.getHours() * 60 + start.getMinutes();

            // An end earlier than the start wraps past midnight. With 22:00 (1320) to 06:00 (360),
            // 23:30 (1410) and 05:00 (300) are inside, while 12:00 (720) is not.
            if (end_minutes < start_minutes) {
                // 时间判断要判断前一天

                if ((start_minutes <= minutes && minutes <= 24 * 60) || minutes <= end_minutes) {
                    return true;
                } else {
                    return false;
                }
            }

            // Equal start and end match only that single minute, not the whole day.
            if (end_minutes >= start_minutes) {
                if (start_minutes <= minutes && minutes <= end_minutes) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 将形如2015/11/11的日期文本转为Date
     *
     * @param text 日期文本
     * @return 对应的Date，文本为空或不含"/"时为当前时间
     */
    public static Date parseSlashDate(String text) {
        // For "2015/11/11" the parts are 2015, 11 and 11. Calendar months are zero-based, so 11
        // becomes 10 for November, and clear() first zeroes every field so the result is local
        // midnight. Fewer than three parts or non-numeric parts throw. The lenient calendar rolls
        // "2015/13/01" to January 2016.
        if (!TextUtils.isEmpty(text) && text.contains("/")) {
            final String[] dps = text.split("/");
            final int year = Integer.valueOf(dps[0]);
            final int month = Integer.valueOf(dps[1]);
            final int day = Integer.valueOf(dps[2]);

            final Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day);

            return c.getTime();
        }
        // Text that is empty or has no slash yields the current instant, with its time of day.
        return new Date();
    }

    /**
     * 判断是否为今天
     *
     * @param date 格式 "yyyy-MM-dd HH:mm:ss"
     * @return 是否为今天
     */
    public static boolean isToday(String date) {
        // Unparseable text gives false. Otherwise the parsed time is cut to local midnight and
        // compared with today() by exact millis.
        final Date sourceDate = parseDateTime(date);
        if (sourceDate == null) {
            return false;
        }
        final Calendar _c = Calendar.getInstance();
        _c.setTime(sourceDate);
        _c.set(Calendar.HOUR_OF_DAY, 0);
        _c.set(Calendar.SECOND, 0);
        _c.set(Calendar.MINUTE, 0);
        _c.set(Calendar.MILLISECOND, 0);
        return today().equals(_c.getTime());
    }

    /**
     * 时间差 格式化 毫秒级别
     *
     * @param time 毫秒数
     * @return 0.00ms   0.00s 0.00h
     */
    public static String formatElapsed(long time) {
        // Thresholds use the absolute value, so negative spans pick the same unit. For example,
        // 1500 gives "1.50s", 90,000 gives "1.50m", -500 gives "-500ms" and 7,200,000 gives
        // "2.00h". Below one second the raw integer is shown without decimals.
        final double abs = Math.abs(time);
        if (abs < 1000) {
            return time + "ms";
        } else if (abs < 60 * 1000) {
            // 0.00s
            return DECIMAL_FORMAT.format(time / 1000d) + "s";
        } else if (abs < 60 * 60 * 1000) {
            // 0.00m
            return DECIMAL_FORMAT.format(time / (60d * 1000d)) + "m";
        } else {
            // 0.00h
            return DECIMAL_FORMAT.format(time / (60d * 60d * 1000d)) + "h";
        }
    }
}
