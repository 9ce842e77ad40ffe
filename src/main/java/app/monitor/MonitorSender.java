/*
 * Builds a GET request for one monitoring URL and hands it to one shared OkHttp-backed connection
 * at low priority. When asked, it first extends the URL with the Android release version and the
 * Android ID. The outcome of the request reaches only the log, through the two handler callbacks.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import ad.log.DeviceInfo2;
import cn.com.norvarex.common.utils.LogUtil;

public class MonitorSender {
    /**
     * Created once when the class loads and shared by every call to sendMonitorUrl.
     */
    private static IRequestConnect httpClient = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, null);

    public static void sendMonitorUrl(Context context, String monitoringUrl, boolean urlWithDevice) {
        // A null or empty URL sends nothing and returns at once.
        if (TextUtils.isEmpty(monitoringUrl)) {
            LogUtil.i("");
            return;
        }
        final StringBuilder builder = new StringBuilder(monitoringUrl);
        // When urlWithDevice is true, the OS release string and then the Android ID from
        // DeviceInfo2 are appended after the URL, in that order.
        if (urlWithDevice) {
            String os = android.os.Build.VERSION.RELEASE;
            String androidId = DeviceInfo2.INSTANCE.getAndroidId(context);
            builder.append("");
            builder.append(os);
            builder.append("");
            builder.append(androidId);
        }
        RequestParams baseRequest = NorvarexRequest.get(builder.toString());
        baseRequest.setPriority(Priority.LOW);
        httpClient.connect(baseRequest, new IRequestHandler() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                LogUtil.i("");
            }

            @Override
            public void requestError(RequestParams request, Exception e) {
                LogUtil.d("" + e.toString());
            }
        });
    }
}
