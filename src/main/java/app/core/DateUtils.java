/*
 * Static time helpers working in the device's default time zone and locale. They snap an instant
 * to fixed clock times of its day, format durations and current date fields as strings, parse date
 * and time strings, and test whether now falls inside date, clock-time or Unix-second windows. The
 * window checks parse through parseDateTime or parseTime and then parseMillis, which gives -1 on a
 * parse error, so a Date for -1 ms comes back instead of null. isInTimeWindow and
 * isInDateAndTimeWindow treat missing bounds or exceptions as inside; isWithinDateRange and
 * isWithinTimestampRange treat them as outside.
 */
package app.core;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	private static final String YEAR_PATTERN = "yyyy";
	private static final String MONTH_PATTERN = "MM";
	private static final String DAY_PATTERN = "dd";
	private static final String HOUR_PATTERN = "HH";
	private static final String MINUTE_PATTERN = "mm";
	private static final String SECOND_PATTERN = "ss";
	public final static String DATE_FORMAT =  "yyyy-MM-dd";

	/**
	 * Two fixed decimals for formatElapsed, e.g. 1.5 becomes "1.50".
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

	/**
	 * Returns 22:00:00.000 on the input's own calendar day, even when the input is already later
	 * that day.
	 */
	public static long getEveningTimeMillis(long ms) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ms);
		cal.set(Calendar.HOUR_OF_DAY, 22);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * Returns 06:00 on the input's own day, so an input at 03:00 maps forward to 06:00 that
	 * morning, not back to the day before.
	 */
	public static long getDayStartMillis(long ms) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ms);
		cal.set(Calendar.HOUR_OF_DAY, 6);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * The time is snapped to 06:00 first and then one day is added, so the result is always 06:00
	 * on the following calendar day.
	 */
	public static long getNextDayStartMillis(long ms) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ms);
		cal.set(Calendar.HOUR_OF_DAY, 6);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return cal.getTimeInMillis();
	}

	/**
	 * Midnight that ends the input's day, i.e. the start of the next day.
	 */
	public static long getNextMidnightMillis(long ms) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ms);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return cal.getTimeInMillis();
	}


	public static Date getTodayDate() {
		return startOfDay(System.currentTimeMillis());
	}

	public static long getTodayMillis() {
		return startOfDayMillis(System.currentTimeMillis());
	}

	/**
	 * Hours are not wrapped at 24, e.g. 90,061,000 ms is 25 h 1 min 1 s and gives "25:01:01".
	 */
	public static String formatHms(long ms) {
		long second = (ms / 1000) % 60;
		long minute = (ms / 1000 / 60) % 60;
		long hour = (ms / 1000 / 60 / 60);
		return String.format("%02d:%02d:%02d",hour,minute,second);
	}

	/**
	 * Minutes are not capped at 60, e.g. 3,725 s gives "62:05".
	 */
	public static String formatSecondsAsMmSs(int second) {
		int min = second / 60;
		int sec = second % 60;
		return String.format("%02d:%02d", min, sec);
	}

	public static String formatSecondsAsMmSs(long seconds) {
		long min = seconds / 60;
		long sec = seconds % 60;
		return String.format("%02d:%02d", min, sec);
	}

	/**
	 * The unit is chosen by absolute size, so negative values format too; e.g. 999 gives "999ms",
	 * 1,500 gives "1.50s", 90,000 gives "1.50m".
	 */
	public static String formatElapsed(long ms) {
		double msd = ms;
		if (Math.abs(msd) < 1000) {
			return ms + "ms";
		} else if (Math.abs(msd) < 60 * 1000 ) {
			msd = msd / 1000;
			return DECIMAL_FORMAT.format(msd) + "s";
		} else if (Math.abs(msd) < 60 * 60 * 1000) {
			msd = msd / 60 / 1000;
			return DECIMAL_FORMAT.format(msd) + "m";
		} else {
			msd = msd / 60 / 60 / 1000;
			return DECIMAL_FORMAT.format(msd) + "h";
		}
	}
	
	
	/**
     * 获取day，返回字符串
     */
    public static String getCurrentDay(){
    	// Each getCurrent* method builds a new SimpleDateFormat and formats the current instant
    	// with one field pattern, e.g. "05" on the fifth day of a month.
    	SimpleDateFormat sdf=new SimpleDateFormat(DAY_PATTERN);
    	return sdf.format(new Date());
    }
    
    
    /**
     *获取小时，返回字符串
     */
    public static String getCurrentHour(){
    	SimpleDateFormat sdf=new SimpleDateFormat(HOUR_PATTERN);
    	return sdf.format(new Date());
    }
    
    
    /**
     * 获取分钟，返回字符串
     */
    public static String getCurrentMinute(){
    	SimpleDateFormat sdf=new SimpleDateFormat(MINUTE_PATTERN);
    	return sdf.format(new Date());
    }
    
    
    /**
     * 获取month，返回字符串
     */
    public static String getCurrentMonth(){
    	SimpleDateFormat sdf=new SimpleDateFormat(MONTH_PATTERN);
    	return sdf.format(new Date());
    }
    
    
    /**
     * 获取现在时间的Date类型，带时分秒
     */
    public static Date now() {
        return new Date();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    
    
    /**
     * 获取second，返回字符串
     * @return str
     */
    public static String getCurrentSecond(){
    	SimpleDateFormat sdf=new SimpleDateFormat(SECOND_PATTERN);
    	return sdf.format(new Date());
    }
    
    
    /**
     * 获取year，返回字符串
     * @return str
     */
    public static String getCurrentYear(){
    	SimpleDateFormat sdf=new SimpleDateFormat(YEAR_PATTERN);
    	return sdf.format(new Date());
    }


	/**
	 * 判断当前是否在日期、时间段内
	 * @param start 开始日期
	 * @param end 结束日期
	 * @param startHours 开始时间（X：XX）
	 * @param endHours 结束时间（X：XX）
	 * @return true：在时间段内
	 */
	public static boolean isInDateAndTimeWindow(String start, String end,
												String startHours,String endHours){
		// Without both date bounds, only the daily time window decides.
		if(TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
			return isInTimeWindow(startHours, endHours);
		}

		try {
			Date presentDate = now();
			Date startDate = parseDateTime(start);
			Date endDate = parseDateTime(end);

			// parseDateTime never returns null, so this test always passes; an unparsable string
			// becomes the -1 ms date, which counts as a start already passed or an end already
			// passed.
			if(presentDate != null && startDate != null && endDate != null){
				// Both bounds are inclusive, so now equal to start or end stays in range.
				if(startDate.after(presentDate)){
					return false;
				}
				if(endDate.before(presentDate)){
					return false;
				}
				return isInTimeWindow(startHours, endHours);
			}
		} catch (Exception e) {
			return true;
		}

		return true;
	}

	public static boolean isWithinDateRange(String start, String end) {
		// Unlike isInDateAndTimeWindow, a missing bound here means not in range.
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
			return false;
		}

		try {
			Date presentDate = now();
			Date startDate = parseDateTime(start);
			Date endDate = parseDateTime(end);

			if (presentDate != null && startDate != null && endDate != null){
				if (startDate.after(presentDate)){
					return false;
				}
				if (endDate.before(presentDate)){
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	
	
	/**
	 * 判断当前时间是否在时间段内
	 * @param start 开始时间
	 * @param end  结束时间
	 * @return true：在时间段内
	 */
	public static boolean isInTimeWindow(String start, String end){
		if(TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
			return true;
		}
		
		try {
			Date presentDate = now();
			Date startDate = parseTime(start);
			Date endDate = parseTime(end);

			if(presentDate != null && startDate != null && endDate != null){
				// Each time becomes minutes since midnight, e.g. 13:45 is 825; only the hour and
				// minute of each Date are used, so the date part parsed from "HH:mm" plays no
				// role.
				int presentInterval  = 60 * presentDate.getHours() + presentDate.getMinutes(); 
				int endInterval = 60 * endDate.getHours() + endDate.getMinutes();
				int startInterval = 60 * startDate.getHours() + startDate.getMinutes();
				// 跨天的时间段：开始时间到当天结束，或当天开始到结束时间
				if(endInterval < startInterval){
					// presentInterval is at most 1439, so the upper limit of 1440 always holds.
					if(startInterval <= presentInterval && presentInterval<=60 * 24){
						return true;
					}
					
					if(presentInterval <= endInterval){
						return true;
					}
				}
				// Same-day window, inclusive at both ends; when start equals end, only that one
				// minute matches.
				if(endInterval >= startInterval){
					if(startInterval <= presentInterval 
							&& presentInterval <= endInterval){
						return true;
					}
					return false;
				}
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		
		
		return true;
	}

	public static boolean isWithinTimestampRange(String start, String end) {
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
			return false;
		}

		// Both strings must pass FansMedalManager's isNumeric check before Long.valueOf parses
		// them.
		if (!FansMedalManager.getInstance().isNumeric(start)
				|| !FansMedalManager.getInstance().isNumeric(end)){
			return false;
		}

		// The current time is taken in whole seconds since the epoch and compared inclusively with
		// both bounds.
		long currentTimestamp = (int)(System.currentTimeMillis() / 1000);
		long startTimestamp = Long.valueOf(start);
		long endTimestamp = Long.valueOf(end);

		return currentTimestamp >= startTimestamp && currentTimestamp <= endTimestamp;
	}
	
	/**
	  * 根据时间戳判断是否为同一天
	  * @param nowTime
	  * @param otherTime
	  * @return 如果为同一天,返回为true,否则返回false
	  */ 
	@SuppressWarnings("deprecation")
	public static boolean isSameDayByMillis(long nowTime,long otherTime){  
	        // Each instant is formatted to second precision and parsed back, which drops
	        // milliseconds; era, year and day of year are then compared in the default zone, so
	        // 23:59 and 00:01 the next morning are different days. Any exception gives false.
	        try {  
	            Calendar cal1 = Calendar.getInstance();  
	            Calendar cal2 = Calendar.getInstance();  
	            
	            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");  
	            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");  
	            String d1 = sdf1.format(nowTime);  
	            String d2 = sdf2.format(otherTime);  
	              
	            Date date1 = sdf1.parse(d1);  
	            Date date2 = sdf2.parse(d2);  
	              
	            cal1.setTime(date1);  
	            cal2.setTime(date2);  
	            return isSameCalendarDay(cal1, cal2);  
	        } catch (Exception e) {  
	            e.printStackTrace();
	        } 
	        
	        return false;
	    }  
	  
	  
	 
	public static boolean isSameCalendarDay(Calendar cal1, Calendar cal2) { 
		  
	        // A null on either side gives false rather than an exception.
	        if (cal1 == null || cal2 == null){  
	            return false;  
	        }  
	         
	        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)  
	                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)  
	                && cal1.get(Calendar.DAY_OF_YEAR) == cal2  
	                        .get(Calendar.DAY_OF_YEAR));  
	    }  
	   
	    public static String formatDate(long time) {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			// The input is in seconds, hence the multiplication by 1000 before formatting as
			// yyyy-MM-dd.
			return format.format(new Date(time * 1000));
		}
			
		public static Date parseSlashDate(String slashDate) {
			// Expects "year/month/day" with at least three numeric parts; the 1-based month in the
			// string is shifted to Calendar's 0-based month.
			if(!TextUtils.isEmpty(slashDate) && slashDate.contains("/")){
				String[] dateSplit = slashDate.split("/");
				int year = Integer.valueOf(dateSplit[0]);
				int month = Integer.valueOf(dateSplit[1]);
				int day = Integer.valueOf(dateSplit[2]);
				
				Calendar calendar = Calendar.getInstance();
				// clear() zeroes every field first, so the result is local midnight of that date.
				calendar.clear();
				calendar.set(year, month - 1, day);
				return calendar.getTime();
			}
			
			// Empty input or input without a slash gives the current date and time.
			return new Date();
		}
			  
	    public static Date parseTime(String time) {
	        return parseDate(time, "HH:mm");
	    }
	    
	    public static Date parseDate(String time, String format) {
	        return new Date(parseMillis(time, format));
	    }
	    
	    public static Date parseDateTime(String time) {
	        return parseDate(time, "yyyy-MM-dd HH:mm:ss");
	    }
	    
	    /**
	     * Only ParseException is caught and turned into -1; other exceptions from parse reach the
	     * caller.
	     */
	    public static long parseMillis(String time, String format) {
	        try {
	            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }

	        return -1;
	    }
	    
	    /**
	     * Local midnight at the start of the given instant's day; startOfDayMillis returns the
	     * same instant in milliseconds.
	     */
	    public static Date startOfDay(long time) {
	        Calendar cal = Calendar.getInstance();
	        cal.setTimeInMillis(time);
	        cal.set(Calendar.HOUR_OF_DAY, 0);
	        cal.set(Calendar.SECOND, 0);
	        cal.set(Calendar.MINUTE, 0);
	        cal.set(Calendar.MILLISECOND, 0);
	        return cal.getTime();
	    }
	    
	    public static long startOfDayMillis(long time) {
	        Calendar cal = Calendar.getInstance();
	        cal.setTimeInMillis(time);
	        cal.set(Calendar.HOUR_OF_DAY, 0);
	        cal.set(Calendar.SECOND, 0);
	        cal.set(Calendar.MINUTE, 0);
	        cal.set(Calendar.MILLISECOND, 0);
	        return cal.getTimeInMillis();
	    }
}
