/*
 * Turns a WebView into a two-way JSON message bridge between page scripts and native code. Page
 * calls reach the exposed bridge object, which parses each message and offers it first to a
 * per-view handler, then to a process-wide list of registered handlers, and finally to a built-in
 * Alipay case. Native replies go through callJs, which wraps content in a fixed envelope, escapes
 * it into a javascript: call of the page-registered callback, and runs it on the UI thread.
 * setWebViewClient only records the caller's client, while the view installs its own client at
 * construction. Scroll deltas are summed and reported to an optional listener.
 */
package com.teltaria.framework.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.framework.FrameworkConfig;
import app.core.AppPrefs;
import app.pay.AlipayPayer;
import app.pay.PayCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every constructor ends in initSettings, so any instance has the bridge and its own client
 * installed before a caller can load a page.
 */
public class ZhanqiWebView extends WebView {

    private final static String TAG = ZhanqiWebView.class.getSimpleName();

    private static final String JS_BRIDGE_NAME = "WebViewJavascriptBridge";

    /**
     * Asked first for each incoming call; returning true stops the static handlers and the
     * built-in switch from seeing the message.
     */
    private JsToNativeHandler jsToNativeHandler;
    private ScrollListener scrollListener;

    /**
     * Static, so it is shared by every instance in the process; insertion order is dispatch
     * priority for both JS calls and activity results.
     */
    private static List<JsHandler> handlers = new ArrayList<>();

    /**
     * Running totals built from per-event deltas since construction, passed to the listener
     * instead of the view's own scroll getters.
     */
    private int scrollX, scrollY;

    /**
     * Set by the page through registerHandler; while empty, buildScript targets native_to_js.
     */
    private String callbackMethod = "";

    /**
     * Defaults to true; when false, sendInitToJs returns without sending anything.
     */
    private boolean sendInitMessage = true;
    private boolean firstLoad = true;
    /**
     * Receives whatever callers pass to setWebViewClient; the view's real client is installed
     * separately in initSettings.
     */
    private WebViewClient userWebViewClient;

    public ZhanqiWebView(Context context) {
        super(context);
        initSettings();
    }

