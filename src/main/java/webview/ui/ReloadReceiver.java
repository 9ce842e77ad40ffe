/*
 * Reloads the WebView of a WebViewActivity when a broadcast with the reload action arrives, taking
 * the target URL and page type from the intent extras. It clears the cache and shows the error
 * layout instead of the WebView when the URL is empty. It then stores the page type and URL on the
 * activity and updates its title.
 */
package webview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import sdk.common.log.SdkLogger;

public final class ReloadReceiver extends BroadcastReceiver {
    private WebViewActivity activity;

    public ReloadReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.unicom.xiaowo.inner.core.ui.reload.webview")) {
            String url = intent.getStringExtra("url");
            // A missing pageType extra defaults to 0.
            int pageType = intent.getIntExtra("pageType", 0);
            try {
                SdkLogger.info("WebViewActivity", "loadUrl pageType = " + pageType);
                SdkLogger.debug("WebViewActivity", "loadUrl reload = " + url);
                WebViewActivity.getWebView(this.activity).clearCache(true);
                // A null or empty url is not loaded, but the page type and URL are still recorded
                // below, so the title is refreshed for that state too.
                if (TextUtils.isEmpty(url)) {
                    WebViewActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
                    WebViewActivity.getWebView(this.activity).setVisibility(View.GONE);
                } else {
                    WebViewActivity.getErrorLayout(this.activity).setVisibility(View.GONE);
                    WebViewActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
                    WebViewActivity.getWebView(this.activity).loadUrl(url);
                }
                WebViewActivity.setPageType(this.activity, pageType);
                WebViewActivity.setCurrentUrl(this.activity, url);
                WebViewActivity.updateTitle(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
