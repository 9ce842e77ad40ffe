/*
 * Formats durations and clock fields as strings, parses date and time strings into Date objects,
 * and tests whether the current moment falls inside configured date and daily time windows. Every
 * parse helper goes through parseMillis, so they share its failure value of -1 instead of
 * returning null on unparseable text. The range checks compare getNow against those parsed values,
 * and isInDateAndTimeRange passes its daily window to isInTimeRange. Calendar arithmetic and date
 * formatting use the default locale and time zone. The date helpers build a new SimpleDateFormat
 * per call, and the only shared formatter is DECIMAL_FORMAT.
 */
package app.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String YEAR_FORMAT = "yyyy";
    private static final String MONTH_FORMAT = "MM";
    private static final String DAY_FORMAT = "dd";
    private static final String HOUR_FORMAT = "HH";
    private static final String MINUTE_FORMAT = "mm";
    private static final String SECOND_FORMAT = "ss";

    /**
     * Two-decimal formatter used by formatDurationMillis, so 1.5 renders as 1.50.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * helper method to ensure hh:mm:ss
     */
    public static String formatHms(long duration) {
        // Input is milliseconds and hours are not wrapped: 3723500 becomes 3723 s, then 3 s, 62 %
        // 60 = 2 min and 1 h, giving 01:02:03, while 90000000 gives 25:00:00.
        long mss = duration;
        String time;
        long second, min, hour;
        second = (mss / 1000) % 60;
        min = (mss / 1000 / 60) % 60;
        hour = mss / 1000 / 60 / 60;
        time = String.format("%02d:%02d:%02d", hour, min, second);
        return time;
    }

    /**
     * helper method to ensure min:second
     */
    public static String formatSeconds(int duration) {
        // Input is seconds and minutes are not capped, so 125 gives 02:05 and 3600 gives 60:00.
        int second = (duration % 60);
        int min = (duration / 60);
        return String.format("%02d:%02d", min, second);
    }

    public static String formatMmSs(long second) {
        // Same split as formatSeconds but for a long count of seconds, so 59 gives 00:59.
        long sec = second % 60;
        long min = second / 60;
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * 指定一个mss，转换为毫秒、秒等字符串
     */
    public static String formatDurationMillis(long mss) {
        // Thresholds use the absolute value while the printed number keeps its sign, so -1500
        // lands in the seconds branch and prints -1.50s.
        double duration = Math.abs(mss);
        if (duration < 1E3) {
            // Below one second the raw count is printed without decimals, for example 999ms.
            return mss + "ms";
        } else if (duration < 60 * 1E3) {
            return DECIMAL_FORMAT.format(mss / 1E3) + "s";

        } else if (duration < 60 * 60 * 1E3) {
            // 90000 ms divided by 60000 is 1.5, which prints as 1.50m.
            return DECIMAL_FORMAT.format(mss / (60 * 1E3)) + "m";

        } else {
            // Anything from one hour up stays in hours, so 7200000 prints 2.00h.
            return DECIMAL_FORMAT.format(mss / (60 * 60 * 1E3)) + "h";
        }
    }


    public static String getDay() {
        // Two-digit day of month in the default time zone.
        return new SimpleDateFormat(DAY_FORMAT).format(new Date());
    }

    public static String getHour() {
        return new SimpleDateFormat(HOUR_FORMAT).format(new Date());
    }

    public static String getMinute() {
        return new SimpleDateFormat(MINUTE_FORMAT).format(new Date());
    }

    public static String getMonth() {
        return new SimpleDateFormat(MONTH_FORMAT).format(new Date());
    }

    public static Date getNow() {
        return new Date();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }


    public static String getSecond() {
        return new SimpleDateFormat(SECOND_FORMAT).format(new Date());
    }

    public static String getYear() {
        return new SimpleDateFormat(YEAR_FORMAT).format(new Date());
    }


    /**
     * 判断当前时间在时间范围内,若用户不设置，则始终内
     */
    public static boolean isInDateAndTimeRange(String itemStart1, String itemEnd1, String itemStart, String itemEnd) {
        // Without both date bounds, only the daily time window decides.
        if (TextUtils.isEmpty(itemStart1) || TextUtils.isEmpty(itemEnd1)) {
            return isInTimeRange(itemStart, itemEnd);
        } else {
            try {
                Date date = getNow();
                Date date1 = parseDateTime(itemStart1);
                Date date2 = parseDateTime(itemEnd1);
                // Unparseable bounds arrive here as the instant one millisecond before the epoch,
                // not as null, because parseMillis returns -1.
                if (date == null || date1 == null || date2 == null) {
                    return true;
                }

                // Bounds are inclusive: only a start strictly after now, or an end strictly before
                // now, rejects.
                if (date1.after(date)) {
                    return false;
                }

                if (date2.before(date)) {
                    return false;
                }

                return isInTimeRange(itemStart, itemEnd);

            } catch (Exception e) {
            }
            // An exception during parsing or comparison counts as inside the range.
            return true;
        }
    }

    public static boolean isInDateRange(String itemStart1, String itemEnd1) {
        if (TextUtils.isEmpty(itemStart1) || TextUtils.isEmpty(itemEnd1)) {
            // Unlike isInDateAndTimeRange, missing date bounds mean outside the range, and
            // exceptions also give false.
            return false;
        } else {
            try {
                Date date = getNow();
                Date date1 = parseDateTime(itemStart1);
                Date date2 = parseDateTime(itemEnd1);
                if (date == null || date1 == null || date2 == null) {
                    return false;
                }

                if (date1.after(date)) {
                    return false;
                }

                if (date2.before(date)) {
                    return false;
                }
                return true;
            } catch (Exception e) {
            }
            return false;
        }
    }

    /**
     * 判断当前时间在时间范围内
     */
    public static boolean isInTimeRange(String itemStart, String itemEnd) {
        // A missing clock bound on either side means the window is unrestricted.
        if (TextUtils.isEmpty(itemStart) || TextUtils.isEmpty(itemEnd)) {
            return true;
        } else {
            try {
                Date date = getNow();
                Date date1 = parseTime(itemStart);
                Date date2 = parseTime(itemEnd);
                if (date == null || date1 == null || date2 == null) {
                    return true;
                }

                // Only hour and minute are compared, as minutes since midnight, so the epoch-day
                // dates from parseTime do not matter.
                int minutes = date.getHours() * 60 + date.getMinutes();
                int minutes2 = date2.getHours() * 60 + date2.getMinutes();
                int minutes1 = date1.getHours() * 60 + date1.getMinutes();

                // 跨天的时间段：开始之后或结束之前
                if (minutes2 < minutes1) {
                    // Overnight window 22:00 to 06:00 gives start 1320 and end 360: at 23:30
                    // (1410) this first test passes, at 05:00 (300) the second passes, and at
                    // 12:00 (720) neither passes, so the method returns false.
                    if (minutes1 <= minutes && minutes <= 24 * 60) {
                        return true;
                    } else if (minutes <= minutes2) {
                        return true;
                    }
                }
                // A same-day window with both ends inclusive; equal start and end match only that
                // single minute.
                if (minutes2 >= minutes1) {
                    if (minutes1 <= minutes && minutes <= minutes2) {
                        return true;
                    }
                }

            } catch (Exception e) {
                // A failure here counts as inside the window.
                return true;
            }
            return false;
        }
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(String nextUpdateTimeStr) {
        // Truncates the parsed instant to local midnight and compares it with today's midnight, so
        // any time on the current calendar day matches.
        Date day = parseDateTime(nextUpdateTimeStr);
        Calendar pre = Calendar.getInstance();
        pre.setTime(day);

        pre.set(Calendar.HOUR_OF_DAY, 0);
        pre.set(Calendar.SECOND, 0);
        pre.set(Calendar.MINUTE, 0);
        pre.set(Calendar.MILLISECOND, 0);
        Date today = getTodayStart();
        if (today.equals(pre.getTime())) {
            return true;
        }
        return false;
    }

    public static String formatDate(long time) {
        SimpleDateFormat DayFormat = new SimpleDateFormat(DATE_FORMAT);
        // Input is seconds since the epoch, scaled to milliseconds.
        return DayFormat.format(new Date(time * 1000));
    }

    public static Date parseSlashDate(String slashDate) {

        // Expects year/month/day with at least three slash-separated parts; any other text returns
        // the current time rather than null.
        if (!TextUtils.isEmpty(slashDate) && slashDate.contains("/")) {
            String[] dateParts = slashDate.split("/");
            int year = Integer.valueOf(dateParts[0]);
            int month = Integer.valueOf(dateParts[1]);
            int day = Integer.valueOf(dateParts[2]);
            Calendar cal = Calendar.getInstance();
            // clear() resets the time fields, so the result is midnight of that day, and the month
            // is shifted from 1-based to Calendar's 0-based months.
            cal.clear();
            cal.set(year, month - 1, day);
            return cal.getTime();
        }
        return new Date();
    }


    /**
     * 解析一个时间
     */
    public static Date parseTime(String timeStr) {
        // Only HH:mm is read, so the date part of the result is the epoch day in the default time
        // zone.
        return parseDate(timeStr, "HH:mm");
    }

    public static Date parseDate(String dateString, String pattern) {
        return new Date(parseMillis(dateString, pattern));
    }

    public static Date parseDateTime(String dateTimeString) {
        return parseDate(dateTimeString, "yyyy-MM-dd HH:mm:ss");
    }

    public static long parseMillis(String dateString, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            return dateFormat.parse(dateString).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            // -1 marks a parse failure, and parseDate wraps it as a Date one millisecond before
            // the epoch.
            return -1;
        }
    }

    public static Date startOfDay(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        // Truncates to local midnight of the day that contains currentTime; startOfDayMillis does
        // the same and returns the millisecond value.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    public static long startOfDayMillis(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static Date getTodayStart() {
        return startOfDay(System.currentTimeMillis());
    }

    public static long getTodayStartMillis() {
        return startOfDayMillis(System.currentTimeMillis());
    }
}
