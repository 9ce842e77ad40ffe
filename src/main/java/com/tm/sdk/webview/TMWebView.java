/*
 * Hosts a single WebView that fills this view group and loads ordering and billing pages. Those
 * pages are built from the SDK session's auth config and the proxy's client info. Each public load
 * first requires the proxy to be started. When a listener is set, it also requires a network
 * connection; failures are reported through Listener.onWebViewFailLoad. Every page start arms a
 * fresh Timer. If the page is still loading after the timeout, a script hands the body to the
 * local_obj bridge, and an empty body marks the load failed. The timer field is shared by the main
 * thread, the timer thread and the bridge, and is guarded by this view's monitor. onDestroy nulls
 * the WebView.
 */
package com.tm.sdk.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tm.sdk.config.SdkConfig;
import com.tm.sdk.model.AuthConfig;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.utils.Base64Codec;
import com.tm.sdk.utils.NetworkUtils;
import com.tm.sdk.utils.SdkSession;

import java.util.Timer;
import java.util.TimerTask;

public class TMWebView extends ViewGroup {

    /**
     * Optional; while it is null, the network checks in the load methods and in URL overriding are
     * skipped and no failures are reported.
     */
    private Listener listener;
    private Context context;
    /**
     * Set by getTMUrl (true only for carrier type 1) and sent by buildAppOrderUrl as type=1 or
     * type=0, so getTMUrl must run before building the wrapped URL.
     */
    private boolean appOrder = false;
    private WebView webView;
    private String url;
    /**
     * Set only by showSource on an empty body and cleared at each page start and before each load;
     * while true, onPageFinished skips the finish callback.
     */
    private boolean loadFailed = false;
    /**
     * Timer armed by the most recent page start, or null when no timeout is pending; read and
     * written under this view's monitor.
     */
    private Timer timer;
    /**
     * Milliseconds from page start to the body check, so 15000 gives 15 seconds.
     */
    private int timeout = 15000;

    /**
     * Each constructor calls initWebView, which creates and adds the WebView only when none exists
     * yet.
     */
    public TMWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    public TMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public TMWebView(Context context) {
        super(context);
        initWebView(context);
    }

