/*
 * Runs on the Timer's thread once a second, lowering remainingSeconds on every firework in the
 * activity's list. It then posts FireworkCountdownUpdate to the UI thread so the views change
 * there.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class FireworkCountdownTask extends TimerTask {

    public final FireworkStarter starter;
    public final Timer timer;

    public FireworkCountdownTask(FireworkStarter starter, Timer timer) {
        this.starter = starter;
        this.timer = timer;
    }

    @Override
    public void run() {
        // An empty list skips the loop, but the UI update is still posted.
        if (starter.activity.firebroItems.size() > 0) {
            for (FirebroPagerAdapter.FireBroInfo bean : starter.activity.firebroItems) {
                bean.remainingSeconds--;
            }
        }
        starter.activity.runOnUiThread(new FireworkCountdownUpdate(this));
    }
}
