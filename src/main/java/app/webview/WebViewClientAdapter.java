/*
 * Passes page start, page finish and load error callbacks on to an optional WebViewListener, after
 * the default WebViewClient handling has run; errors are also logged. Progress is never forwarded
 * from here, since WebViewClient has no progress callback.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.core.util.Logger;

public class WebViewClientAdapter extends WebViewClient {
    public WebViewListener listener;

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With no listener set, these events are silently dropped.
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            // The favicon is not passed on; listeners get only the view and the URL.
            listener.onPageStarted(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.debug("WebView load error==\uff1d\uff1d" + description + "   url==" + failingUrl);

        if (listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
