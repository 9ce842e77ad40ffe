/*
 * Runs on the UI thread after each one-second tick to rebuild the firework banner for the firework
 * held by the starter. The banner is the sender name, an accent-coloured gift word, a level label
 * chosen by fireValue in a second colour, and the remaining seconds. The message goes to the
 * activity's chat spannable and last-message state, and one of two texts goes to the count view.
 * When remainingSeconds reaches zero, the activity's timer is torn down and tranFireworkList is
 * called.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

/**
 * Refreshes the firework banner text and stops the timer once the firework has expired.
 */
public class FireworkBannerUpdater implements Runnable {

    public final FireworkTickTask tickTask;

    public FireworkBannerUpdater(FireworkTickTask task) {
        this.tickTask = task;
    }

    @Override
    public void run() {
        FireworkTimerStarter starter = this.tickTask.starter;
        // At zero or below the firework has ended, so the count view is hidden and ticking stops.
        // The text below is still rebuilt and set with that final value.
        if (starter.firebroData.remainingSeconds <= 0) {
            QupaiLiveActivity.getCountText(this.tickTask.starter.activity).setVisibility(View.GONE);
            // Timer.cancel drops every task scheduled on this timer, and a cancelled Timer cannot
            // schedule again. Clearing the reference lets FireworkTimerStarter create a new Timer
            // for the next firework.
            QupaiLiveActivity.getPollTimer(this.tickTask.starter.activity).cancel();
            QupaiLiveActivity.getPollTimer(this.tickTask.starter.activity).purge();
            QupaiLiveActivity.setPropsTimer(this.tickTask.starter.activity, null);
            this.tickTask.starter.activity.tranFireworkList();
        } else {
            QupaiLiveActivity.getCountText(this.tickTask.starter.activity).setVisibility(View.VISIBLE);
        }

        String firework = "";
        SpannableStringBuilder message = new SpannableStringBuilder("");
        message.append(this.tickTask.starter.firebroData.displayName + " ");
        int accentColor = QupaiLiveActivity.getContext2(this.tickTask.starter.activity).getResources().getColor(R.color.banner_special_color);
        message.append(QupaiLiveActivity.getTextAndColor(this.tickTask.starter.activity, "送的", accentColor), 0, QupaiLiveActivity.getTextAndColor(this.tickTask.starter.activity, "送的", accentColor).length());
        message.append(" ");

        // Levels 2 to 9 each map to a label. Any other fireValue leaves the label empty, so only
        // the name, the gift word and the seconds appear.
        switch(starter.firebroData.fireValue) {
            case 2:
                firework = "白银烟花";
                break;
            case 3:
                firework = "黄金烟花";
                break;
            case 4:
                firework = "白金烟花";
                break;
            case 5:
                firework = "钻石烟花";
                break;
            case 6:
                firework = "大师烟花";
                break;
            case 7:
                firework = "王者烟花";
                break;
            case 8:
                firework = "神烟花";
                break;
            case 9:
                firework = "创世神烟花";
                break;
        }
        
        accentColor = QupaiLiveActivity.getContext2(starter.activity).getResources().getColor(R.color.lv_H_color_special_situation_2);
        message.append(QupaiLiveActivity.getTextAndColor(this.tickTask.starter.activity, firework, accentColor), 0, QupaiLiveActivity.getTextAndColor(this.tickTask.starter.activity, firework, accentColor).length());
        // With remainingSeconds at 5 this appends " (5s) ", and the last-message value becomes
        // "5s".
        message.append(" (" + this.tickTask.starter.firebroData.remainingSeconds + "s) ");
        QupaiLiveActivity.setChatSpannable(this.tickTask.starter.activity, message);
        QupaiLiveActivity.setLastMessage(this.tickTask.starter.activity, this.tickTask.starter.firebroData.remainingSeconds + "s");
        // Chat mode shows the whole spannable message in the count view; otherwise it shows only
        // the seconds, for example "5s".
        if (QupaiLiveActivity.isChatMode(this.tickTask.starter.activity)) {
            QupaiLiveActivity.getCountText(this.tickTask.starter.activity).setText(message);
        } else {
            QupaiLiveActivity.getCountText(this.tickTask.starter.activity).setText(this.tickTask.starter.firebroData.remainingSeconds + "s");
        }
    }
}
