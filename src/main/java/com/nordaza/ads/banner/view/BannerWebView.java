/*
 * A banner web view that keeps navigation in the SDK. Its client lets the WebView handle
 * javascript: URLs itself. Every other URL is handed to the BannerWebListener instead of being
 * loaded.
 */
package com.nordaza.ads.banner.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordaza.ads.banner.listener.BannerWebListener;
import app.ad.core.util.Logger;
import com.nordaza.ads.commonlib.view.BaseAdWebView;

/**
 * BannerWebView是加载媒体广告的容器
 */
public class BannerWebView extends BaseAdWebView {


    private BannerWebListener listener;

    public BannerWebView(Context context, BannerWebListener listener) {
        super(context);
        setup(listener);
    }



    private class BannerWebViewClient extends WebViewClient {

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
     * The listener is stored before the client is installed, so the client already sees it when
     * the first URL arrives.
     */
    protected void setup(BannerWebListener listener) {

        this.listener = listener;
        this.setWebViewClient(new BannerWebViewClient());
    }



}
