/*
 * A BaseAdWebView whose client keeps the page from navigating on its own: javascript: URLs are
 * left to the WebView, and every other URL is passed to the WebViewCallback and then blocked.
 * Calling setup again swaps the callback and installs a new client.
 */
package ads.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordaza.ads.commonlib.view.BaseAdWebView;

import ads.request.callback.WebViewCallback;
import app.ad.core.util.Logger;

public class AdWebView extends BaseAdWebView {

    private WebViewCallback callback;

    public AdWebView(Context context, WebViewCallback callback) {
        super(context);
        setup(callback);
    }

    public void setup(WebViewCallback callback2) {
        this.callback = callback2;
        setWebViewClient(new AdWebViewClient());
    }

    public class AdWebViewClient extends WebViewClient {
        private AdWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info("shouldOverrideUrlLoading " + Uri.decode(url));
            // Returning false lets the WebView run the script itself.
            if (url.startsWith("javascript:")) {
                return false;
            }
            // With no callback the link is dropped and still blocked, because true is returned.
            if (AdWebView.this.callback != null) {
                AdWebView.this.callback.onUrlClick(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
        }
    }

    /**
     * A static accessor for the private callback field.
     */
    public static WebViewCallback getCallback(AdWebView adWebView) {
        return adWebView.callback;
    }
}
