/*
 * Keeps the set of report URLs that failed to send and persists it to SharedPreferences, with
 * writes debounced on the main thread. addFailedReport adds a URL and moves the save three seconds
 * out. loadFailedReports moves the stored URLs back into memory and deletes the stored copy.
 * AppUtils.appContext must be set before any save or load.
 */
package ad.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;

public class ReportCache {
    public ReportCache(){}
    private static ReportCache instance = new ReportCache();
    private final String prefsName = "nordaza_ads_instreamad_file";
    private final String reportKey = "report";
    /**
     * Guarded by synchronizing on the set itself. getFailedReports hands out this same object.
     */
    private Set<String> failedReports = new HashSet<String>();
    private Handler handler = null;

    public static ReportCache getInstance() {
        return instance;
    }

    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            saveFailedReports();
        }
    };

    private void saveFailedReports() {
        // An empty set is never written, so emptying it in memory leaves any stored copy as it
        // was.
        if (failedReports.isEmpty()) {
            return;
        }
        Context context = AppUtils.appContext;
        synchronized (failedReports) {
            SharedPreferences prepreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prepreferences.edit();
            // Stores a copy taken under the lock, so later changes to the live set do not alter
            // what is stored.
            editor.putStringSet(reportKey, new HashSet<String>(failedReports));
            editor.apply();
            Logger.info("保存发送失败的数据");
        }
    }

    public void addFailedReport(String url) {
        synchronized (failedReports) {
            this.failedReports.add(url);
        }
        scheduleFlush();
    }

    public void scheduleFlush() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Cancelling the pending save first means a burst of adds gives a single write, three
        // seconds after the last add.
        handler.removeCallbacks(flushRunnable);
        handler.postDelayed(flushRunnable, 3000);
    }

    /**
     * Changes memory only. The stored copy catches up at the next scheduled save.
     */
    public void removeFailedReport(String url) {
        synchronized (failedReports) {
            if (failedReports.contains(url)) {
                failedReports.remove(url);
            }
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<String> getFailedReports() {
        return failedReports;
    }

    /**
     * Replaces the in-memory set's contents with the stored ones and deletes the stored key, so
     * each saved entry is loaded once. If nothing is stored, the current set is kept.
     */
    public void loadFailedReports() {
        synchronized (failedReports) {
            Context context = AppUtils.appContext;
            SharedPreferences prepreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            Set<String> set = prepreferences.getStringSet(reportKey, null);
            if (set != null) {
                failedReports.clear();
                failedReports.addAll(set);
                SharedPreferences.Editor editor = prepreferences.edit();
                editor.remove(reportKey);
                editor.apply();
            }
            Logger.info("读取上次发送失败的数据 " + failedReports);
        }
    }
}
