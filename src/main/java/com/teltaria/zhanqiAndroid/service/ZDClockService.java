package com.teltaria.zhanqiAndroid.service;

import android.content.Context;

import com.torvonix.android.zdclock.sdk.api.ClockData;
import com.torvonix.android.zdclock.sdk.api.ZDClock;

/**
 * Live-start reminders kept in the clock app through the ZDClock SDK, one clock per room id: the
 * data set by setClockData is added or updated by addOrUpdateClock, and deleteClock removes a
 * room's clock. Without the clock app installed the SDK does nothing.
 */
public class ZDClockService {
    private final ZDClock zdClock;
    private ClockData clockData;

    public ZDClockService(Context context) {
        zdClock = ZDClock.createZDClock(context, "", "");
    }

    public void setClockData(int clockId, ClockData.LoopType type, int notifyLevelType, String title, String note,
                             String linkURL, String iconURL, String bgURL, long startTime) {
        clockData = new ClockData();
        clockData.clockId = clockId;
        clockData.type = type;
        clockData.notify_level_type = notifyLevelType;
        clockData.title = title;
        clockData.note = note;
        clockData.linkURL = linkURL;
        clockData.iconURL = iconURL;
        clockData.bgURL = bgURL;
        clockData.startTime = startTime;
    }

    public void addOrUpdateClock() {
        if (clockData != null) {
            zdClock.addOrUpdate(clockData, null);
        }
    }

    public void deleteClock(int clockId) {
        zdClock.delete(clockId, null);
    }

    public void release() {
        zdClock.recycle();
    }
}
