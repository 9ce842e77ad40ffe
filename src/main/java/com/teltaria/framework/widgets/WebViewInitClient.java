/*
 * Re-arms the owning ZhanqiWebView's first-load flag whenever a page starts, then on the next
 * finish of a page other than about:blank clears the flag and calls sendInitToJs, so init goes to
 * JS at most once per started load.
 */
package com.teltaria.framework.widgets;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

public class WebViewInitClient extends ZhanqiWebView.DelegatingWebViewClient {
    public final ZhanqiWebView zhanqiWebView;

    public WebViewInitClient(ZhanqiWebView zhanqiWebView) {
        // DelegatingWebViewClient is an inner class of ZhanqiWebView, so its constructor needs an
        // enclosing instance.
        zhanqiWebView.super();
        this.zhanqiWebView = zhanqiWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Leaves the flag set, so a later real page finish still sends init.
        if (url.equals("about:blank")) {
            return;
        }
        Log.v("jdoe", "调用JS方法 isFirst = " + ZhanqiWebView.isFirstLoad(zhanqiWebView));
        if (ZhanqiWebView.isFirstLoad(zhanqiWebView)) {
            ZhanqiWebView.setFirstLoad(zhanqiWebView, false);
            zhanqiWebView.sendInitToJs();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before delegating, so the flag is true before any finish callback.
        ZhanqiWebView.setFirstLoad(zhanqiWebView, true);
        super.onPageStarted(view, url, favicon);
    }
}
