/*
 * Holds order-taking settings: a status flag, the skill list, and a daily availability window
 * whose start and end are Unix seconds. Calendar, in the device's default time zone, converts
 * between those seconds and an hour of the day. An end at midnight reads as hour 24, and
 * getUnixTimeByIndex turns an hour index back into seconds for today.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderSettingsData implements Serializable {

    @SerializedName("status")
    private int status = 1;
    @SerializedName("skill")
    private List<UserSkillItemData> list = new ArrayList<>();

    @SerializedName("spaceTime")
    private SpaceTime time;

    public String getTime() {
        String text = "";
        // With no window set, the result is an empty string. Example: a start at 09:40 and an end
        // at 00:00 format as 09:00至24:00.
        if (time != null) {
            text = String.format("%s至%s", formatHour(time.start,true), formatHour(time.end,false));
        }
        return text;
    }

    /**
     * 按整点格式化为 HH:00，结束时间的 0 点显示为 24:00
     */
    private String formatHour(long time, boolean isStart) {
        String text;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        hour = hour == 0 && !isStart ? 24 : hour; // 23:00-0:00 -> 23:00-24:00
        // The minutes are always printed as 00, whatever the stored minute.
        text = String.format("%02d:%02d", hour, 0);
        return text;
    }

    public static long getUnixTimeByIndex(int index) {
        // Starts from the current date, so the result is that hour of today. Calendar is lenient
        // by default, so index 24 rolls over to 00:00 of the next day, which getEndTimeIndex reads
        // back as 24.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, index);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * @return 结束时间的小时，0 点返回 24
     */
    public int getEndTimeIndex() {
        Calendar calendar = Calendar.getInstance();
        // time must be set before calling this, as it must for getStartTimeIndex and updateTime.
        calendar.setTimeInMillis(time.end * 1000);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour == 0 ? 24 : hour; // 23:00-0:00 -> 23:00-24:00
    }

    public List<UserSkillItemData> getList() {
        return list;
    }

    /**
     * @return 开始时间的小时
     */
    public int getStartTimeIndex() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.start * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getStatus() {
        return status;
    }

    /**
     * 只保留 status=0 的技能项
     */
    public void setList(List<UserSkillItemData> list) {
        // A null or empty argument leaves the current list untouched. Otherwise the kept items are
        // copied into this object's own list, and the caller's list is not stored.
        if (list != null && list.size() > 0) {
            this.list.clear();
            for (UserSkillItemData item : list) {
                if (item.getStatus() == 0) {
                    this.list.add(item);
                }
            }
        }

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(SpaceTime time) {
        this.time = time;
    }

    public void updateTime(long start, long end) {
        // Changes the existing SpaceTime in place, so time must already be set. Both values are in
        // seconds, such as getUnixTimeByIndex results.
        time.end = end;
        time.start = start;
    }

    public class SpaceTime implements Serializable{
        @SerializedName("start")
        public long start;
        @SerializedName("end")
        public long end;

    }
}
