/*
 * A WebView that shows an ad detail page and drives it only through javascript: URLs calling the
 * page's Bid_M object. Construction applies the settings, then setup binds a new AdWebController
 * to this view and the listener and installs a client that hands every non-javascript URL to that
 * controller. Each page finish sets pageFinished and runs onReady, which queues three scripts on
 * the main looper: the scene switch, a deep-link status, then the controller's JS data. syncScenes
 * does nothing before the first page finish, so earlier callers rely on onReady to send the scene
 * later.
 */
package app.video.ad.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;

public class AdWebView extends WebView {

    /**
     * Created in setup with this view as its owner; it receives intercepted URLs and the page-load
     * notice, and supplies the JS data and the landscape flag.
     */
    private AdWebController controller = null;
    /**
     * Set true on each onPageFinished; only setPageFinished clears it. Until it is true,
     * syncScenes posts nothing.
     */
    private boolean pageFinished = false;
    private String deepLink = "";
    /**
     * Bound to the main looper, so every injected script runs on the UI thread, and in the order
     * it was posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AdWebView(Context context, WebAdListener listener) {
        super(context);
        initSettings();
        setup(listener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        setHorizontalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(0x00000000);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setup(WebAdListener listener) {
        this.controller = new AdWebController(this);
        this.controller.setListener(listener);
        setWebViewClient(new AdWebViewClient());
    }

    /**
     * Called after every page finish. The three tasks run in posting order: the scene switch
     * (syncScenes passes its check because the client sets pageFinished first), the deep-link
     * status, then the data. The page therefore has its scene before it receives its data.
     */
    private void onReady() {
        syncScenes();
        handler.post(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(deepLink)) {
                    String pn = deepLink.replace("open://", "");
                    boolean isInstalled = AppUtils.isAppInstalled(getContext(), pn);
                    if (isInstalled) {
                        loadUrl("javascript:Bid_M.parasitifer({'status':'dplink'});");
                    }
                }
            }
        });
        handler.post(new Runnable() {
            public void run() {
                pushJsData(AdWebView.this);
            }
        });
    }

    /**
     * The data's toString output is pasted in as the argument, so it has to read as a JavaScript
     * value, such as a JSON object string.
     */
    private void sendJsData() {
        Object data = this.controller.getJsData();
        String jd = data.toString();
        Logger.info("setJsData " + jd);
        String script = "javascript:Bid_M.setData(" + jd + ");";
        loadUrl(script);
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * A call before the first page finish is dropped, not queued. Scene 2 is sent when the
     * controller reports landscape full-screen video, otherwise scene 1.
     */
    public void syncScenes() {
        if (!pageFinished) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                Logger.info("setVideoDisplayMode isLandScapeInFullVideo " + controller.isLandscapeInFullVideo());
                final String script = "javascript:Bid_M.switchScenes(" + (controller.isLandscapeInFullVideo() ? 2 : 1) + ");";
                loadUrl(script);
            }
        });
    }

    public class AdWebViewClient extends WebViewClient {

        private AdWebViewClient() {
        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * The controller learns of the load before the flag flips and onReady injects its scripts.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            controller.onPageLoaded();
            pageFinished = true;
            onReady();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * javascript: URLs are left to the WebView. Every other URL goes to the controller, and
         * returning true stops the WebView from navigating to it itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info("shouldOverrideUrlLoading " + Uri.decode(url));
            if (url.startsWith("javascript:")) {
                return false;
            }
            controller.handleUrl(url);
            return true;
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Static accessors let outside code reach the private controller and deep link and trigger the
     * ready and data-push steps.
     */
    public static AdWebController getController(AdWebView view) {
        return view.controller;
    }

    /**
     * Returns the value just assigned. Setting false turns later syncScenes calls into no-ops
     * until the next page finish.
     */
    public static boolean setPageFinished(AdWebView view, boolean pageFinished) {
        return view.pageFinished = pageFinished;
    }

    public static String getDeepLink(AdWebView view) {
        return view.deepLink;
    }

    public static void triggerReady(AdWebView view) {
        view.onReady();
    }

    public static void pushJsData(AdWebView view) {
        view.sendJsData();
    }
}
