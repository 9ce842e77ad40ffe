/*
 * Runs on the Timer's background thread each tick and only hands the work to
 * GoogleAdCountdownUpdate through runOnUiThread, where the views and the shared times counter are
 * changed.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Bean.Times;

import java.util.TimerTask;

//定时任务
public class GoogleAdCountdownTask extends TimerTask {

    public final QupaiLiveActivity activity;
    public final Times times;
    public final int threshold;

    public GoogleAdCountdownTask(QupaiLiveActivity activity, Times times, int threshold) {
        this.activity = activity;
        this.times = times;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GoogleAdCountdownUpdate(this));
    }
}
