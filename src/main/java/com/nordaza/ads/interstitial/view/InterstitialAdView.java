/*
 * A full-screen holder for an interstitial ad that places one AdWebView across the whole layout
 * and loads ad HTML into it. It reports attach and detach to the same listener the web view uses
 * for URL clicks.
 */
package com.nordaza.ads.interstitial.view;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ad.core.util.Logger;
import com.nordaza.ads.interstitial.listener.InterstitialAdListener;

public class InterstitialAdView extends RelativeLayout {
    private AdWebView webView = null;
    private InterstitialAdListener listener = null;

    /**
     * 传入一个Listener进来，接收webview里面返回来的一些事件
     */
    public InterstitialAdView(Context context, InterstitialAdListener listener) {
        super(context);

        // Built with the application context and given the same listener, so URL clicks and attach
        // or detach events all reach one object.
        webView = new AdWebView(context.getApplicationContext(), listener);
        this.listener = listener;
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 加载广告的HTML进webview里面
     */
    public void loadHtml(String adHtml) {
        Logger.debug("load" + adHtml);
        // No null check is needed because the constructor always creates webView; the base URL is
        // null and the content is UTF-8 HTML.
        webView.loadDataWithBaseURL(null, adHtml, "text/html", "UTF-8", null);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only defers to the superclass; window visibility is not reported to the listener.
        super.onWindowVisibilityChanged(visibility);

    }

    /**
     * 当前view被添加到窗口
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(listener != null) {
            listener.onViewAttached();
        }
    }

    /**
     * 当前view从窗口移除
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(listener != null) {
            listener.onViewDetached();
        }
    }

}
