/*
 * Runs on the activity's timer thread once per second. It lowers remainingSeconds by one on every
 * firework in the pager list, not only the one shown, and then hands the redraw to the UI thread.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;

import java.util.Iterator;
import java.util.TimerTask;

/**
 * Decrements the remaining time of every pending firework once per second.
 */
public class FireworkTickTask extends TimerTask {

    public final FireworkTimerStarter starter;

    public FireworkTickTask(FireworkTimerStarter timer) {
        this.starter = timer;
    }

    @Override
    public void run() {
        if (QupaiLiveActivity.getPagerItems(this.starter.activity).size() > 0) {
            Iterator<FirebroPagerAdapter.FirebroData> iterator = QupaiLiveActivity.getPagerItems(this.starter.activity).iterator();
            while (iterator.hasNext()) {
                iterator.next().remainingSeconds--;
            }
        }
        this.starter.activity.runOnUiThread(new FireworkBannerUpdater(this));
    }
}
