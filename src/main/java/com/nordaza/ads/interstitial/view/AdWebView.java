/*
 * An interstitial web view whose client lets javascript: URLs run inside the WebView and passes
 * all other URLs to the interstitial listener rather than loading them.
 */
package com.nordaza.ads.interstitial.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.core.util.Logger;
import com.nordaza.ads.commonlib.view.BaseAdWebView;
import com.nordaza.ads.interstitial.listener.InterstitialAdListener;

public class AdWebView extends BaseAdWebView {


    private InterstitialAdListener listener;

    public AdWebView(Context context, InterstitialAdListener listener) {
        super(context);
        setup(listener);
    }

    private class InterstitialWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading " + Uri.decode(url));
            // javascript: 链接交给webview自己处理
            if(url.startsWith("javascript:")) return false;
            if(null != listener) {
                listener.handleUrl(url);
            }
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Storing the listener first means the client has it by the time any URL is intercepted.
     */
    protected void setup(InterstitialAdListener listener) {
        this.listener = listener;
        this.setWebViewClient(new InterstitialWebViewClient());
    }
}
