/*
 * Callbacks for a Tencent X5 WebView's page start, load error, progress and page finish events.
 */
package app.webview;

import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {

    void onPageStarted(WebView webView, String url);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onProgressChanged(WebView webView, int progress);

    void onPageFinished(WebView webView, String url);
}
