/*
 * Feeds web view loading progress into the activity's progress bar and logs received page titles.
 * Each bar update is skipped when the activity has no bar.
 */
package sdk.webview.bridge;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class ProgressChromeClient extends WebChromeClient {
    public WebViewActivity activity;

    public ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    // Extra overload; the flag argument is ignored.
    public ProgressChromeClient(WebViewActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        if (WebViewActivity.getProgressBar(activity) != null) {
            WebViewActivity.getProgressBar(activity).setProgress(progress);
        }

        // The bar hides once progress exceeds 98, meaning at 99 or 100, and nothing in this client
        // shows it again.
        if (progress > 98) {
            if (WebViewActivity.getProgressBar(activity) != null) {
                WebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // After the default handling, the title is only logged.
        Log.d("WebViewActivity", "onReceivedTitle() push:" + title);
    }
}
