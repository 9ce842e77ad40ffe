/*
 * Switches a WebViewActivity between its WebView and its error layout as pages load, and routes
 * navigations by URL. The loaded flag links the callbacks: onPageStarted sets it, onReceivedError
 * clears it, and onPageFinished shows either the WebView or the error layout from its value.
 * shouldOverrideUrlLoading handles callback URLs itself. For other URLs it records a page type and
 * the URL on the activity and refreshes the title before the WebView loads.
 */
package webview.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import sdk.common.log.SdkLogger;

import java.util.Locale;

public final class PageLoadClient extends WebViewClient {
    /**
     * True after a page start and false after an error, so a failure reported before
     * onPageFinished leaves the error layout showing.
     */
    private boolean loaded = false;
    private WebViewActivity activity;

    private PageLoadClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public PageLoadClient(WebViewActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.loaded) {
            WebViewActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
            WebViewActivity.getErrorLayout(this.activity).setVisibility(View.GONE);
            this.loaded = true;
        } else if (!this.loaded) {
            WebViewActivity.getWebView(this.activity).setVisibility(View.GONE);
            WebViewActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Each new start sets the flag again, so an earlier error does not keep the next page
        // hidden.
        if (!this.loaded) {
            this.loaded = true;
        }
        if (WebViewActivity.getProgressBar(this.activity) != null) {
            WebViewActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
        }
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        this.loaded = false;
        WebViewActivity.getWebView(this.activity).setVisibility(View.GONE);
        WebViewActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading an empty URL.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        SdkLogger.debug("WebViewActivity", "souul:=" + url);
        // Prefix checks ignore case; lowercasing with a fixed locale keeps them independent of the
        // device language.
        String lowerUrl = url.toLowerCase(Locale.ENGLISH);
        if (lowerUrl.startsWith("xiaowoordercheckcallback")) {
            WebViewActivity.handleOrderCheck(this.activity, url);
            return true;
        } else if (lowerUrl.startsWith("xiaowoclosecallback")) {
            this.activity.finish();
            // Returning false leaves the URL to the WebView while the activity finishes.
            return false;
        } else {
            int pageType = -1;
            
            // Success URLs are swallowed here, before the type checks; otherwise a URL containing
            // order_succ would match "order" below and get page type 0.
            if (url.contains("active_succ") || 
                url.contains("order_succ") || 
                url.contains("unorder_succ") || 
                url.contains("flowquery_succ")) {
                return true;
            }

            WebViewActivity webViewActivity;
            // These checks are case-sensitive and run in order, so a URL with activeUser gets 2
            // even if it also contains order, and one with only unOrder gets 1 because its capital
            // O does not match "order". Anything unmatched keeps -1.
            if (url.contains("activeUser")) {
                webViewActivity = this.activity;
                pageType = 2;
            } else if (url.contains("order")) {
                webViewActivity = this.activity;
                pageType = 0;
            } else if (url.contains("unOrder")) {
                webViewActivity = this.activity;
                pageType = 1;
            } else if (url.contains("queryRelation")) {
                webViewActivity = this.activity;
                pageType = 3;
            } else if (url.contains("active_succ") || url.contains("order_succ")) {
                return true;
            } else {
                webViewActivity = this.activity;
            }

            WebViewActivity.setPageType(webViewActivity, pageType);
            WebViewActivity.setCurrentUrl(this.activity, url);
            WebViewActivity.updateTitle(this.activity);
            // Returning false lets the WebView load the URL itself once the activity state is
            // updated.
            return false;
        }
    }
}
