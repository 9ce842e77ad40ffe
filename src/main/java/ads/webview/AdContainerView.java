/*
 * Hosts an AdWebView that fills a RelativeLayout and relays the container's window attach and
 * detach events to a WebViewCallback. The same callback is handed to the web view, which uses it
 * for link clicks, so one object receives all three kinds of event. HTML is loaded as an inline
 * string rather than fetched from a URL.
 */
package ads.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.request.callback.WebViewCallback;
import app.ad.core.util.Logger;

public class AdContainerView extends RelativeLayout {

    private AdWebView webView = null;
    private WebViewCallback callback = null;

    public AdContainerView(Context context, WebViewCallback callback) {
        super(context);
        // The web view is built on the application context, not on the context passed in.
        this.webView = new AdWebView(context.getApplicationContext(), callback);
        this.callback = callback;
        // The WebView fills the container.
        addView(this.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void loadHtml(String html) {
        Logger.info("load" + html);
        // With a null base URL and a null history URL, the string is rendered directly as UTF-8
        // HTML.
        this.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WebViewCallback callBack = this.callback;
        // With no callback the event is simply not relayed.
        if (callBack != null) {
            callBack.onAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WebViewCallback callBack = this.callback;
        if (callBack != null) {
            callBack.onDetached();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
