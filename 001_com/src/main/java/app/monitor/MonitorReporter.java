package app.monitor;

import android.content.Context;

import cn.com.norvarex.keep.LiveOsManager;

import app.live.wedge.MonitorUrl;
import ad.log.Logger;

import java.util.List;

public class MonitorReporter {

    public static void reportExposures(final Context context, final List<MonitorUrl> exposureMonitoringUrls) {
        if (exposureMonitoringUrls != null && !exposureMonitoringUrls.isEmpty()) {
            try {
                for (MonitorUrl exposureMonitoringUrl : exposureMonitoringUrls) {
                    boolean urlWithDevice = exposureMonitoringUrl.isUrlWithDevice();
                    MonitorSender.sendMonitorUrl(context, exposureMonitoringUrl.getExposureUrl(), urlWithDevice);
                }
            } catch (Exception e) {
                LiveOsManager.sLivePlatform.j().g("MonitorUtil", e);
            }
        } else {
            Logger.info("曝光监测链接为null");
        }
    }

    public static void reportClicks(final Context context, final List<MonitorUrl> clickMonitoringUrls) {
        if (clickMonitoringUrls != null && !clickMonitoringUrls.isEmpty()) {
            try {
                for (MonitorUrl clickMonitoringUrl : clickMonitoringUrls) {
                    MonitorSender.sendMonitorUrl(context, clickMonitoringUrl.getClickUrl(), clickMonitoringUrl.isUrlWithDevice());
                }
            } catch (Exception e) {
                LiveOsManager.sLivePlatform.j().g("MonitorUtil", e);
            }
        } else {
            Logger.info("点击监测链接为null");
        }
    }
}
