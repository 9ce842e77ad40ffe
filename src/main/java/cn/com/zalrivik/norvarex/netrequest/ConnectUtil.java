package cn.com.zalrivik.norvarex.netrequest;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.platform.config.ApiConfig;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;

/**
 * Sends an overlay window's requests to the overlay server and posts each answer to the window's
 * handler: the body as message {@code what} when the server accepted the request, else message
 * {@code what + 1}. The paths are resolved against {@link ApiConfig#baseUrl}; while that is unset
 * nothing is sent.
 */
public class ConnectUtil {
    private final Context context;
    private final Handler handler;
    private IRequestConnect connect;

    public ConnectUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** A GET signed for the app key, with the viewer's id. */
    public void request(String url, int what, String tag, String appKey, String sign, String userId) {
        send(NorvarexRequest.get(resolve(url)), what, appKey, sign, "userId", userId, null);
    }

    /** A GET signed for the app key, on the platform's flow. */
    public void requestGet(String url, int what, String tag, String appKey, String sign, String platformId, String flowId) {
        send(NorvarexRequest.get(resolve(url)), what, appKey, sign, "platformId", platformId, flowId);
    }

    /** A form POST of the params, signed for the app key, with the viewer's id. */
    public void requestPost(String url, int what, Map<String, String> params, String tag, String appKey, String sign,
                            String userId) {
        send(NorvarexRequest.post(resolve(url), new HashMap<>(params)), what, appKey, sign, "userId", userId, null);
    }

    /** A form POST of the params, signed for the app key, on the platform's flow. */
    public void requestPost(String url, int what, Map<String, String> params, String tag, String appKey, String sign,
                            String platformId, String flowId) {
        send(NorvarexRequest.post(resolve(url), new HashMap<>(params)), what, appKey, sign, "platformId", platformId, flowId);
    }

    private static String resolve(String path) {
        String base = ApiConfig.baseUrl;
        return TextUtils.isEmpty(base) ? null : base + path;
    }

    private void send(RequestParams request, final int what, String appKey, String sign, String idKey, String id,
                      String flowId) {
        if (request.getUrl() == null) {
            return;
        }
        Map<String, String> headers = request.getHeaders();
        headers.put("appKey", appKey == null ? "" : appKey);
        headers.put("sign", sign == null ? "" : sign);
        headers.put(idKey, id == null ? "" : id);
        if (flowId != null) {
            headers.put("flowId", flowId);
        }
        if (connect == null) {
            connect = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, null);
        }
        connect.connect(request, new IRequestHandler() {
            @Override
            public void requestFinish(RequestParams params, IResponse response) {
                Message.obtain(handler, response.isSuccess() ? what : what + 1, response.getString()).sendToTarget();
            }

            @Override
            public void requestError(RequestParams params, Exception e) {
                Message.obtain(handler, what + 1, e.getMessage()).sendToTarget();
            }
        });
    }
}
