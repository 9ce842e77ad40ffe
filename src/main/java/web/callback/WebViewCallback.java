/*
 * Receives page-load events from a com.tencent.smtt WebView: start, finish, progress, and errors
 * with their code and failing URL.
 */
package web.callback;

import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
