/*
 * Sends tracking requests for ad monitoring links. reportExposures sends each entry's exposure URL
 * and reportClicks sends each entry's click URL, both through MonitorSender.sendMonitorUrl. The
 * entry's isNeedAdmaster flag decides whether device details are appended. A null or empty list
 * only logs a message, and an exception from any entry goes to the shared ReportManager reporter.
 */
package app.monitor;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;

import app.live.wedge.MonitorUrl;
import cn.com.norvarex.common.utils.LogUtil;

import java.util.List;

public class MonitorReporter {

    public static void reportExposures(final Context context, final List<MonitorUrl> exposureMonitoringUrls) {
        if (exposureMonitoringUrls != null && !exposureMonitoringUrls.isEmpty()) {
            try {
                // The try wraps the whole loop, so an exception on one entry stops the remaining
                // entries from being sent; reportClicks behaves the same way.
                for (MonitorUrl exposureMonitoringUrl : exposureMonitoringUrls) {
                    boolean urlWithDevice = exposureMonitoringUrl.isNeedAdmaster();
                    MonitorSender.sendMonitorUrl(context, exposureMonitoringUrl.getExposureUrl(), urlWithDevice);
                }
            } catch (Exception e) {
                ReportManager.getInstance().getReport().report(e);
            }
        } else {
            LogUtil.i("曝光监测链接为null");
        }
    }

    public static void reportClicks(final Context context, final List<MonitorUrl> clickMonitoringUrls) {
        if (clickMonitoringUrls != null && !clickMonitoringUrls.isEmpty()) {
            try {
                for (MonitorUrl clickMonitoringUrl : clickMonitoringUrls) {
                    MonitorSender.sendMonitorUrl(context, clickMonitoringUrl.getClickUrl(), clickMonitoringUrl.isNeedAdmaster());
                }
            } catch (Exception e) {
                ReportManager.getInstance().getReport().report(e);
            }
        } else {
            LogUtil.i("点击监测链接为null");
        }
    }
}
