/*
 * Reports when the app is woken after a day or more without use. onWake measures the time since
 * the previous wake, kept under "klog_waketime" in SettingsStore, and passes the gap to
 * CatonReporter.reportBreakSilence in seconds when it reaches 24 hours, then stores the current
 * time.
 */
package app.klog;

import app.util3.Logger;
import app.util3.SettingsStore;

import java.util.concurrent.TimeUnit;

/**
 * @Description 检测用户使用记录
 */

public class SilenceDetector {
    public static final String TAG = "SILENCE_JUDGE";

    public long lastWakeTime;

    public SilenceDetector() {
        loadLastWakeTime();
    }

    private void reportSilence(long time) {
        CatonReporter.reportBreakSilence(time / 1000);
    }


    private void saveWakeTime(long time) {
        SettingsStore.getInstance().saveLong("klog_waketime", time);
        Logger.debugTagged(TAG, "save wake time: %d", lastWakeTime);
    }

    public void onWake() {
        long now = System.currentTimeMillis();

        long old = now - lastWakeTime;

        if (isSilenceLongEnough(old)) {
            Logger.debugTagged(TAG, "report break silence");
            reportSilence(old);
        }

        lastWakeTime = now;
        saveWakeTime(now);
    }

    private void loadLastWakeTime() {

        lastWakeTime = SettingsStore.getInstance().getLongValue("klog_waketime");
        // A stored 0 counts as no record, so the construction time is used and the first onWake
        // measures only a short gap.
        if (lastWakeTime == 0) {
            lastWakeTime = System.currentTimeMillis();
        }

        Logger.debugTagged(TAG, "read last wake time: %d", lastWakeTime);
    }

    private boolean isSilenceLongEnough(long time) {
        // A gap of 90000000 ms (25 hours) meets the 86400000 ms threshold and is reported as 90000
        // seconds.
        return time >= TimeUnit.DAYS.toMillis(1);
    }
}
