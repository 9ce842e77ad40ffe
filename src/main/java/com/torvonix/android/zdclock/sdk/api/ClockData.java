/*
 * Holds one scheduled reminder as public mutable fields and checks them before use.
 * checkAvailableAndGetError runs every field rule in turn without stopping at the first failure.
 * Each failed rule appends a message to one shared StringBuilder. A switch on type then calls the
 * schedule-specific helpers, which append their own messages and return a pass flag that is ANDed
 * into the result. The outcome is a CheckResult; LoopType maps each schedule kind to an integer
 * code, and clone builds a copy whose only deep-copied member is the weekDays array.
 */
package com.torvonix.android.zdclock.sdk.api;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class ClockData implements Serializable {

    /**
     * Changing this fixed value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8179914632277614867L;

    /**
     * Required: validation reports a null clockId.
     */
    public Integer clockId;

    /**
     * Required, and it also selects which schedule-specific checks run in the switch at the end of
     * validation.
     */
    public LoopType type;// 予訂事項類型

    public String title;// 主題

    public String note;// 提示內容

    public String iconURL;// 圖標URL

    public String bgURL;// 背景圖URL

    public String linkURL;// 用戶點擊提示內容後進入的URL

    public String linkTitle;// 用戶點擊提示內容後進入的圖鈕的標題

    public String linkAppURI;
    public String linkAppPackage;

    /**
     * Only checked for ONCE, where it must be non-null; other types ignore it.
     */
    public Long startTime;//ONCE類型的 時間之後

    public String extra;// 可攜帶私有數據

    /**
     * Only checked for WEEKLY_ONCE, where it must be non-null and within 1 to 7.
     */
    public Integer weekDay;

    public long updateTime;

    /**
     * Optional; when set it must be 1 to 4 inclusive.
     */
    public Integer notify_level_type;

    /**
     * Optional; when set it must be 0 or 1.
     */
    public Integer add_type;

    /**
     * For WEEKLY_SEVERAL it must be non-empty, hold at most seven entries, each in 1 to 7, with no
     * repeats.
     */
    public int[] weekDays;

    /**
     * Checked for DAILY_ONCE and WEEKLY_SEVERAL against a two-digit 24-hour HH:mm pattern.
     */
    public String ringTime;

    public static class Meta {
        public String uid;
        public Integer clockId;
        public int eventId;
        public String appKey;
    }

    /**
     * 檢查是否爲可用數據
     */
    public CheckResult checkAvailableAndGetError() {
        // Each rule below clears this flag rather than returning, so one call reports every broken
        // rule at once.
        boolean isAvailable = true;
        final StringBuilder message = new StringBuilder(0);

        if (clockId == null) {
            message.append("clockId can not be null; ");
            isAvailable = false;
        }

        if (type == null) {
            message.append("type can not be null; ");
            isAvailable = false;
        }

        if (notify_level_type != null) {
            if(notify_level_type < 1 || notify_level_type > 4) {
                message.append("notify_level_type is invalid; ");
                isAvailable = false;
            }
        }

        if (add_type != null) {
            if(add_type < 0 || add_type > 1) {
                message.append("add_type is invalid; ");
                isAvailable = false;
            }
        }

        if (title != null) {
            // Limits are exclusive and count UTF-16 chars: a 23-character title passes, a
            // 24-character one fails; the other length checks follow the same pattern.
            if (title.length() >= 24) {
            	message.append("title.length() must less then 24; ");
                isAvailable = false;
            }
        }else {
        	message.append("title can not be null; ");
            isAvailable = false;
        }

        if (note != null) {
            if (note.length() >= 120) {
            	message.append("note.length() must less then 120; ");
                isAvailable = false;
            }
        }else {
        	message.append("note can not be null; ");
            isAvailable = false;
        }

        if (iconURL != null) {
            if (iconURL.length() >= 128) {
            	message.append("iconURL.length() must less then 128; ");
                isAvailable = false;
            }else {
                try {
                    // The URL is built only for its exception: a string with no known protocol,
                    // such as "img/a.png", throws MalformedURLException, whose text is put into
                    // the message.
                    new URL(iconURL);
                } catch (MalformedURLException e) {
                	message.append("iconURL is an incorrect specification: " + e + "; ");
                    isAvailable = false;
                }
            }
        }else {
        	message.append("iconURL can not be null; ");
            isAvailable = false;
        }

        if (bgURL != null) {
            if (bgURL.length() >= 128) {
            	message.append("bgURL.length() must less then 128; ");
                isAvailable = false;
            }else {
                try {
                    new URL(bgURL);
                } catch (MalformedURLException e) {
                	message.append("bgURL is an incorrect specification: " + e + "; ");
                    isAvailable = false;
                }
            }
        }else {
        	message.append("bgURL can not be null; ");
            isAvailable = false;
        }

        if (linkURL != null) {
            if (linkURL.length() >= 256) {
            	message.append("linkURL.length() must less then 256; ");
                isAvailable = false;
            }else {
                try {
                    new URL(linkURL);
                } catch (MalformedURLException e) {
                	message.append("linkURL is an incorrect specification：" + e + ";");
                    isAvailable = false;
                }
            }
        }else {
        	message.append("linkURL can not be null; ");
            isAvailable = false;
        }

        // linkTitle is optional; null skips the check entirely.
        if (linkTitle != null) {
            if (linkTitle.length() >= 9) {
            	message.append("linkTitle.length() must less then 9; ");
                isAvailable = false;
            }
        }

        if (linkAppURI != null) {
            if (linkAppURI.length() >= 256) {
            	message.append("linkAppURI.length() must less then 256; ");
                isAvailable = false;
            }else {
                try {
                    // new URI accepts relative references, so this only rejects strings that break
                    // URI syntax, for example one containing a space.
                    new URI(linkAppURI);
                } catch (URISyntaxException e) {
                	message.append("linkAppURI is an incorrect specification: "+ e + "; ");
                    isAvailable = false;
                }
            }
        }

        // linkAppPackage is checked only when linkAppURI is set; with no URI any package value is
        // accepted.
        if (linkAppURI != null) {
        	if (linkAppPackage == null) {
        		message.append("linkAppPackage can not be null when linkAppURI is assigned; ");
        		isAvailable = false;
        	}else if (linkAppPackage.length() >= 64) {
        		message.append("linkAppPackage.length() must less then 64; ");
        		isAvailable = false;
			}else {
				isAvailable &= true;
			}
        }

        // The guard is needed because switching on a null enum throws NullPointerException; a null
        // type was already reported above.
        if (type != null) {
            switch (type) {
                case ONCE:
                    isAvailable &= checkOnOnce(message);
                    break;

                case DAILY_ONCE:
                    isAvailable &= isRingTimeAvailable(ringTime, message);
                    break;

                case WEEKLY_ONCE:
                    isAvailable &= checkOnWeeklyOnce(message);
                    break;

                // Three checks run and each can append a message; for weekDays {2, 2} both
                // isWeekdaysAvailable and checkOnWeeklySeveral report the repeated day.
                case WEEKLY_SEVERAL:

                    isAvailable &= isRingTimeAvailable(ringTime, message);

                    isAvailable &= isWeekdaysAvailable(weekDays, message);

                    isAvailable &= checkOnWeeklySeveral(message);

                    break;

                // UNKNOWN adds no schedule checks, so only the common field rules apply to it.
                case UNKNOWN:
                    break;

                default:
                    break;
            }
        }

        // An empty builder means no rule failed, so message is null instead of an empty string.
        return new CheckResult(isAvailable, message.length() == 0 ? null : message.toString());
    }

    /**
     * Appends to the caller's builder and returns the pass flag for the caller to AND into its
     * own.
     */
    private boolean checkOnOnce(StringBuilder errorMsg) {
        if (startTime == null) {
        	errorMsg.append("startTime can not be null when type == ONCE; ");
            return false;
        }
        return true;
    }

    private boolean checkOnWeeklyOnce(StringBuilder errorMsg) {
        boolean isAvailable = true;
        if (weekDay == null) {
        	errorMsg.append("weekDay can not be null when type== WEEKLY_ONCE; ");
            isAvailable = false;
        } else {
            if (weekDay < 1 || weekDay > 7) {
            	errorMsg.append("weekDay must between SUNDAY and SATURDAY; ");
                isAvailable = false;
            }
        }
        return isAvailable;
    }

    private boolean checkOnWeeklySeveral(StringBuilder errorMsg) {
        boolean isAvailable = true;
        // Null and empty arrays are rejected here, not in isWeekdaysAvailable.
        if (weekDays == null || weekDays.length == 0) {
        	errorMsg.append("weekDay can not be null or empty when type== WEEKLY_SEVERAL; ");
            isAvailable = false;
        } else {
            // More than seven entries cannot all be distinct days from 1 to 7, so the array is
            // rejected before the loop.
            if(weekDays.length <= 7){
                // one bit per day, to detect repeated days
                byte informBits = 0;
                for (int day : weekDays) {
                    if(day < 1 || day >7){
                        isAvailable = false;
                        errorMsg.append("the element in weekDays must between 1 and 7; ");
                        break;
                    }else{
                        // Each day maps to its own bit from 1 to 7; day 7 gives 0x80, which is
                        // -128 as a byte but still a single distinct bit. For {2, 4, 2} the mask
                        // goes 4, then 20, then the second 2 finds bit 4 already set.
                        byte needBits = (byte)(0x1 << day);
                        if((informBits & needBits ) != 0){
                            isAvailable = false;
                            errorMsg.append("the day(s) in weekDays must be unique; ");
                            break;
                        }
                        informBits |= needBits;
                    }
                }
            } else {
                isAvailable = false;
                errorMsg.append("linkAppPackage.length() must betweem 1 and 7; ");
            }
        }
        return isAvailable;
    }

    /**
     * Static and given ringTime as an argument, so the DAILY_ONCE and WEEKLY_SEVERAL cases share
     * it.
     */
    private static boolean isRingTimeAvailable(String ringTime, StringBuilder errorMsg) {
        if (ringTime == null) {
            errorMsg.append("ringTime can not be null when type == DAILY_ONCE or WEEKLY_SEVERAL; ");
            return false;
        }

        if (!isTimeFormat(ringTime)) {
            errorMsg.append("ringTime is an incorrect specification, format: HH:mm; ");
            return false;
        }

        return true;
    }

    private static boolean isTimeFormat(String time) {
        // String.matches must match the whole string: "09:30" and "23:59" pass, while "9:30",
        // "24:00" and "12:60" fail.
        return time.matches("([01]\\d|2[0-3]):[0-5]\\d");
    }

    private static boolean isWeekdaysAvailable(int[] weekdays, StringBuilder errorMsg) {
        // Null and single-element arrays have no pairs to compare; null and empty arrays are
        // reported by checkOnWeeklySeveral instead.
        if(weekdays == null || weekdays.length <= 1) {
            return true;
        }
        // Compares every pair once and returns at the first equal pair.
        for(int i = 0; i < weekdays.length - 1; i++) {
            for(int j = i + 1; j < weekdays.length;j++) {
                if(weekdays[i] == weekdays[j]) {
                    errorMsg.append("weekdays can not has two same day");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returned by checkAvailableAndGetError: message is null when every rule passed, and otherwise
     * joins one entry per failed rule.
     */
    public static class CheckResult {
        public final boolean isAvailable;
        public final String message;

        public CheckResult(boolean isAvailable,String message) {
            this.isAvailable = isAvailable;
            this.message = message;
        }
    }

    /**予訂事項類型*/
    public enum LoopType {
        /**
         * The codes skip 3, so no constant has that value.
         */
        ONCE(0), //一次性
        WEEKLY_ONCE(1), //每周的一次性
        UNKNOWN(2), //未知類型
        DAILY_ONCE(4), //每日的一次性
        WEEKLY_SEVERAL(5);//每周的複用性

        private final int value;

        private LoopType(int value) {
            this.value = value;
        }

        /**
         * Reverses getValue by direct comparison; any code other than 0, 1, 2, 4 or 5, for example
         * 3, throws IllegalArgumentException.
         */
        public static LoopType from(int value) {
            if (value == ONCE.value) {
                return LoopType.ONCE;
            }
            if (value == WEEKLY_ONCE.value) {
                return LoopType.WEEKLY_ONCE;
            }
            if (value == UNKNOWN.value) {
                return LoopType.UNKNOWN;
            }
            if (value == DAILY_ONCE.value) {
                return LoopType.DAILY_ONCE;
            }
            if (value == WEEKLY_SEVERAL.value) {
                return LoopType.WEEKLY_SEVERAL;
            }
            throw new IllegalArgumentException("Invalid loop type value");
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public ClockData clone() {
        ClockData copy = new ClockData();
        copy.clockId = clockId;
        copy.type = type;
        copy.title = title;
        copy.note = note;
        copy.iconURL = iconURL;
        copy.bgURL = bgURL;
        copy.linkURL = linkURL;
        copy.linkTitle = linkTitle;
        copy.linkAppURI = linkAppURI;
        copy.linkAppPackage = linkAppPackage;
        copy.startTime = startTime;
        copy.weekDay = weekDay;
        copy.updateTime = updateTime;
        copy.notify_level_type = notify_level_type;
        copy.add_type = add_type;

        // A null weekDays stays null in the copy; otherwise the copy gets a new array, so editing
        // its days leaves the original unchanged.
        if (weekDays != null){
            copy.weekDays = new int[weekDays.length];
            System.arraycopy(weekDays, 0, copy.weekDays, 0, weekDays.length);
        }

        copy.ringTime = ringTime;
        copy.extra = extra;

        return copy;
    }
}
