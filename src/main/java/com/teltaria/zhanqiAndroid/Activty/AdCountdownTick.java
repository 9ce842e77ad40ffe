/*
 * Each run is one tick of a shared countdown in the task's times object. It fires the ad request
 * when the count equals hideAt and shows the remaining seconds in the bottom banner while the
 * count is positive. At zero it starts the ad, hides the banner and cancels the activity's
 * countdown timer.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

import app.util.SpanFormatter;

/**
 * Counts the pre-roll ad down by one second and updates the banner on the UI thread.
 */
public class AdCountdownTick implements Runnable {

    public final AdCountdownTask task;

    public AdCountdownTick(AdCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The count is lowered before any check. A tick that starts at 1 therefore goes straight
        // into the finishing branch below.
        this.task.times.leftTime--;
        // The count only ever moves down by one, so this fires on the single tick where it equals
        // hideAt.
        if (this.task.times.leftTime == this.task.hideAt) {
            this.task.activity.adManager.requestAds(this.task.activity.googleAdBean.getUrl());
        }
        if (this.task.times.leftTime > 0) {
            this.task.activity.bottomTextView.setVisibility(View.VISIBLE);
            SpannableStringBuilder message = new SpannableStringBuilder(" 即将播放广告 ");
            // The range 0 to length keeps the whole coloured number. For example, with leftTime 5
            // the 5 sits between the two fixed phrases.
            message.append(SpanFormatter.colorText(task.times.leftTime + "", R.color.lv_A_main_color), 0, SpanFormatter.colorText(task.times.leftTime + "", R.color.lv_A_main_color).length());
            message.append(" 秒 | 开通守护免广告 ");
            this.task.activity.bottomTextView.setText(message);
        }

        // The finish runs only at exactly 0, and only when the ad manager, the timer and the
        // banner all exist. Cancelling the timer stops any further ticks.
        if (this.task.times.leftTime == 0 && this.task.activity.adManager != null && QupaiLiveActivity.getAdCountdownTimer(this.task.activity) != null && this.task.activity.bottomTextView != null) {
            this.task.activity.adManager.start();
            this.task.activity.loadingViewChange(0, false);
            this.task.activity.bottomTextView.setVisibility(View.GONE);
            QupaiLiveActivity.getAdCountdownTimer(this.task.activity).cancel();
        }

    }
}
