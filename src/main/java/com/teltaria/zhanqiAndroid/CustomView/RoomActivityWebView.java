/*
 * Hosts a room's web page and bridges it with native chat: a JavaScript object named
 * WebViewJavascriptBridge lets the page register one callback name and push text into ChatClient,
 * while toJs sends native events back through that callback. Each page start clears isFirst, and
 * the first finish of a page other than about:blank sends NTJ_init with the setContent payload,
 * then any pending barrage, then reports the load to the JsHandler. Content and handler are
 * expected before the page finishes, and the page must call registerHandler before any event can
 * reach it.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.ApiUrls;
import live.chat.ChatClient;


import org.json.JSONObject;

/**
 * 全屏直播间js桥接WebView
 */
public class RoomActivityWebView extends JSWebView {
    public static final String TAG = "ROOM_ACTIVITY";


    private final static String JS_INTERFACE_NAME = "WebViewJavascriptBridge";

    private JsHandler jsHandler;

    /**
     * JavaScript function name the page passed to registerHandler; every toJs event is delivered
     * by calling it, and while it is empty nothing is sent.
     */
    private String jsInitMethod;

    private JSONObject jsonContent;

    /**
     * True once the init events were sent for the current page; onPageStarted clears it, so each
     * new page gets one init.
     */
    private boolean isFirst;

    public RoomActivityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "load finish" + url);

                // The error fallback below loads about:blank, so that page must not trigger the
                // init events or a load-finished report.
                if (url.equals("about:blank")) {
                    return;
                }
                if (!isFirst) {
                    isFirst = true;
                    // Init goes first and any barrage that arrived early second, so the page is
                    // initialised before it sees chat; jsHandler is used below without a check, so
                    // it must already be set.
                    toJs("NTJ_init", jsonContent);
                    if (ChatClient.getInstance().getPendingInfo() != null) {
                        toJs("NTJ_barrage", ChatClient.getInstance().getPendingInfo());
                    }
                    jsHandler.getLoadFinish(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isFirst = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 加载错误 加载空页面 填充
                view.loadUrl("about:blank");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "load url: " + url);
                // Returning true in both branches means the WebView never navigates on its own: a
                // URL failing the check, such as a custom scheme or another host, is dropped, and
                // one that passes is loaded explicitly into this view. The prefix test also admits
                // https.
                if (!url.startsWith("http") || !isAppHost(url)) {
                    Log.d(TAG, "skip");
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.v(TAG, "load urlq: " + request.getUrl());
                if (!request.getUrl().toString().startsWith("http") || !isAppHost(request.getUrl().toString())) {
                    Log.d(TAG, "skip");
                    return true;
                }

                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        // Cached resources are used whenever present, even if stale; the network is used only on a
        // miss.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);

        getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8388608 bytes of application cache.
        getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = ZhanqiApplication.mContext.getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);

        String userAgent = getSettings().getUserAgentString();
        // Appended with no separator, so a user agent ending in "Safari/537.36" becomes
        // "Safari/537.36ZQAndroid".
        getSettings().setUserAgentString(userAgent + "ZQAndroid");
    }

    /**
     * The app's own pages, the only ones a link may load into this view with its bridge: the web
     * host (the tester's server under the tester setting) and the app's domain.
     */
    static boolean isAppHost(String url) {
        // A URL without a host, such as about:blank, yields null and is rejected; otherwise the
        // host must equal the webBaseUrl host ignoring case or end with the suffix, so a bare
        // domain without a subdomain does not match.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiUrls.webBaseUrl).getHost()) || host.endsWith(".livesite.example"));
    }

    /**
     * Its methods are called by page scripts on a WebView background thread, not the UI thread;
     * jsInitMethod is written there and read by toJs on the UI side.
     */
    public class JsBridge {

        private JsBridge() {
        }

        @JavascriptInterface
        public void callHandler(String method, String params, Object handler) {
            Log.d(TAG, "js invoke android method: " + method + ", params=" + params);
            // Only params is used: the method name is just logged, the handler is ignored, and
            // every call is forwarded as text to ChatClient.dispatchText.
            ChatClient.getInstance().dispatchText(params);
        }

        @JavascriptInterface
        public void registerHandler(String name, String handler) {
            Log.d(TAG, "js register init method:" + name);
            // Replaces any earlier name, so the last registration wins; the handler argument is
            // not kept.
            jsInitMethod = name;
        }

    }

    public JSONObject getContent() {
        return jsonContent;
    }

    public void setContent(JSONObject Jsoncontent) {
        this.jsonContent = Jsoncontent;
    }

    /**
     * The handler turns the event name and payload into the parameter string, which the inherited
     * invokeJSMethod passes to the registered page function. Without a registered name or a
     * handler the event is logged and dropped; nothing queues it.
     */
    public void toJs(String method, JSONObject response) {
        if (TextUtils.isEmpty(jsInitMethod)) {
            Log.d(TAG, "no js init method");
            return;
        }
        if (jsHandler == null) {
            Log.d(TAG, "no js handler");
            return;
        }
        String params = jsHandler.getJSInitParams(method, response);
        Log.d(TAG, "invoke js init, params= " + params);
        invokeJSMethod(jsInitMethod, params);
    }

    public void onJSMethod(String method, String params) {
        if (jsHandler == null) {
            return;
        }
        try {
            // Finds a public method with this exact name and one String parameter on the handler's
            // runtime class, so onJSMethod("foo", p) calls jsHandler.foo(p); a missing method or
            // an exception thrown inside it is logged, not rethrown.
            jsHandler.getClass().getMethod(method, String.class).invoke(jsHandler, params);
        } catch (Exception ex) {
            Log.e(TAG, "js invoke method fail", ex);
        }
    }

    public void callJsForChat(JSONObject response) {
        toJs("NTJ_barrage", response);
    }

    public void callJsForDialog(JSONObject response) {
        toJs("NTJ_Alert_result", response);
    }

    public void callJsForGeetest(JSONObject response) {
        toJs("NTJ_Geetest", response);
    }


    public void setJsHandler(JsHandler jsHandler) {
        this.jsHandler = jsHandler;

        // Reports "not loaded" at once, until the next first finished load sends true; a null
        // handler throws here.
        jsHandler.getLoadFinish(false);

    }

    public interface JsHandler {
        public String getJSInitParams(String method, JSONObject response);

        void getLoadFinish(boolean state);
    }

    /**
     * False makes the next finished load resend the init events; true suppresses them until the
     * next page start.
     */
    public void setIsFirst(boolean isfirst) {
        this.isFirst = isfirst;
    }
}
