package cn.com.dalsano.zalrivik.norvarex.util.action;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;

/**
 * Tells an ad's monitor url that the ad was shown or tapped: one GET off the main thread, its
 * answer not read. An empty url sends nothing.
 */
public class ActionReporter {

    public static void report(Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                } catch (Exception e) {
                    ReportManager.getInstance().getReport().report(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "action-report").start();
    }
}
