package com.nordaza.ads.commonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view every ad container builds on: it runs the ad's script, scales the page to the view,
 * and shows no scroll bars and no background of its own. Subclasses install their WebViewClient.
 */
public class BaseAdWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public BaseAdWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
