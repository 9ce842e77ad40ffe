package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期和时间工具方法
 **/
@SuppressWarnings("WeakerAccess")
public class DateUtils {

    private static final String TAG = "h";

    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MONTH = "MM";
    public static final String FORMAT_DAY = "dd";
    public static final String FORMAT_WEEKDAY = "EEE";
    public static final String FORMAT_HOUR_24 = "HH";
    public static final String FORMAT_HOUR_12 = "hh";
    public static final String FORMAT_MINUTE = "mm";
    public static final String FORMAT_SECOND = "ss";

    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60000;
    public static final long MILLIS_PER_HOUR = 3600000;
    public static final long MILLIS_PER_DAY = 86400000;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SECONDS_PER_HOUR = 3600;
    public static final long SECONDS_PER_DAY = 86400;

    /**
     * 比较两时间戳之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareTimestamps(String pattern, long compared, long compareTo) {
        // Both times go through the pattern first, so fields it omits are ignored. With
        // FORMAT_DAY, the 5th of January and the 5th of March compare as 0.
        String strT1 = formatTimestamp(pattern, compared);
        String strT2 = formatTimestamp(pattern, compareTo);
        return compareStrings(pattern, strT1, strT2);
    }

    /**
     * 比较时间戳和字符串格式的时间之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareTimestampToString(String pattern, long compared, String compareTo) {
        String strT1 = formatTimestamp(pattern, compared);
        return compareStrings(pattern, strT1, compareTo);
    }

    /**
     * 比较时间戳和 Date 之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareTimestampToDate(String pattern, long compared, Date compareTo) {
        String strT1 = formatTimestamp(pattern, compared);
        String strT2 = formatDate(pattern, compareTo);
        return compareStrings(pattern, strT1, strT2);
    }

    /**
     * 比较字符串格式的时间和时间戳之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareStringToTimestamp(String pattern, String compared, long compareTo) {
        String strT2 = formatTimestamp(pattern, compareTo);
        return compareStrings(pattern, compared, strT2);
    }

    /**
     * 比较字符串格式的时间之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareStrings(String pattern, String compared, String compareTo) {
        int compareResult = 0;
        // A new formatter per call because SimpleDateFormat is not thread-safe. The default locale
        // means text fields such as EEE parse in the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        long time1 = 0, time2 = 0;
        try {
            time1 = format.parse(compared).getTime();
            time2 = format.parse(compareTo).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, which cannot be told apart from equal times.
            return compareResult;
        }

        // Only the sign is kept, so the result is always -1, 0 or 1.
        long diff = time1 - time2;
        if(diff > 0) {
            compareResult = 1;
        } else if(diff < 0) {
            compareResult = -1;
        }

        return compareResult;
    }

    /**
     * 比较字符串时间和 Date 之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareStringToDate(String pattern, String compared, Date compareTo) {
        String strT2 = formatDate(pattern, compareTo);
        return compareStrings(pattern, compared, strT2);
    }


    /**
     * 比较 Date 和 时间戳之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareDateToTimestamp(String pattern, Date compared, long compareTo) {
        String strT1 = formatDate(pattern, compared);
        String strT2 = formatTimestamp(pattern, compareTo);

        return compareStrings(pattern, strT1, strT2);
    }

    /**
     * 比较 Date 和 字符串格式的时间之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareDateToString(String pattern, Date compared, String compareTo) {
        String strT1 = formatDate(pattern, compared);
        return compareStrings(pattern, strT1, compareTo);
    }

    /**
     * 比较两 Date 之间的大小
     * @param pattern           格式化格式
     * @param compared          被比较的数
     * @param compareTo         比较的数
     *
     * @return -1   被比较的  比较的 前（小）
     *          1   被比较的  比较的 后（大）
     *          0   被比较的  比较的 并列
     */
    public static int compareDates(String pattern, Date compared, Date compareTo) {
        String strT1 = formatDate(pattern, compared);
        String strT2 = formatDate(pattern, compareTo);

        return compareStrings(pattern, strT1, strT2);
    }

    public static Date parseDate(String pattern, String strDate) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            // Returns null when the string cannot be parsed.
            return format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据自定义的格式解析时间字符串
     */
    public static long parseTimeMillis(String pattern, String strDate) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            // Parsing uses the device's default time zone.
            return format.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Failure yields 0, the epoch. In the range checks below, a bad start or end string
            // makes the result false.
            return 0;
        }
    }

    /**
     * 返回 Date 的时间戳，精度为毫秒
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 返回当前时间的时间戳，精度为毫秒
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 返回当前时间的时间戳，精度为秒
     */
    public static long currentTimeSeconds() {
        // Integer division truncates, so 1999 ms gives 1 second.
        return currentTimeMillis() / MILLIS_PER_SECOND;
    }





    /**
     * @return 若时间戳无效，则会返回 null
     */
    public static String formatTimestamp(String pattern, long timestamp) {
        // A bad pattern throws here, before the try, so only errors raised while formatting become
        // null.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        String result = null;
        try {
            result = format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 若时间戳无效，则会返回 null
     */
    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        String result = null;
        try {
            // A null date ends in the catch and returns null.
            result = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * 获取当前时刻的 Date
     */
    public static Date now() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }


    /**
     * 获取今天 0：00 的时间戳
     * @return  毫秒（ms）
     */
    public static long startOfToday() {
        // Midnight in the default time zone. HOUR_OF_DAY is used so 0 means 00:00, not 12 o'clock
        // in either half of the day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 当前时间是否处于指定的范围
     */
    public static boolean isNowInRange(long startTime, long entTime) {
        long now = currentTimeMillis();
        // Both bounds are inclusive. If start is after end, this is always false.
        return now >= startTime && now <= entTime;
    }

    /**
     * 当前时间是否处于指定的范围（开始时间）
     */
    public static boolean isNowInRangeStartParsed(String pattern, String parsedStartTime, long entTime) {
        Date start = parseDate(pattern, parsedStartTime);
        if (start == null) {
            return false;
        }
        long startTime = start.getTime();
        return isNowInRange(startTime, entTime);
    }

    /**
     * 当前时间是否处于指定的范围（结束时间）
     */
    public static boolean isNowInRangeEndParsed(String pattern, long startTime, String parsedEndTime) {
        long endTime = parseTimeMillis(pattern, parsedEndTime);
        return isNowInRange(startTime, endTime);
    }

    /**
     * 当前时间是否处于指定的范围（开始、结束时间）
     */
    public static boolean isNowInParsedRange(String pattern, String parsedStartTime, String parsedEndTime) {
        Date start = parseDate(pattern, parsedStartTime);
        if (start == null) {
            return false;
        }
        long startTime = start.getTime();
        long entTime = parseTimeMillis(pattern, parsedEndTime);
        return isNowInRange(startTime, entTime);
    }

}
