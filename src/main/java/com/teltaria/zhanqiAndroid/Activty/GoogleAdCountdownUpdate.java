/*
 * Counts times.leftTime down by one per tick on the UI thread. It loads the ad when the count hits
 * threshold, shows a notice with the count while it is above zero, and at zero shows the ad and
 * stops googleAdTimer.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

import app.core.system.SpanFormatter;

//把广告倒计时提交到主线程
public class GoogleAdCountdownUpdate implements Runnable {

    public final GoogleAdCountdownTask task;

    public GoogleAdCountdownUpdate(GoogleAdCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.times.leftTime--;

        // Example: with leftTime 6 and threshold 3, the ad loads at the third tick and is shown
        // three ticks later.
        if (task.times.leftTime == task.threshold) {
            task.activity.mGoogleAdManager.loadAd(task.activity.googleAdBean.getUrl());
        }

        if (task.times.leftTime>0) {

            task.activity.mGoogleAdNotify.setVisibility(View.VISIBLE);
            SpannableStringBuilder textBuilder = new SpannableStringBuilder(" 即将播放广告 ");
            textBuilder.append(SpanFormatter.createColoredText(task.times.leftTime + "", R.color.lv_A_main_color), 0, SpanFormatter.createColoredText(task.times.leftTime + "", R.color.lv_A_main_color).length());
            textBuilder.append(" 秒 | 开通守护免广告 ");
            task.activity.mGoogleAdNotify.setText(textBuilder);

        }

        // Once leftTime is below zero, none of these branches run again.
        if (task.times.leftTime == 0 && task.activity.mGoogleAdManager != null && task.activity.googleAdTimer != null && task.activity.mGoogleAdNotify != null) {
            task.activity.mGoogleAdManager.showAd();
            task.activity.loadingViewChange(task.activity.showLoadingCount, false);
            task.activity.mGoogleAdNotify.setVisibility(View.GONE);
            task.activity.googleAdTimer.cancel();
        }
    }
}
