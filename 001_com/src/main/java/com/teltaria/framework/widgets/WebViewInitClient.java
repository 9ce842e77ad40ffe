package com.teltaria.framework.widgets;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

public class WebViewInitClient extends ZhanqiWebView.ForwardingWebViewClient {
    public final ZhanqiWebView zhanqiWebView;

    public WebViewInitClient(ZhanqiWebView zhanqiWebView) {
        zhanqiWebView.super();
        this.zhanqiWebView = zhanqiWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (url.equals("about:blank")) {
            return;
        }
        Log.v("jdoe", "调用JS方法 isFirst = " + ZhanqiWebView.isFirstPageLoad(zhanqiWebView));
        if (ZhanqiWebView.isFirstPageLoad(zhanqiWebView)) {
            ZhanqiWebView.setFirstPageLoad(zhanqiWebView, false);
            zhanqiWebView.sendInitMessage();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ZhanqiWebView.setFirstPageLoad(zhanqiWebView, true);
        super.onPageStarted(view, url, favicon);
    }
}
