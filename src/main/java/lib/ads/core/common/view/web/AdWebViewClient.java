package lib.ads.core.common.view.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the ad browser. Web pages load in the view and report start (onShow) and end
 * (onHide); a failed load reports onReset. A link of any other scheme (market, tel, an app's own)
 * goes to the app that handles it, and the browser closes (onClose).
 */
public class AdWebViewClient extends WebViewClient {

    public interface Callback {
        void onShow();

        void onHide(boolean ignored);

        void onReset();

        void onClose();
    }

    private final Callback callback;

    public AdWebViewClient(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            callback.onClose();
        } catch (ActivityNotFoundException e) {
            callback.onReset();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callback.onShow();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onHide(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        callback.onReset();
    }
}
