/*
 * A web view that hands link navigation to a WebPageListener instead of following the links
 * itself. setup stores the listener and installs the client, so calling it again replaces both.
 */
package ads.web.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordaza.ads.commonlib.view.BaseAdWebView;

import ads.web.listener.WebPageListener;

import app.ad.core.util.Logger;

public class AdWebView extends BaseAdWebView {

    public WebPageListener listener;

    public AdWebView(Context context, WebPageListener callback) {
        super(context);
        setup(callback);
    }


    public void setup(WebPageListener callback) {
        this.listener = callback;

        setWebViewClient(new AdWebViewClient());
    }

    public class AdWebViewClient extends WebViewClient {

        public AdWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.debug("shouldOverrideUrlLoading "+Uri.decode(url));

            // javascript: URLs return false so the WebView runs them. Every other URL returns
            // true, which stops the load, and goes to the listener only when one is set.
            if (url.startsWith("javascript:")) {
                return false;
            } else if (listener != null) {
                listener.onUrlClicked(url);
            }

            return true;
        }
    }

}
