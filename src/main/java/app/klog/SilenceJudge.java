/*
 * Remembers the last wake time, stored in preferences under klog_waketime. When onWake finds that
 * at least one day has passed since the previous wake, it reports a break-silence event. The
 * stored time is replaced after every wake, reported or not.
 */
package app.klog;

import app.core.AppLog;
import app.core.AppPrefs;

import java.util.concurrent.TimeUnit;

public class SilenceJudge {

    private static final String TAG = "SILENCE_JUDGE";
    private long lastWakeTime;

    public SilenceJudge() {
        loadLastWakeTime();
    }

    public void onWake() {
        long tick = System.currentTimeMillis();
        // Measured from the previous wake, which is either loaded at construction or set by the
        // last onWake.
        long silenceSpan = tick - lastWakeTime;
        if (isLongSilence(silenceSpan)) {
            AppLog.debugFormat(TAG, "report break silence");
            reportSilence(silenceSpan);
        }
        lastWakeTime = tick;
        saveWakeTime(lastWakeTime);
    }

    private void loadLastWakeTime() {
        lastWakeTime = AppPrefs.getInstance().getLong("klog_waketime");
        // A stored 0 is treated as no earlier wake; starting from now gives a near-zero first
        // span, so nothing is reported.
        if (lastWakeTime == 0) {
            lastWakeTime = System.currentTimeMillis();
        }
        AppLog.debugFormat(TAG, "read last wake time: %d", lastWakeTime);
    }

    private void saveWakeTime(long tick) {
        AppPrefs.getInstance().putLong2("klog_waketime", tick);
        AppLog.debugFormat(TAG, "save wake time: %d", lastWakeTime);
    }

    private boolean isLongSilence(long silenceSpan) {
        // One day is 86400000 ms; a span of exactly that length counts.
        return silenceSpan >= TimeUnit.DAYS.toMillis(1);
    }

    private void reportSilence(long silenceSpan) {
        // Converts milliseconds to whole seconds by integer division, so 90000500 ms becomes
        // 90000.
        KlogReporter.reportBreakSilence(silenceSpan / 1000l);
    }

}
