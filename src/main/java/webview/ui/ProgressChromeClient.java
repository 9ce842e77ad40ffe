/*
 * WebView chrome client that moves the WebViewActivity's progress bar with page load progress,
 * hides it near completion, and only logs received page titles.
 */
package webview.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class ProgressChromeClient extends WebChromeClient {
    private WebViewActivity activity;

    private ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this overload just delegates to the private constructor.
     */
    public ProgressChromeClient(WebViewActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // Both steps check for a null bar and do nothing without one.
        if (WebViewActivity.getProgressBar(this.activity) != null) {
            WebViewActivity.getProgressBar(this.activity).setProgress(progress);
        }
        // Progress above 98, that is 99 or 100, hides the bar; nothing in this class makes it
        // visible again.
        if (progress > 98 && WebViewActivity.getProgressBar(this.activity) != null) {
            WebViewActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // The page title is only logged here; the title view text is set by
        // JsCallbackHandler.onTitleRefresh instead.
        super.onReceivedTitle(webView, title);
        Log.d("WebViewActivity", "onReceivedTitle() push:" + title);
    }
}