    public ZhanqiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public ZhanqiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZhanqiWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    public ZhanqiWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initSettings();
    }

    /**
     * Dedupes by runtime class name, so at most one instance per handler class is kept: adding a
     * second instance of class A is ignored, and the first A keeps handling calls.
     */
    public static void addHandler(JsHandler jsHandler) {
        for (JsHandler handler : handlers) {
            if (handler.getClass().getName().equals(jsHandler.getClass().getName())) {
                // 已经添加过此类,不再添加
                return;
            }
        }
        handlers.add(jsHandler);
    }

    /**
     * Removes every entry whose class name matches; iterator.remove avoids a
     * ConcurrentModificationException during the loop.
     */
    public static void unregisterJsHandler(@NonNull Class<? extends JsHandler> handlerClass) {
        Iterator<JsHandler> iterator = handlers.iterator();
        while (iterator.hasNext()) {
            JsHandler next = iterator.next();
            if (next.getClass().getName().equals(handlerClass.getName())) {
                iterator.remove();
            }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    public <T extends JsBridge> void addJsInterface(String name, T bridge) {
        // Exposes the object to page scripts under the given name, alongside the default bridge.
        addJavascriptInterface(bridge, name);
    }

    @SuppressLint("AddJavascriptInterface")
    public <T extends JsBridge> void replaceJsInterface(String name, T bridge) {
        // Always removes the default bridge name, whatever name is passed; passing a different
        // name leaves the page with only the new one.
        removeJavascriptInterface(JS_BRIDGE_NAME);
        addJavascriptInterface(bridge, name);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initSettings() {
        getSettings().setSavePassword(false);
        // JavaScript is required for both directions of the bridge and for the javascript: URLs
        // used by executeJs.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 启用Dom存储
        getSettings().setDomStorageEnabled(true);
        // 启用数据库
        getSettings().setDatabaseEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 改了UA为自己的
        String ua = getSettings().getUserAgentString();
        // The token is appended with no separator, so pages can detect the app by looking for the
        // substring.
        getSettings().setUserAgentString(ua+"ZQAndroid");

        // Registered before any page loads, so the first page can already call the bridge.
        addJavascriptInterface(new JsBridge(this), JS_BRIDGE_NAME);

        // super is called because this class's setWebViewClient only stores the client instead of
        // installing it.
        super.setWebViewClient(new FirstPageClient(this));
    }

    /**
     * Builds the envelope page code expects, e.g. eventId "NTJ_init" gives
     * {"platform":"APhone","api_version":"2.0","device_id":...,"data":{"event_id":"NTJ_init","content":{...}}}.
     */
    public String buildMessage(String eventId, JSONObject content) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("platform", "APhone");
            msg.put("api_version", "2.0");
            msg.put("device_id", FrameworkConfig.getImei());
            JSONObject data = new JSONObject();
            data.put("event_id", eventId);
            data.put("content", content); // 返回前端的内容
            msg.put("data", data);
        } catch (JSONException e) {
        }

        Log.v(TAG, "传递JS" + msg.toString());
        return msg.toString();
    }

    /**
     * Mirrors the envelope from buildMessage: the payload must sit under "data", and anything
     * without that object is dropped silently.
     */
    public void dispatchJsCall(String eventName, String data, Object obj) throws JSONException {
        // Throws JSONException on text that is not a JSON object; the bridge catches and prints
        // it.
        JSONObject message = new JSONObject(data);
        message = message.optJSONObject("data");
        if (message == null) {
            return;
        }
        // optString yields "" when event_id is absent, which falls through to the default branch.
        String event_id = message.optString("event_id");
        JSONObject content = message.optJSONObject("content");

        if (jsToNativeHandler != null) {
            if (jsToNativeHandler.onJsCall(event_id, message, content)) {
                return;
            }
        }


        // The first handler returning true ends dispatch; later handlers and the built-in switch
        // are skipped.
        for (JsHandler handler : handlers) {
            if (handler.handleJsCall(this, event_id, message, content)) {
                return;
            }
        }


        switch (event_id) {
            case "JTN_PayAlipay":
                if (content == null) {
                    return;
                }
                // getString throws when either key is missing, so the call aborts before any
                // payment starts.
                final String orderId = content.getString("order_id");
                String order = content.getString("order");
                // The payer is created from an Activity, so views built with another Context skip
                // payment without replying.
                if (!(getContext() instanceof Activity)) {
                    return;
                }

                // The reply reuses the page's order_id so page code can match it to the request;
                // result 0 means success and 1 means failure.
                AlipayPayer.create(((Activity)getContext())).setCallback(new PayCallback() {
                    @Override
                    public void onFailure(String message) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("order_id", orderId);
                            json.put("result", 1); // 0成功
                            json.put("message", message);
                            callJs("NTJ_PayAlipay", json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("order_id", orderId);
                            json.put("result", 0); // 0成功
                            callJs("NTJ_PayAlipay", json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).startPay(order);
                break;
            default:
                Log.i(TAG, String.format("handleJTNCallback: get js message '%s' and no handler handled", eventName));
                break;
        }
    }

    /**
     * Static accessor for the flag, which starts true; nothing shown here reads it.
     */
    public static boolean isFirstLoad(ZhanqiWebView webView) {
        return webView.firstLoad;
    }

    /**
     * Inner class, so it reads the current userWebViewClient on each callback; a client set later
     * still receives events.
     */
    public class DelegatingWebViewClient extends WebViewClient {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Void callbacks run the base behaviour first and then forward the same arguments to
            // the recorded client, if one exists.
            super.doUpdateVisitedHistory(view, url, isReload);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onFormResubmission(view, dontResend, resend);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onLoadResource(view, url);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onPageStarted(view, url, favicon);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedClientCertRequest(view, request);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedLoginRequest(view, realm, account, args);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                getUserWebViewClient(ZhanqiWebView.this).onUnhandledKeyEvent(view, event);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // For callbacks that return a value, the recorded client's answer replaces the default
            // entirely; the base method runs only when no client is set.
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                return getUserWebViewClient(ZhanqiWebView.this).shouldInterceptRequest(view, request);
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                return getUserWebViewClient(ZhanqiWebView.this).shouldInterceptRequest(view, url);
            }

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                return getUserWebViewClient(ZhanqiWebView.this).shouldOverrideKeyEvent(view, event);
            }

            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (getUserWebViewClient(ZhanqiWebView.this) != null) {
                return getUserWebViewClient(ZhanqiWebView.this).shouldOverrideUrlLoading(view, url);
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setFirstLoad(ZhanqiWebView webView, boolean firstLoad) {
        return webView.firstLoad = firstLoad;
    }

    public static WebViewClient getUserWebViewClient(ZhanqiWebView webView) {
        return webView.userWebViewClient;
    }

    /**
     * 获取日志TAG
     */
    public static String getLogTag() {
        return TAG;
    }

    /**
     * Produces e.g. "javascript:native_to_js('{...}')" with no callback set, or "javascript:cb()"
     * for an empty message.
     */
    private String buildScript(String message) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:");
        if (TextUtils.isEmpty(callbackMethod)) {
            stringBuilder.append("native_to_js");
        } else {
            stringBuilder.append(callbackMethod);
        }
        if (TextUtils.isEmpty(message)) {
            stringBuilder.append("()");
        } else {
            stringBuilder.append("('");
            // Backslashes are doubled first so the escapes added next are not doubled again: a'b\
            // becomes a\'b\\. Percent becomes \x25 because the script travels as a javascript:
            // URL, where a bare % could start an escape.
            stringBuilder.append(message.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25"));
            stringBuilder.append("')");
        }

        return stringBuilder.toString();
    }

    public static String setCallbackMethod(ZhanqiWebView webView, String callbackMethod) {
        return webView.callbackMethod = callbackMethod;
    }

    /**
     * Runs the script by loading it as a javascript: URL.
     */
    private void loadJs(String jsCode) {
        loadUrl(jsCode);
    }

    /**
     * Posting moves the load onto the UI thread; bridge callbacks and payment callbacks may arrive
     * on other threads, and WebView methods must be called from the UI thread.
     */
    public void executeJs(final String message) {
        final String script = buildScript(message);

        post(new Runnable() {
            @Override
            public void run() {
                loadJs(script);
            }
        });
    }

    /**
     * Intended to be called from the host Activity's result callback; offers the result to each
     * static handler until one returns true.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsHandler handler : handlers) {
            if (handler.onActivityResult(this, requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int deltaX = l - oldl;
        int deltaY = t - oldt;
        scrollX += deltaX;
        scrollY += deltaY;

        if (scrollListener != null) {
            scrollListener.onScrolled(this, scrollX, scrollY, deltaX, deltaY);
        }
    }

    @SuppressWarnings("unused")
    public static class JsBridge {

        private ZhanqiWebView webView;

        public JsBridge(ZhanqiWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void registerHandler(String callbackMethod, String originMethod) {
            Log.d(getLogTag(), "js register init method:" + callbackMethod);
            if (webView != null) {
                ZhanqiWebView.setCallbackMethod(webView, callbackMethod);
            }
        }

        public void handleJSCall(String message) {
            handleJSCall("", message, null);
        }

        @JavascriptInterface
        public void callHandler(String eventName, String data, Object obj) {
            handleJSCall(eventName, data, obj);
        }

        /**
         * Parse and dispatch errors are printed here and never reach the page.
         */
        public void handleJSCall(String eventName, String data, Object obj) {
            if (webView == null) {
                return;
            }

            Log.v(getLogTag(), "js invoke android method: " + eventName + ", params=" + data);
            try {
                webView.dispatchJsCall(eventName, data, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Per-view hook consulted before the static handlers; eventId is the event_id string and
     * content may be null.
     */
    public interface JsToNativeHandler {
        boolean onJsCall(String eventId, JSONObject message, JSONObject content) throws JSONException;
    }

    /**
     * Both methods return true to claim the event and stop the search through the other registered
     * handlers.
     */
    public abstract static class JsHandler {
        public abstract boolean handleJsCall(ZhanqiWebView webView, String eventName, JSONObject message, JSONObject content) throws JSONException;
        public abstract boolean onActivityResult(ZhanqiWebView webView, int requestCode, int resultCode, Intent data);
    }

    /**
     * Sends the stored user token as sid and the phone as bind_mobile under event NTJ_init; a put
     * failure is printed and the remaining fields are still sent.
     */
    public void sendInitToJs() {
        if (!sendInitMessage) {
            return;
        }

        JSONObject content = new JSONObject();
        try {
            content.put("sid", AppPrefs.getInstance().getUserToken());
            content.put("bind_mobile", AppPrefs.getInstance().getUserPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("devtrace", "调用JS方法 content = " + content);

        callJs("NTJ_init", content);
    }

    /**
     * Builds the envelope, then an escaped script call, and queues it on the UI thread.
     */
    public void callJs(String eventId, JSONObject content) {
        String script = buildMessage(eventId, content);
        executeJs(script);
    }

    public void setJSToNativeHandler(JsToNativeHandler handler) {
        this.jsToNativeHandler = handler;
    }

    public void setOnScrollChangedListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(WebView webView, int l, int t, int dx, int dy);
    }

    public void setSendInitMessage(boolean sendInitMessage) {
        this.sendInitMessage = sendInitMessage;
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        this.userWebViewClient = webViewClient;
    }
}
