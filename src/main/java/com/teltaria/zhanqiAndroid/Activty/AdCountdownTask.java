/*
 * Timer task that, on each run, posts an AdCountdownTick to the activity's UI thread and hands
 * itself over, so the tick reads the activity, the Times value and hideAt from these fields.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Bean.Times;

import java.util.TimerTask;

public class AdCountdownTask extends TimerTask {

    public final QupaiLiveActivity activity;
    public final Times times;
    public final int hideAt;

    public AdCountdownTask(QupaiLiveActivity aty, Times ts, int hideAt) {
        this.activity = aty;
        this.times = ts;
        this.hideAt = hideAt;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AdCountdownTick(this));
    }
}
