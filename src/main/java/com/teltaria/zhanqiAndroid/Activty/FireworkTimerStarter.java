/*
 * Runs with the activity and one firework. It first sets the count view's background by the
 * firework's level, then makes sure the activity holds a Timer, and schedules a repeating
 * FireworkTickTask on it. Each tick counts down and posts a FireworkBannerUpdater, which redraws
 * the banner and clears the timer once time runs out.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.R;

import java.util.Timer;

/**
 * Picks the banner background for the firework level and starts the one-second tick timer.
 */
public class FireworkTimerStarter implements Runnable {

    public final QupaiLiveActivity activity;
    public final FirebroPagerAdapter.FirebroData firebroData;

    public FireworkTimerStarter(QupaiLiveActivity aty, FirebroPagerAdapter.FirebroData info) {
        this.activity = aty;
        this.firebroData = info;
    }

    @Override
    public void run() {
        // fireValue values outside 2 to 9 leave the current background unchanged; levels 8 and 9
        // use the same drawable.
        switch (firebroData.fireValue) {
            case 2:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_silver_bg);
                break;
            case 3:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_gold_bg);
                break;
            case 4:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_platina_bg);
                break;
            case 5:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_diamond_bg);
                break;
            case 6:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_master_bg);
                break;
            case 7:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_king_bg);
                break;
            case 8:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                break;
            case 9:
                QupaiLiveActivity.getCountText(this.activity).setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                break;
        }

        // A new Timer is created only when the activity has none. The updater sets it to null
        // after cancelling, so the next firework gets a fresh timer here. The schedule call below
        // relies on getPollTimer returning the timer stored by setPropsTimer.
        if (QupaiLiveActivity.getPollTimer(this.activity) == null) {
            QupaiLiveActivity.setPropsTimer(this.activity, new Timer());
        }

        // Both the delay and the period are 1000 ms, so the first decrement comes one second after
        // start. Each call to run adds one more tick task to the same timer.
        QupaiLiveActivity.getPollTimer(this.activity).schedule(new FireworkTickTask(this), 1000, 1000);
    }
}
