/*
 * Listens for a reload broadcast aimed at a WebViewActivity. It clears the web view cache and
 * loads the intent's url extra, or shows the error view when that extra is empty. In both cases it
 * then records the page type and URL on the activity and refreshes its title.
 */
package sdk.webview.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import sdk.common.log.SdkLogger;

public final class ReloadReceiver extends BroadcastReceiver {
    public WebViewActivity activity;

    public ReloadReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.unicom.xiaowo.inner.core.ui.reload.webview")) {
            String url = intent.getStringExtra("url");
            // The page type falls back to 0 when the extra is absent.
            int type = intent.getIntExtra("pageType", 0);
            try {
                SdkLogger.info("WebViewActivity", "loadUrl pageType = " + type);
                SdkLogger.debug("WebViewActivity", "loadUrl reload = " + url);
                // Passing true also removes cached disk files, so the reload does not reuse
                // earlier content.
                WebViewActivity.getWebView(this.activity).clearCache(true);
                // An empty or missing url still has its page type, URL and title recorded below.
                if (TextUtils.isEmpty(url)) {
                    WebViewActivity.getErrorView(this.activity).setVisibility(View.VISIBLE);
                    WebViewActivity.getWebView(this.activity).setVisibility(View.GONE);
                } else {
                    WebViewActivity.getErrorView(this.activity).setVisibility(View.GONE);
                    WebViewActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
                    WebViewActivity.getWebView(this.activity).loadUrl(url);
                }
                WebViewActivity.setPageType(this.activity, type);
                WebViewActivity.setCurrentUrl(activity, url);
                WebViewActivity.updateTitle(this.activity);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

}
