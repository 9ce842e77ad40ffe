/*
 * Receives page-level WebView events (load start, load finish, progress changes and load errors),
 * each with the WebView that raised it.
 */
package app.web.motion;

import android.webkit.WebView;

public interface WebPageCallback {
    /**
     * 新页面开始加载时，调用该方法
     */
    void onPageStarted(WebView webView, String url);

    /**
     * 页面加载结束
     */
    void onPageFinished(WebView webView, String url);

    /**
     * 页面加载进度改变
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 页面加载失败
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

}
