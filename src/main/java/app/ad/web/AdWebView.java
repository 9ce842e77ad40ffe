/*
 * Ad web view that hands link navigations to a UrlListener instead of loading them, letting only
 * "javascript:" URLs through. setup stores the listener and installs a fresh client, so calling it
 * again replaces both.
 */
package app.ad.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordaza.ads.commonlib.view.BaseAdWebView;

import app.ad.core.util.Logger;
import app.ad.flow.listener.UrlListener;

public class AdWebView extends BaseAdWebView {

    private UrlListener listener;

    public AdWebView(Context context, UrlListener listener) {
        super(context);
        setup(listener);
    }

    public void setup(UrlListener listener) {
        this.listener = listener;
        setWebViewClient(new AdWebViewClient());
    }

    public class AdWebViewClient extends WebViewClient {

        private AdWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info("shouldOverrideUrlLoading " + Uri.decode(url));
            // Returning false lets the WebView run javascript: URLs itself.
            if (url.startsWith("javascript:"))
                return false;

            // Returning true cancels the load even with no listener; the listener gets the raw
            // URL, only the log shows it decoded.
            if (listener != null)
                listener.onUrlClicked(url);
            return true;
        }
    }

}
