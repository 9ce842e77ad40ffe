/*
 * Holds a live room's state along with its time helpers. getStartMillis parses startTimeText,
 * getRemainingMillis counts down to endMillis, and updateRemaining refreshes remainingSeconds from
 * a given end time. Some setters also copy their value into the stats ScaleProvider, so values
 * written straight to the fields are not mirrored there.
 */
package app.ads.model;

import app.core.system.DateUtil;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.Date;
import java.util.List;

public class RoomInfo {
    public boolean live;
    public boolean muted;
    public boolean hidden;
    public boolean visible;
    public String roomId;//房间id
    public String owner;
    public String title;
    public String cover;
    public String summary;
    public String startTimeText;
    public String endTimeText;
    public int viewers;
    public int rank;
    public int tier;
    public List<String> tags;
    public List<VoteOption> slots;
    public int score;
    public long expireAt;
    public int remainingSeconds;//剩余时长
    public boolean ended;//结束直播
    public AdInfo2 notice;
    public List<LotteryTimeSlot> missions;
    public ScaleProvider stats = new ScaleProvider();
    /**
     * Absolute end time in milliseconds since the epoch, read only by getRemainingMillis; it is
     * kept apart from expireAt and remainingSeconds.
     */
    public long endMillis;

    /**
     * Returns -1 when startTimeText does not parse to a Date.
     */
    public long getStartMillis() {
        Date date = DateUtil.parseDateTime(startTimeText);
        return date == null ? -1 : date.getTime();
    }

    /**
     * 距离直播结束的时间
     */
    public long getRemainingMillis() {
        // The result turns negative once endMillis has passed, and while endMillis is still 0 it
        // is the negated current time.
        return endMillis - System.currentTimeMillis();
    }

    public boolean hasMissions() {
        return missions != null && !missions.isEmpty();
    }

    /**
     * 更新剩余时间
     */
    public boolean updateRemaining(long endTime) {
        // This runs only while remainingSeconds is nonzero; at zero it returns false without
        // reading the clock.
        if (remainingSeconds != 0) {
            long currentTimeMillis = new Date().getTime();
            long millis0 = getStartMillis();
            // An end time already in the past returns true and leaves remainingSeconds as it was.
            if (endTime < currentTimeMillis) {
                return true;
            } else {
                // Whole seconds left, truncated: an end 10,500 ms away stores 10.
                long l = (endTime - currentTimeMillis) / 1_0_0_0;
                remainingSeconds = (int) l;
            }
        }
        return false;
    }
    public String coverPath;
    public String endTimeTextTemp;
    public String url;

    public void setCoverPath(String path) {
        this.coverPath=path;
        this.stats.value = coverPath;
    }

    /**
     * The viewer count is also copied into stats.level, so use this setter to keep stats current.
     */
    public void setViewers(int viewers) {
        this.viewers = viewers;
        stats.level = viewers;
    }

    public void setAvatar(String avatar) {
        this.url = avatar;
        stats.score = url;
    }

    public void setRoomId(String id) {
        this.title = id;
        stats.rate = title;
    }

    public void setStartTime(String startTime) {
        this.cover = startTime;
        stats.scale = cover;
    }
}
