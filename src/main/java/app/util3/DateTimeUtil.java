/*
 * Date and time helpers built on Calendar, SimpleDateFormat and Date in the device's default time
 * zone. One group reads fields of the current moment or moves a given instant to midnight, 06:00
 * or 22:00 of its day or the next day; another parses and formats strings and durations. The range
 * checks at the end compare now with bounds given as epoch-second strings, full date-times or
 * daily HH:mm times, and isInTimeWindow chains the date-time check with the daily one. Each call
 * builds its own SimpleDateFormat, so no formatter instance is shared between calls.
 */
package app.util3;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String YEAR_PATTERN = "yyyy";
    public static final String MONTH_PATTERN = "MM";
    public static final String DAY_PATTERN = "dd";
    public static final String HOUR_PATTERN = "HH";
    public static final String MINUTE_PATTERN = "mm";
    public static final String SECOND_PATTERN = "ss";
    /**
     * Shared by formatDuration, it always prints two decimals, so 1.5 becomes "1.50".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    public static Date now() {
        return new Date();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String currentYear() {
        // Each current* helper formats now() with a one-field pattern, so the result is
        // zero-padded text such as "07" for the month, not a number.
        return new SimpleDateFormat(YEAR_PATTERN).format(now());
    }

    public static String currentMonth() {
        return new SimpleDateFormat(MONTH_PATTERN).format(now());
    }

    public static String currentDay() {
        return new SimpleDateFormat(DAY_PATTERN).format(now());
    }

    public static String currentHour() {
        return new SimpleDateFormat(HOUR_PATTERN).format(now());
    }

    public static String currentMinute() {
        return new SimpleDateFormat(MINUTE_PATTERN).format(now());
    }

    public static String currentSecond() {
        return new SimpleDateFormat(SECOND_PATTERN).format(now());
    }

    public static Date todayStartDate() {
        return dayStartDate(currentMillis());
    }

    /**
     * 得到指定日期零点的Date
     */
    public static Date dayStartDate(long timeMills) {
        // Calendar.getInstance uses the default time zone, so 15:42:10.500 local time becomes
        // 00:00:00.000 of the same local day; dayStartMillis does the same but returns
        // milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static long todayStartMillis() {
        return dayStartMillis(currentMillis());
    }

    /**
     * 得到指定日期早上06:00时间
     */
    public static long morningStartMillis(long timeMills) {
        // The hour is set without looking at the input's own hour, so an instant at 23:00 still
        // gives 06:00 earlier that day, not the next morning.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 得到指定日期晚上22:00时间
     */
    public static long nightStartMillis(long timeMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 22);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 得到指定日期零点时间
     */
    public static long dayStartMillis(long timeMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long nextDayStartMillis(long timeMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The fields are zeroed first and the day is added last; Calendar rolls month and year
        // over, so the last day of a month moves to the first day of the next.
        cal.add(Calendar.DAY_OF_MONTH,1);
        return cal.getTimeInMillis();
    }

    public static long nextDayMorningMillis(long timeMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        cal.set(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH,1);
        return cal.getTimeInMillis();
    }

    public static boolean isSameDayMillis(long timeMills,long timeMills2){
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            // Each instant is formatted and parsed back through a pattern without milliseconds,
            // which keeps its local calendar day. isSameDay then compares era, year and day of
            // year, and any exception gives false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String date1 = sdf.format(timeMills);
            String date2 = sdf2.format(timeMills2);
            Date d1 = sdf.parse(date1);
            Date d2 = sdf2.parse(date2);
            cal1.setTime(d1);
            cal2.setTime(d2);
            return isSameDay(cal1,cal2);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSameDay(Calendar cal1,Calendar cal2){
      if(cal1!=null&&cal2!=null){
          // Each field is read in its own calendar's time zone. A null calendar gives false.
          if(cal1.get(Calendar.ERA)==cal2.get(Calendar.ERA)&&cal1.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)&&cal1.get(Calendar.DAY_OF_YEAR)==cal2.get(Calendar.DAY_OF_YEAR)){
              return true;
          }else{
              return false;
          }
      }
      return false;
    }

    public static Date parseDateTime(String dateTimeString) {
        return parseDateWithPattern(dateTimeString, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseTimeOfDay(String timeString) {
        return parseDateWithPattern(timeString, "HH:mm");
    }

    public static Date parseDateWithPattern(String dateString, String pattern) {
        long timeMills = parseTimeMillis(dateString, pattern);
        return new Date(timeMills);
    }

    public static long parseTimeMillis(String dateString, String pattern) {
        long timeMills = -1;
        SimpleDateFormat formatter1 = new SimpleDateFormat(pattern, java.util.Locale.getDefault());
        try {
            // A failed parse leaves -1, so parseDateWithPattern and the callers above get new
            // Date(-1), one millisecond before the epoch, rather than null.
            timeMills = formatter1.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMills;
    }

    public static String formatHms(long time) {
        // Input is in milliseconds and hours are not wrapped: 3,723,000 ms gives "01:02:03" and
        // 90,000,000 ms gives "25:00:00".
        long seconds = time / 1000 % 60;
        long minutes = time / 1000 / 60 % 60;
        long hours = time / 1000 / 60 / 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatClock(long time) {
        // Input is in seconds and minutes are not wrapped: 125 gives "02:05" and 3600 gives
        // "60:00". The int overload works the same way.
        long minutes = time / 60;
        long seconds = time % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String formatClock(int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 给定一个秒数，格式化为日期 yyyy-MM-dd
     */
    public static String formatDateFromSeconds(long seconds) {
        SimpleDateFormat _simpleFormat = new SimpleDateFormat(DATE_PATTERN);
        // The 1000L literal makes the multiplication long before the Date is built; the day is
        // taken in the default time zone.
        return _simpleFormat.format(new Date(seconds * 1000L));
    }

    public static String formatDuration(long now) {
        // The unit is picked from the magnitude, and the sign stays in the output: 500 gives
        // "500ms", 1,500 gives "1.50s", 90,000 gives "1.50m", 5,400,000 gives "1.50h" and -1,500
        // gives "-1.50s".
        if (Math.abs(now) < DateUtils.SECOND_IN_MILLIS) {
            return now + "ms";
        }
        if (Math.abs(now) < DateUtils.MINUTE_IN_MILLIS) {
            return DECIMAL_FORMAT.format((double) (now) / DateUtils.SECOND_IN_MILLIS) + "s";
        }
        if (Math.abs(now) < DateUtils.HOUR_IN_MILLIS) {
            return DECIMAL_FORMAT.format((double) (now) / DateUtils.MINUTE_IN_MILLIS) + "m";
        }
        return DECIMAL_FORMAT.format((double) (now) / DateUtils.HOUR_IN_MILLIS) + "h";
    }

    /**
     * "2016/7/8"类型的时间转为Date，为空或不含"/"时返回当前时间
     */
    public static Date parseSlashDate(String dateStr) {
        Date tempDate = DateTimeUtil.now();
        if (TextUtils.isEmpty(dateStr) || !dateStr.contains("/"))
            return tempDate;

        // At least three parts are needed and each must be an integer, or the indexing or
        // Integer.valueOf throws; any parts after the third are ignored.
        String[] time = dateStr.split("/");
        int year = Integer.valueOf(time[0]);
        int month = Integer.valueOf(time[1]);
        int date = Integer.valueOf(time[2]);

        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so the result is midnight of that day, and month
        // - 1 converts to Calendar's zero-based months. The default lenient Calendar rolls an
        // out-of-range month or day forward.
        calendar.clear();
        calendar.set(year, month - 1, date);
        tempDate = calendar.getTime();
        return tempDate;
    }

    public static boolean isWithinTimestampRange(String startTimeString, String endTimeString) {
        if (TextUtils.isEmpty(startTimeString) || TextUtils.isEmpty(endTimeString)) {
            return false;
        }
        if (!FansMedalManager.getInstance().isNumeric(startTimeString) || !FansMedalManager.getInstance().isNumeric(endTimeString)) {
            return false;
        }
        // Bounds are seconds since the epoch and both ends are inclusive; the current time is cast
        // to int seconds before the comparison.
        int currentTimestamp = (int) (System.currentTimeMillis() / 1000);
        long startTimestamp = Long.valueOf(startTimeString);
        long endTimestamp = Long.valueOf(endTimeString);

        if (currentTimestamp >= startTimestamp && currentTimestamp <= endTimestamp) {
            return true;
        }
        return false;
    }

    /**
     * 和当前时间对比，判断是否在指定的时间段内
     */
    public static boolean isInTimeRange(String start, String end) {
        // Unlike isWithinDateRange, a missing bound means no restriction here, and any exception
        // also gives true.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        try {
            Date now = now();
            Date startDate = parseTimeOfDay(start);
            Date endDate = parseTimeOfDay(end);
            if (now == null || startDate == null || endDate == null) {
                return true;
            }
            // Each time is reduced to minutes since midnight, read in the default time zone
            // through the deprecated Date getters.
            int time = now.getHours() * 60 + now.getMinutes();
            int t2 = endDate.getHours() * 60 + endDate.getMinutes();
            int t1 = startDate.getHours() * 60 + startDate.getMinutes();
            // 今日22:00：00到明日04:00 这种时间段落时判断
            if (t2 < t1) {
                // For "22:00" to "04:00", t1 is 1320 and t2 is 240: 23:30 (1410) passes the first
                // test, 03:00 (180) passes the second, and 12:00 (720) passes neither.
                if (t1 <= time && time <= 60 * 24) {
                    return true;
                }
                if (time <= t2) {
                    return true;
                }
                return false;
            }
            // For an ordinary window both ends are inclusive, so "09:00" to "18:00" accepts 18:00,
            // and equal bounds accept only that one minute.
            return (t2 >= t1 && t1 <= time && time <= t2);
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isWithinDateRange(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return false;
        }
        try {
            Date now = now();
            Date startDate = parseDateTime(start);
            Date endDate = parseDateTime(end);
            if (now == null || startDate == null || endDate == null) {
                return false;
            }
            // Both bounds are inclusive, so now equal to the start or the end still counts; an
            // empty bound or an exception gives false.
            if (startDate.after(now)) {
                return false;
            }
            if (endDate.before(now)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInTimeWindow(String start, String end, String startDate, String endTime) {
        // Without both date-time bounds only the daily check applies. With them, now must lie
        // within them inclusively, and the third and fourth arguments then go to isInTimeRange as
        // HH:mm times.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return isInTimeRange(startDate, endTime);
        }
        try {
            Date now = now();
            Date startDateTime = parseDateTime(start);
            Date endDateTime = parseDateTime(end);
            if (now == null || startDateTime == null || endDateTime == null) {
                return true;
            }
            if (startDateTime.after(now)) {
                return false;
            }
            if (endDateTime.before(now)) {
                return false;
            }
            return isInTimeRange(startDate, endTime);
        } catch (Exception e) {
            return true;
        }
    }
}
