package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

import app.base.SpanUtil;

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
        // The count drops before any check, so a start value of 10 shows 9 on the first tick and
        // reaches 0 on the tenth.
        this.task.times.leftTime--;
        // The ad is prepared once, on the tick where the count equals hideAt, so it can load
        // before the countdown reaches zero.
        if (this.task.times.leftTime == this.task.hideAt) {
            QupaiLiveActivity.getRoomStateHelper(this.task.activity).prepareAd(QupaiLiveActivity.getGoogleAd(this.task.activity).getUrl());
        }
        // Only positive counts are shown; the number is spliced between the two fixed phrases in
        // the accent colour.
        if (this.task.times.leftTime > 0) {
            QupaiLiveActivity.getCenterTextView(this.task.activity).setVisibility(View.VISIBLE);
            SpannableStringBuilder message = new SpannableStringBuilder(" 即将播放广告 ");
            message.append(SpanUtil.colorText(task.times.leftTime + "", R.color.lv_A_main_color), 0, SpanUtil.colorText(task.times.leftTime + "", R.color.lv_A_main_color).length());
            message.append(" 秒 | 开通守护免广告 ");
            QupaiLiveActivity.getCenterTextView(this.task.activity).setText(message);
        }

        // At zero the ad plays, the banner hides and the timer is cancelled so no further ticks
        // arrive.
        if (this.task.times.leftTime == 0 && QupaiLiveActivity.getRoomStateHelper(this.task.activity) != null && QupaiLiveActivity.getAdCountdownTimer(this.task.activity) != null && QupaiLiveActivity.getCenterTextView(this.task.activity) != null) {
            QupaiLiveActivity.getRoomStateHelper(this.task.activity).playAd();
            QupaiLiveActivity.changeLoadingView(this.task.activity, 0, false);
            QupaiLiveActivity.getCenterTextView(this.task.activity).setVisibility(View.GONE);
            QupaiLiveActivity.getAdCountdownTimer(this.task.activity).cancel();
        }

    }
}
