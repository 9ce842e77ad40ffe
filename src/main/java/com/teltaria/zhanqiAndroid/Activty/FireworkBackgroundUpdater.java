/*
 * Sets the firework notice background from the firework's tier value. It then starts a new
 * one-second repeating Timer that runs FireworkCountdownTask with this runnable and the timer.
 * Each run creates its own Timer, so running it twice leaves two timers ticking.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.R;

import java.util.Timer;

public class FireworkBackgroundUpdater implements Runnable {

    /**
     * The activity whose notice view is styled. The countdown task reaches the activity's firework
     * list through it.
     */
    public final QupaiLiveActivity activity;
    public final FirebroPagerAdapter.FireBroInfo firework;

    public FireworkBackgroundUpdater(QupaiLiveActivity activity, FirebroPagerAdapter.FireBroInfo firework) {
        this.activity = activity;
        this.firework = firework;
    }

    @Override
    public void run() {
        // Values 2 through 9 each pick a tier background, and 8 and 9 share the same drawable. Any
        // other value, such as 1, matches no case and leaves the current background as it is.
        switch (firework.fireValue) {
            case 2://白银烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_silver_bg);
                break;
            case 3://黄金烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_gold_bg);
                break;
            case 4://白金烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_platina_bg);
                break;
            case 5://钻石烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_diamond_bg);
                break;
            case 6://大师烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_master_bg);
                break;
            case 7://王者烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_king_bg);
                break;
            case 8://神烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                break;
            case 9://创世神烟花
                activity.mTvFireworkNotify.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                break;
        }
        Timer timer = new Timer();
        // The first tick comes after a 1000 ms delay and then repeats every 1000 ms. The task
        // keeps the timer reference so the countdown side holds the Timer that drives it.
        timer.schedule(new FireworkCountdownTask(this, timer), 1000, 1000);
    }
}
