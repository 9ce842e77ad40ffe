package cn.com.zalrivik.norvarex.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts a time down and shows the seconds left ("5s") in its label on each tick. */
public class CountDownTimerHelper {
    private final long millis;
    private final long interval;
    private TextView label;

    public CountDownTimerHelper(long millis, long interval) {
        this.millis = millis;
        this.interval = interval;
    }

    public void setLabel(TextView label) {
        this.label = label;
    }

    public void start() {
        new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long left) {
                show((left + 999) / 1000);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    private void show(long seconds) {
        if (label != null) {
            label.setText(seconds + "s");
        }
    }
}
