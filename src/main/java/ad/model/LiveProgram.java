/*
 * Holds one live program's schedule, layout and room data as public fields. The four layout
 * setters and setScreenType write both the program's own field and the matching field of style, so
 * the two agree only when those setters are used rather than direct field writes. The time helpers
 * turn deadline and startDate into milliseconds.
 */
package ad.model;

import java.util.Date;
import java.util.List;

import app.core.system.DateUtil;

public class LiveProgram {
    public String programId;
    public String title;
    public String coverUrl;
    public String startDate;   // 定时开始时间
    public String endDate;
    public int remainingSeconds;    // 剩余多少秒
    public long deadline;               // 结束时间 毫秒
    public long timestamp;
    public List<String> options;
    public List<Tag> tags;
    public int rank;               // 排行
    public List<CustomDisplayDate> displayDates;
    public boolean locked;
    public int score;

    public String subtitle;
    public boolean started;
    public boolean finished;
    public boolean visible;
    public String posX;
    public String posY;
    public String width;
    public String height;
    public int screenType;
    public boolean repeat;
    public int lotteryCount;
    public LiveRoomInfo2 roomInfo;

    /**
     * style is created with the object, so the setters never write into null.
     */
    public DisplayStyle style = new DisplayStyle();
    /**
     * Negative once the deadline has passed; a deadline 5,000 ms ahead gives about 5,000.
     */
    public long getMillisUntilDeadline() {
        return deadline - System.currentTimeMillis();
    }

    public void setPosX(String posX) {
        this.posX = posX;
        style.posX = posX;
    }

    public void setPosY(String posY) {
        this.posY = posY;
        style.posY = posY;
    }

    public void setWidth(String width) {
        this.width = width;
        style.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
        style.height = height;
    }

    public long getStartDateMillis() {
        // An unparsable startDate gives -1; parseDateTime returns null for it.
        Date parsed = DateUtil.parseDateTime(startDate);
        return parsed == null ? -1 : parsed.getTime();
    }

    /**
     * A null list and an empty list both give false.
     */
    public boolean hasDisplayDates() {
        return displayDates != null && !displayDates.isEmpty();
    }

    /**
     * Returns false whenever remainingSeconds is 0. Otherwise a currentMillis earlier than the
     * device clock returns true, and a later one returns false after storing the gap in whole
     * seconds into remainingSeconds, e.g. 90,500 ms ahead stores 90.
     */
    public boolean isExpired(long currentMillis) {
        if (remainingSeconds != 0) {
            Date current = new Date();
            long currentTime = current.getTime();
            long dateTime = getStartDateMillis();
            if (currentMillis < currentTime) {
                return true;
            } else {
                remainingSeconds = (int) ((currentMillis - currentTime) / 1000);
                return false;
            }
        }
        return false;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
        style.screenType = screenType;
    }
}
