/*
 * Callbacks for a page's load progress, start, finish and error. The client adapter delivers all
 * of them except progress.
 */
package app.webview;

import android.webkit.WebView;

public interface WebViewListener {
    void onProgressChanged(WebView view, int progress);

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
