/*
 * Starts a firework notice by picking the notice background from the firework's tier value, then
 * starting a repeating Timer that drives FireworkCountdownTask. The task is given this object, so
 * the countdown steps reach activity and info through it.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.R;

import java.util.Timer;

//烟花发射主控
public class FireworkStarter implements Runnable {

    public final QupaiLiveActivity activity;
    public final FirebroPagerAdapter.FireBroInfo info;

    public FireworkStarter(QupaiLiveActivity activity, FirebroPagerAdapter.FireBroInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {

        // The background is chosen by fire value 2 to 9, and 8 and 9 share the same one. Any other
        // value keeps the current background.
        switch (info.fireValue) {
            case 2:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_silver_bg);
                break;
            case 3:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_gold_bg);
                break;
            case 4:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_platina_bg);
                break;
            case 5:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_diamond_bg);
                break;
            case 6:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_master_bg);
                break;
            case 7:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_king_bg);
                break;
            case 8:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                break;
            case 9:
                activity.fireworkNotifyText.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                break;
        }

        //启动定时器
        Timer timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms. java.util.Timer runs its
        // tasks on its own background thread.
        timer.schedule(new FireworkCountdownTask(this, timer), 1000, 1000);
    }
}