    /**
     * Used by getTMUrl as the fallback when the order URL yields nothing. If encoding throws, the
     * result ends at "clientInfo=" with no value.
     */
    private String buildCpOrderUrl() {
        StringBuilder stringBuilder = new StringBuilder(Proxy.getWspxPMSHost());
        stringBuilder.append("/pms/is/cporder?clientInfo=");

        try {
            stringBuilder.append(Base64Codec.encode(Proxy.getWspxClientInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Without an auth config this returns "", so loadAction requests the guide page with no query.
     * Example: pageType 2 gives
     * "?clientInfo=<b64>&pageType=2&orderType=...&carrierType=...&appId=...&cpId=...&xiaowoOrderStatus=...".
     */
    private String buildPageQuery(int pageType) {
        AuthConfig authConfig = SdkSession.getAuthConfig();
        if (null == authConfig) {
            return "";
        }
        String s_clientInfo = "clientInfo=" + Base64Codec.encode(Proxy.getWspxClientInfo());
        s_clientInfo += "&";
        String s_pageType = "pageType=" + pageType;

        String s_orderType = "&orderType=" + authConfig.getOrderType();
        String s_carrierType = "&carrierType=" + authConfig.getCarrierType();
        String s_appId = "&appId=" + authConfig.getAppId();
        String s_cpId = "&cpId=" + authConfig.getCpId();
        String s_status = "&xiaowoOrderStatus=" + authConfig.getXiaowoOrderStatus();
        return "?" + s_clientInfo + s_pageType + s_orderType + s_carrierType + s_appId + s_cpId + s_status;

    }

    /**
     * Wraps the target as a Base64 url parameter of the PMS app-order endpoint. If encoding
     * throws, the string ends at "&url="; if reading the flag throws, it ends at "&illegalFlag=".
     */
    private String buildAppOrderUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Proxy.getWspxPMSHost());
        stringBuilder.append("/pms/is/app/order?type=");
        stringBuilder.append(appOrder ? "1" : "0");
        stringBuilder.append("&url=");
        try {
            stringBuilder.append(Base64Codec.encode(url));
            stringBuilder.append("&illegalFlag=");
            stringBuilder.append(SdkSession.getAuthConfig().getIllegalFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void initWebView(Context context) {
        this.context = context;

        if (webView == null) {
            webView = new WebView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(webView, lp);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Registered only from API 17. Below that, window.local_obj is absent, so the timeout
            // script cannot reach showSource and no failure is reported.
            webView.addJavascriptInterface(new TMJavaScriptNativeObj(), "local_obj");
        }
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finish is reported only if showSource has not marked this load failed; the timer
                // is cancelled either way.
                if (listener != null && !loadFailed) {
                    listener.onWebViewFinishLoad(TMWebView.this, url);
                }
                cancelTimer();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including redirects, so each navigation starts
                // unflagged.
                loadFailed = false;

                if (listener != null) {
                    listener.onWebViewStartLoad(TMWebView.this, url);
                }
                final Timer tmTimer;
                // getTMtimer cancels the previous timer, so only the latest page start's timeout
                // can fire. The field is set under the lock that cancelTimer uses.
                synchronized (TMWebView.this) {
                    tmTimer = getTMtimer();
                    timer = tmTimer;
                }
                // After the timeout, read the page body; an empty body is reported as a failed load
                TimerTask task = new TimerTask() {
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                // A progress of 100 means the page already loaded, so no body
                                // check is needed.
                                if (webView != null && webView.getProgress() < 100) {
                                    webView.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
                                }
                            }
                        });
                        synchronized (TMWebView.this) {
                            // The field is cleared only if it still holds this timer, so a newer
                            // timer from a later page start is kept.
                            if (timer == tmTimer) {
                                timer = null;
                            }
                        }
                        // Cancelling from inside its own task makes this run the last, so the 1 ms
                        // period never repeats the task.
                        tmTimer.cancel();
                    }
                };
                try {
                    // Scheduling throws if the timer was already cancelled by a concurrent
                    // cancelTimer; the exception is printed and no timeout is armed.
                    tmTimer.schedule(task, timeout, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The checks run in order. An empty URL is left to the WebView. With no network and a
            // listener set, failure is reported and the load blocked. A URL claimed by the proxy
            // callback is blocked. http and https load in the WebView. Any other scheme goes to an
            // external activity; if none can start, false lets the WebView try it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                if (listener != null) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        listener.onWebViewFailLoad(url);
                        return true;
                    }
                }
                if (Proxy.setWspxCallbackUrl(context, url)) {
                    return true;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // A null component leaves the choice of handler to the system's intent
                    // resolution.
                    intent.setComponent(null);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            // Downloads are handed to an external viewer instead of being fetched here; any
            // failure is silently dropped.
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Synchronized on this view, the same monitor onPageStarted and the timer task use. purge
     * drops the cancelled tasks from the queue.
     */
    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private Timer getTMtimer() {
        // Cancelling first leaves at most one pending timeout; the caller stores the new timer.
        cancelTimer();
        return new Timer();
    }

    /**
     * When the proxy is not started, the listener gets a failure with an empty URL and the caller
     * aborts.
     */
    private boolean checkStarted() {
        if (!Proxy.isWspxStart()) {
            if (listener != null) {
                listener.onWebViewFailLoad("");
            }
            return false;
        }
        return true;
    }

    /**
     * 返回前一页面
     */
    public void goBack() {
        if (webView != null)
            webView.goBack();
    }

    /**
     * 返回后一页面
     */
    public void goForward() {
        if (webView != null)
            webView.goForward();
    }

    /**
     * 直接刷新
     */
    public void reload() {
        if (!checkStarted()) {
            return;
        }
        if (webView != null) {
            // With no network, the failure reports the stored url from the last loadAction or
            // loadUrl call.
            if (listener != null && !NetworkUtils.isNetworkAvailable(context)) {
                listener.onWebViewFailLoad(url);
                return;
            }
            loadFailed = false;
            webView.reload();
        }
    }

    /**
     * 返回该网页的历史记录中的一项。负参数表示返回，正参数表示前进。
     *
     * @param index 与当前加载的网页记录的偏移量.
     */
    public void goBackOrForward(int index) {
        if (webView != null)
            webView.goBackOrForward(index);
    }

    /**
     * 判断WebView是否能返回前一页面.
     *
     * @return 能返回前一页面true; 否则, false
     */
    public boolean canGoback() {
        if (webView != null)
            return webView.canGoBack();
        else return false;

    }

    /**
     * 判断WebView是否能前进后一页面.
     *
     * @return 能前进或后一页面true; 否则, false
     */
    public boolean canGoForward() {
        if (webView != null)
            return webView.canGoForward();
        else return false;
    }

    /**
     * 判断WebView是否能按指定步数前进或后退.
     *
     * @return 能前进或后退true; 否则, false
     */
    public boolean canGoBackOrForward(int steps) {
        if (webView != null)
            return webView.canGoBackOrForward(steps);
        else return false;
    }

    /**
     * 加载订购引导页面
     */
    public void loadAction(int pageType) {
        if (!checkStarted()) {
            return;
        }

        // The host comes from SdkConfig, and the result loads directly without the
        // buildAppOrderUrl wrapper or a network check.
        String url = SdkConfig.getInstance().getPmsHost() + "/pms/is/app/orderGuide" + buildPageQuery(pageType);
        this.url = url;
        loadFailed = false;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 加载计费点入口
     */
    public void loadUrl() {
        if (!checkStarted()) {
            return;
        }

        // The url field holds the last requested target. reload() and showSource report it on failure.
        url = getTMUrl();
        loadUrlInternal(url);
    }

    private String getTMUrl() {
        StringBuilder url = new StringBuilder();

        if (SdkSession.getAuthConfig().getCarrierType() == 1) {
            appOrder = true;
            String temp;
            if (SdkSession.getOrderState() == 1) {
                temp = SdkSession.getAuthConfig().getXiaowoUrl();
            } else {
                temp = SdkSession.getAuthConfig().getXiaowoAlternateUrl();
            }
            url.append(temp);
            if (!TextUtils.isEmpty(temp)) {
                try {
                    if (temp.indexOf('?') != -1) {
                        url.append("&");
                    } else {
                        url.append("?");
                    }
                    url.append("clientInfo=");
                    url.append(Base64Codec.encode(Proxy.getXiaowoClientInfo()));
                    url.append("&serviceStatus=");
                    url.append(SdkSession.getAuthConfig().getServiceStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            appOrder = false;
            String temp = SdkSession.getAuthConfig().getOrderUrl();
            url.append(temp);
            if (!TextUtils.isEmpty(temp)) {
                try {
                    if (temp.indexOf('?') != -1) {
                        url.append("&");
                    } else {
                        url.append("?");
                    }
                    url.append("clientInfo=");
                    url.append(Base64Codec.encode(Proxy.getWspxClientInfo()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            temp = url.toString();
            // The cp-order fallback applies only in this branch and only when the order URL is an
            // empty string; an empty result in the carrier-1 branch is passed on as is.
            if (TextUtils.isEmpty(temp)) {
                url.append(buildCpOrderUrl());
            }
        }
        return url.toString();
    }

    /**
     * Loads the target wrapped by buildAppOrderUrl; unlike loadUrl(String), it reports no event.
     */
    private void loadUrlInternal(String url) {
        if (listener != null) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                listener.onWebViewFailLoad(url);
                return;
            }
        }
        loadFailed = false;
        try {
            webView.loadUrl(buildAppOrderUrl(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定URL  加载前需检查网络
     *
     * @param url 要加载的地址
     */
    public void loadUrl(String url) {
        if (!checkStarted()) {
            return;
        }

        if (listener != null) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                listener.onWebViewFailLoad(url);
                return;
            }
        }

        this.url = url;
        loadFailed = false;
        SdkSession.reportEvent(9, 4, 0, url, Proxy.getWspxClientInfo());
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The WebView is detached from this group first. The finally block destroys it even if a
     * cleanup step throws, then nulls the WebView and timer. After this, the null-checked
     * navigation methods do nothing.
     */
    public void onDestroy() {
        removeAllViews();
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.onPause();
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                Timer localTimer = timer;
                if (localTimer != null) {
                    localTimer.cancel();
                    localTimer.purge();
                }
            } catch (Exception e) {
            } finally {
                webView.destroy();
                webView = null;
                timer = null;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(0, 0, r - l, b - t);

            }

        }
    }

    /**
     * Passing null turns off the network checks and all callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Start and finish come from the WebViewClient. Failure may also come from showSource on the
     * JavaScript bridge thread, so implementations should not assume the main thread.
     */
    public static abstract interface Listener {
        public abstract void onWebViewStartLoad(TMWebView view, String url);

        public abstract void onWebViewFinishLoad(TMWebView view, String url);

        public abstract void onWebViewFailLoad(String url);
    }


    /**
     * Exposed to pages as window.local_obj and called by the timeout script with the page body.
     */
    public final class TMJavaScriptNativeObj {

        @JavascriptInterface
        public void showSource(String html) {
            try {
                // stopLoading is posted to the main thread because the bridge method runs
                // elsewhere. loadFailed then suppresses the finish callback of any later
                // onPageFinished.
                if (TextUtils.isEmpty(html) && (context != null)) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        public void run() {
                            if (webView != null) {
                                webView.stopLoading();
                            }
                        }
                    });
                    loadFailed = true;
                    if (listener != null) {
                        listener.onWebViewFailLoad(url);
                    }
                }
                // The timeout is cleared whether or not the body was empty.
                cancelTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
