/*
 * A WebViewClient that runs the default handling for page start, page finish and load error, then
 * forwards each event to an optional WebPageCallback. Progress events are not forwarded here;
 * onProgressChanged belongs to WebChromeClient.
 */
package app.web.motion;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.core.util.Logger;

public class WebViewCallbackProxy extends WebViewClient {


    /**
     * May be null, in which case only the default handling runs.
     */
    private WebPageCallback listener;

    public WebViewCallbackProxy() {

    }

    public void setListener(WebPageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The favicon is dropped because the callback takes only the view and the URL.
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Errors are logged whether or not a listener is set.
        Logger.error("WebView load error==＝＝" + description + "   url==" + failingUrl);
        if (listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
