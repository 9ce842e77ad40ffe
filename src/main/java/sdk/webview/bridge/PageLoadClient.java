/*
 * Tracks whether a page load in a WebViewActivity worked and switches between the activity's web
 * view and its error view. onPageStarted sets loadSuccess and shows the progress bar.
 * onReceivedError clears the flag and shows the error view. onPageFinished then reads the flag, so
 * an error reported between start and finish leaves the error view showing.
 * shouldOverrideUrlLoading sends two callback prefixes to the activity. For other URLs it records
 * a page type, the current URL and the title before letting the WebView load them.
 */
package sdk.webview.bridge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import sdk.common.log.SdkLogger;

import java.util.Locale;

public final class PageLoadClient extends WebViewClient {
    public WebViewActivity activity;
    /**
     * Set true at each page start and false on a load error; onPageFinished picks the visible view
     * from it.
     */
    public boolean loadSuccess = false;

    public PageLoadClient(WebViewActivity activity) {
        this.activity = activity;
    }

    // Extra overload; the flag argument is ignored.
    public PageLoadClient(WebViewActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (loadSuccess) {
            WebViewActivity.getWebView(activity).setVisibility(View.VISIBLE);
            WebViewActivity.getErrorView(activity).setVisibility(View.GONE);
            loadSuccess = true;
        } else {
            if (!loadSuccess) {
                WebViewActivity.getWebView(activity).setVisibility(View.GONE);
                WebViewActivity.getErrorView(activity).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!loadSuccess) {
            loadSuccess = true;
        }
        if (WebViewActivity.getProgressBar(activity) != null) {
            WebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        }
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        loadSuccess = false;
        WebViewActivity.getWebView(activity).setVisibility(View.GONE);
        WebViewActivity.getErrorView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null or empty URL returns true at the end, so that navigation is cancelled.
        if (!TextUtils.isEmpty(url)) {
            SdkLogger.debug("WebViewActivity", "souul:=" + url);
            // A fixed English locale keeps the prefix tests case-insensitive on any device locale.
            // The contains tests below use the original url, so they are case-sensitive.
            String urlLowerCase = url.toLowerCase(Locale.ENGLISH);
            if (urlLowerCase.startsWith("xiaowoordercheckcallback")) {
                WebViewActivity.handleOrderCheck(activity, url);
                return true;
            }
            if (urlLowerCase.startsWith("xiaowoclosecallback")) {//关闭当前页面
                // After finish the method still reaches return false, so the WebView handles this
                // URL too.
                activity.finish();
            } else {
                // A URL with any of these success markers returns true below without touching the
                // page type.
                if (!url.contains("active_succ") && !url.contains("order_succ") && !url.contains("unorder_succ") && !url.contains("flowquery_succ")) {
                    // Order matters: a URL with both activeUser and order gets 2. Because the
                    // check is case-sensitive, "/unOrder.html" does not contain "order", so it
                    // reaches the unOrder branch and gets 1.
                    if (url.contains("activeUser")) {
                        WebViewActivity.setPageType(activity, 2);
                    } else if (url.contains("order")) {
                        WebViewActivity.setPageType(activity, 0);
                    } else if (url.contains("unOrder")) {
                        WebViewActivity.setPageType(activity, 1);
                    } else if (url.contains("queryRelation")) {
                        WebViewActivity.setPageType(activity, 3);
                    } else {
                        if (url.contains("active_succ")) {
                            return true;
                        }
                        if (url.contains("order_succ")) {
                            return true;
                        }
                        // Any URL that matches none of the markers gets page type -1.
                        WebViewActivity.setPageType(activity, -1);
                    }
                    WebViewActivity.setCurrentUrl(activity, url);
                    WebViewActivity.updateTitle(activity);
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
