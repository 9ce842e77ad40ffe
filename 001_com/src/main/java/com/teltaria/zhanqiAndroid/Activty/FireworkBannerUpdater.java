package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

/**
 * Redraws the firework banner on the UI thread once per second from the firework's remaining
 * seconds.
 */
public class FireworkBannerUpdater implements Runnable {
    public final FireworkCountdownTask countdown;

    public FireworkBannerUpdater(FireworkCountdownTask countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        // At zero or below, it hides the banner, cancels this countdown's timer and calls
        // tranFireworkList. The text below is still built and set.
        if (countdown.updater.firework.remainingSeconds <= 0) {
            countdown.updater.activity.mTvFireworkNotify.setVisibility(View.GONE);
            countdown.timer.cancel();
            countdown.updater.activity.tranFireworkList();
        }else if(countdown.updater.activity.isFullScreen){
            countdown.updater.activity.mTvFireworkNotify.setVisibility(View.VISIBLE);
        }

        String str = "";
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder.append(countdown.updater.firework.displayName + " ");
        int colorId3 = countdown.updater.activity.mContext.getResources().getColor(R.color.banner_special_color);
        builder.append((countdown.updater.activity.setTextAndColor("送的", colorId3)), 0, (countdown.updater.activity.setTextAndColor("送的", colorId3).length()));
        builder.append(" ");
        // Values 2 to 9 map to tier names. Any other value leaves the name empty.
        switch (countdown.updater.firework.fireValue) {
            case 9:
                str = "创世神烟花";
                break;
            case 8:
                str = "神烟花";
                break;
            case 7:
                str = "王者烟花";
                break;
            case 6:
                str = "大师烟花";
                break;
            case 5:
                str = "钻石烟花";
                break;
            case 4:
                str = "白金烟花";
                break;
            case 3:
                str = "黄金烟花";
                break;
            case 2:
                str = "白银烟花";
                break;
        }

        int colorId = countdown.updater.activity.mContext.getResources().getColor(R.color.lv_H_color_special_situation_2);
        builder.append((countdown.updater.activity.setTextAndColor(str, colorId)), 0, (countdown.updater.activity.setTextAndColor(str, colorId).length()));
        builder.append(" (" + countdown.updater.firework.remainingSeconds + "s) ");
        // Both the full text and the short clock text are kept on the activity. The view gets the
        // full text only while isBannerShowFirework is set, otherwise just the seconds, e.g.
        // "12s".
        countdown.updater.activity.fireworkBannerTextBuilder = builder;
        countdown.updater.activity.fireworkClockText = countdown.updater.firework.remainingSeconds + "s";
        if (countdown.updater.activity.isBannerShowFirework) {
            countdown.updater.activity.mTvFireworkNotify.setText(builder);
        } else {
            countdown.updater.activity.mTvFireworkNotify.setText(countdown.updater.firework.remainingSeconds + "s");
        }
    }
}
