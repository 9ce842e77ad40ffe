package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Bean.Times;

import java.util.TimerTask;

/**
 * Fires on the Timer thread and posts each tick to the UI thread, because views may only be
 * changed there.
 */
public class AdCountdownTask extends TimerTask {

    public final Times timeData;
    public final int triggerAt;

    public final LiveActivty activity;

    public AdCountdownTask(LiveActivty activity, Times timeData, int triggerAt) {
        this.activity = activity;
        this.timeData = timeData;
        this.triggerAt = triggerAt;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AdCountdownTick(this));
    }
}
