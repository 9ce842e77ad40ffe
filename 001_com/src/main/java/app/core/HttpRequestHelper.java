package app.core;

import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.loopj.android.http.RequestParams;

import app.net.mapper.HttpClientHolder;
import g.v.a.a.a_2;
import g.v.a.a.c_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Every request is sent through a ProxyResponseHandler, while the real handler waits in proxyMap
 * until its response arrives or cancelAll clears it.
 */
@Deprecated
public class HttpRequestHelper {

    public static final String TAG = "HTTP_REQUEST";
    /**
     * Keyed by Long ids from counter. Read and written only inside the synchronized methods, apart
     * from initClient.
     */
    private static Map<Object, c_2> proxyMap;
    private static long counter;
    private static a_2 client;

    static {
        // Runs once when the class loads, so client and proxyMap exist before any request.
        initClient();
    }


    public static c_2 getResponseHandler(Object responseId) {
        // This removes the entry, so each id yields its handler once and null after that.
        return popResponseHandler(responseId);
    }

    @Deprecated
    public static void addHeader(String name, String value) {
        client.d(name, value);
    }

    @Deprecated
    public static synchronized void cancelAll() {
        client.g(true);
        // Responses still in flight then find no handler and are only logged.
        proxyMap.clear();
        Log.d(TAG, "cancel all request");
    }

    private static synchronized c_2 createProxyHandler(String tag,
                                                                        c_2 real) {
        // The key is a boxed Long, so remove only matches a Long responseId.
        Long id = counter++;
        c_2 proxy = new ProxyResponseHandler(tag, id);
        proxyMap.put(id, real);
        Log.d(TAG, "add proxy,count=" + proxyMap.size());
        return proxy;
    }

    @Deprecated
    public static void get(String url, c_2 handler) {
        Log.d(TAG, "get url: " + url);
        client.y(url, createProxyHandler(url, handler));
    }

    @Deprecated
    public static void get(String url, RequestParams params, c_2 handler) {
        Log.d(TAG, "get url: " + url);
        // params must be non-null.
        Log.d(TAG, "get params: " + params.toString());
        client.x(url, params, createProxyHandler(url, handler));
    }

    private static synchronized c_2 popResponseHandler(Object responseId) {
        c_2 handler = proxyMap.remove(responseId);
        Log.d(TAG, "pop proxy,count=" + proxyMap.size());
        return handler;
    }

    @Deprecated
    public static void post(String url, c_2 handler) {
        Log.d(TAG, "post url: " + url);
        client.f0(url, createProxyHandler(url, handler));
    }

    @Deprecated
    public static void post(String url, RequestParams params, c_2 handler) {
        Log.d(TAG, "post url: " + url);
        Log.d(TAG, "post params: " + params.toString());
        client.e0(url, params, createProxyHandler(url, handler));
    }

    @Deprecated
    public static void postJson(String url, JSONObject requestParams, c_2
            handler) {
        try {
            // If the entity cannot be built, no proxy is registered and the real handler fails
            // directly with status -1.
            StringEntity jsonParams = new StringEntity(requestParams.toString(), "UTF-8");
            client.b0(ZhanqiApplication.mContext, url, jsonParams, "application/json",
                    createProxyHandler(url, handler));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (handler != null) {
                handler.onFailure(-1, null, null, e);
            }
        }
    }

    @Deprecated
    public static void initClient() {
        client = HttpClientHolder.getClient();
        // Replacing the map drops all pending handlers, and their responses are then discarded.
        proxyMap = new HashMap<>();
    }

    /**
     * Pops its real handler on the first callback. A null handler means the request was cancelled
     * or already answered.
     */
    public static class ProxyResponseHandler extends c_2 {

        private Object responseId;
        private String tag;

        public ProxyResponseHandler(String tag, Object responseId) {
            this.tag = tag;
            this.responseId = responseId;
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            c_2 handler = getResponseHandler(responseId);
            if (handler == null) {
                Log.d(HttpRequestHelper.TAG, "response throws:" + tag);
                return;
            }
            Log.d(HttpRequestHelper.TAG, "error tag:" + tag + " throwable = " + throwable.getMessage
                    ());
            handler.onFailure(i, headers, bytes, throwable);
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            c_2 handler = getResponseHandler(responseId);
            if (handler == null) {
                Log.d(HttpRequestHelper.TAG, "response throws:" + tag);
                return;
            }
            Log.d(HttpRequestHelper.TAG, "response tag:" + tag);
            // Decoded with the platform default charset, for the log only.
            AppLog.debugFormat(TAG, "response: %s", new String(bytes));
            handler.onSuccess(i, headers, bytes);
        }
    }
}
