/*
 * Static request wrapper over one shared AsyncHttpClient. Each get, post or postJson stores the
 * caller's handler in proxyMap under a new counter id and sends a ProxyResponseHandler that
 * carries that id. When a reply arrives, the proxy removes the real handler from the map and
 * forwards to it, so each handler is called at most once. cancelAll clears the map, so replies
 * that arrive later are only logged and dropped. The static block runs initClient before first
 * use, and the map and counter are guarded by the class lock.
 */
package app.core;

import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.loopj.android.http.RequestParams;

import app.net.mapper.HttpClientHolder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

@Deprecated
public class HttpRequestHelper {

    public static final String TAG = "HTTP_REQUEST";
    /**
     * Keys are Long ids from counter; a value is null when a caller passes no handler, and such
     * replies are dropped like cancelled ones.
     */
    private static Map<Object, AsyncHttpResponseHandler> proxyMap;
    private static long counter;
    private static AsyncHttpClient client;

    static {
        initClient();
    }


    public static AsyncHttpResponseHandler getResponseHandler(Object responseId) {
        // Removes while reading, so a second call for the same id returns null.
        return popResponseHandler(responseId);
    }

    @Deprecated
    public static void addHeader(String name, String value) {
        client.addHeader(name, value);
    }

    @Deprecated
    public static synchronized void cancelAll() {
        client.cancelAllRequests(true);
        proxyMap.clear();
        Log.d(TAG, "cancel all request");
    }

    private static synchronized AsyncHttpResponseHandler createProxyHandler(String tag,
                                                                        AsyncHttpResponseHandler real) {
        // Post-increment: the first request gets id 0, the next 1, and so on.
        Long id = counter++;
        AsyncHttpResponseHandler proxy = new ProxyResponseHandler(tag, id);
        proxyMap.put(id, real);
        Log.d(TAG, "add proxy,count=" + proxyMap.size());
        return proxy;
    }

    @Deprecated
    public static void get(String url, AsyncHttpResponseHandler handler) {
        Log.d(TAG, "get url: " + url);
        client.get(url, createProxyHandler(url, handler));
    }

    @Deprecated
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        Log.d(TAG, "get url: " + url);
        Log.d(TAG, "get params: " + params.toString());
        client.get(url, params, createProxyHandler(url, handler));
    }

    private static synchronized AsyncHttpResponseHandler popResponseHandler(Object responseId) {
        AsyncHttpResponseHandler handler = proxyMap.remove(responseId);
        Log.d(TAG, "pop proxy,count=" + proxyMap.size());
        return handler;
    }

    @Deprecated
    public static void post(String url, AsyncHttpResponseHandler handler) {
        Log.d(TAG, "post url: " + url);
        client.post(url, createProxyHandler(url, handler));
    }

    @Deprecated
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        Log.d(TAG, "post url: " + url);
        Log.d(TAG, "post params: " + params.toString());
        client.post(url, params, createProxyHandler(url, handler));
    }

    @Deprecated
    public static void postJson(String url, JSONObject requestParams, AsyncHttpResponseHandler
            handler) {
        try {
            // The entity is built before createProxyHandler runs, so an encoding failure leaves no
            // map entry and goes straight to the caller's handler with status -1 and null headers
            // and body.
            StringEntity jsonParams = new StringEntity(requestParams.toString(), "UTF-8");
            client.post(ZhanqiApplication.mContext, url, jsonParams, "application/json",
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
        // Replacing the map drops every pending handler, so replies to earlier requests find
        // nothing and are only logged.
        proxyMap = new HashMap<>();
    }

    /**
     * Holds only the id and the request URL as a log tag; the real handler stays in proxyMap until
     * the first callback claims it.
     */
    public static class ProxyResponseHandler extends AsyncHttpResponseHandler {

        private Object responseId;
        private String tag;

        public ProxyResponseHandler(String tag, Object responseId) {
            this.tag = tag;
            this.responseId = responseId;
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // The lookup consumes the entry; null means the request was cancelled, already
            // answered or registered without a handler.
            AsyncHttpResponseHandler handler = getResponseHandler(responseId);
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
            AsyncHttpResponseHandler handler = getResponseHandler(responseId);
            if (handler == null) {
                Log.d(HttpRequestHelper.TAG, "response throws:" + tag);
                return;
            }
            Log.d(HttpRequestHelper.TAG, "response tag:" + tag);
            // The body is decoded with the platform default charset, only for this log line.
            AppLog.debugFormat(TAG, "response: %s", new String(bytes));
            handler.onSuccess(i, headers, bytes);
        }
    }
}
