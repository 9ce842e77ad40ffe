package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each second, lowers remainingSeconds on every firework in the live list. It then posts the
 * banner redraw to the UI thread.
 */
public class FireworkCountdownTask extends TimerTask {

    public final FireworkBackgroundUpdater updater;
    public final Timer timer;

    public FireworkCountdownTask(FireworkBackgroundUpdater updater, Timer timer) {
        this.updater = updater;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (updater.activity.firebroDataListLive.size() > 0) {
            for (FirebroPagerAdapter.FireBroInfo bean : updater.activity.firebroDataListLive) {
                bean.remainingSeconds--;
            }
        }
        updater.activity.runOnUiThread(new FireworkBannerUpdater(this));
    }
}
