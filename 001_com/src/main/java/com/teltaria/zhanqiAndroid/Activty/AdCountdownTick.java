package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

import app.util.SpanFormatter;

/**
 * One countdown step, run on the UI thread: it lowers leftTime by 1 each time.
 */
public class AdCountdownTick implements Runnable {
    public final AdCountdownTask task;

    public AdCountdownTick(AdCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.timeData.leftTime -= 1;
        // The ad is loaded once, at the tick where leftTime equals triggerAt. For example,
        // triggerAt 3 loads it three ticks before the end.
        if (task.timeData.leftTime == task.triggerAt) {
            task.activity.mGoogleAdManager.loadAd(task.activity.googleAdBean.getUrl());
        }
        if (task.timeData.leftTime > 0) {
            (task.activity).mGoogleAdNotify.setVisibility(View.VISIBLE);
            SpannableStringBuilder adTextBuilder = new SpannableStringBuilder(" 即将播放广告 ");
            adTextBuilder.append(SpanFormatter.colorText("" + (task.timeData.leftTime), R.color.lv_A_main_color), 0, SpanFormatter.colorText("" + (task.timeData.leftTime), R.color.lv_A_main_color).length());
            adTextBuilder.append(" 秒 | 开通守护免广告 ");
            (task.activity).mGoogleAdNotify.setText(adTextBuilder);
        }
        if (task.timeData.leftTime == 0) {
            // Teardown runs only when manager, timer and notify view are all non-null. Otherwise
            // the timer keeps firing.
            if (task.activity.mGoogleAdManager != null && task.activity.googleAdTimer != null && task.activity.mGoogleAdNotify != null) {
                task.activity.mGoogleAdManager.stopAd();
                (task.activity).loadingViewChange((task.activity).showLoadingCount, false);
                (task.activity).mGoogleAdNotify.setVisibility(View.GONE);
                task.activity.googleAdTimer.cancel();
            }
        }
    }
}
