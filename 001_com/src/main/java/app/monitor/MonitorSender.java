package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.keep.LiveOsManager;

import app.net.request.RawRequest;
import common.http.base.BaseRequest;
import app.core.HttpClient;
import common.http.base.RackHttpResponse;
import common.http.base.RequestCallback;
import ad.log.DeviceInfo2;
import ad.log.Logger;

public class MonitorSender {
    private static HttpClient httpClient = RequestFactory.a(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform);

    public static void sendMonitorUrl(Context context, String monitoringUrl, boolean urlWithDevice) {
        if (TextUtils.isEmpty(monitoringUrl)) {
            Logger.info("");
            return;
        }
        final StringBuilder builder = new StringBuilder(monitoringUrl);
        if (urlWithDevice) {
            String os = DeviceInfo2.getOs(context);
            String androidId = DeviceInfo2.getAndroidId(context);
            builder.append("");
            builder.append(os);
            builder.append("");
            builder.append(androidId);
        }
        BaseRequest baseRequest = RawRequest.get(builder.toString());
        baseRequest.setPriority(Priority.LOW);
        httpClient.connect(baseRequest, new RequestCallback.Callback() {
            @Override
            public void onSuccess(BaseRequest request, RackHttpResponse response) {
                Logger.info("");
            }

            @Override
            public void onFailure(BaseRequest request, Exception e) {
                Logger.debug("" + e.toString());
            }
        });
    }
}
