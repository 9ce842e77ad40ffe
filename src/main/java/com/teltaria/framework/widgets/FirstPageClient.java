/*
 * Sends an init call to the page's JavaScript once per load: each page start sets the view's
 * first-load flag, and the first non-blank finish clears it and calls sendInitToJs.
 */
package com.teltaria.framework.widgets;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

public class FirstPageClient extends ZhanqiWebView.DelegatingWebViewClient {

    private final ZhanqiWebView webView;

    public FirstPageClient(ZhanqiWebView webView) {
        // DelegatingWebViewClient is an inner class, so it needs this enclosing ZhanqiWebView.
        webView.super();
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Blank finishes leave the flag set, so the next real page still gets init.
        if(url.equals("about:blank")){
            return;
        }
        Log.v("devtrace", "调用JS方法 isFirst = " + ZhanqiWebView.isFirstLoad(webView));
        if (ZhanqiWebView.isFirstLoad(webView)) {
            ZhanqiWebView.setFirstLoad(webView, false);
            webView.sendInitToJs();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ZhanqiWebView.setFirstLoad(webView, true);
        super.onPageStarted(view, url, favicon);
    }
}
