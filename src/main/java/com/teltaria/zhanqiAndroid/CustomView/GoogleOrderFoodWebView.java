/*
 * Wraps a layout holding a plain WebView and a MallWebView. URLs passed to setUrl load in the
 * MallWebView through loadUrl2, while the plain WebView gets a client that refuses every
 * navigation. Each constructor runs initView, so both views are found before setUrl can be called.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import cn.com.norvarex.mall.view.MallWebView;

import com.teltaria.zhanqiAndroid.R;

import app.core.UrlOverrideClient;

public class GoogleOrderFoodWebView extends RelativeLayout {

    private WebView webView;
    private MallWebView mallWebView;
    private View rootView;

    public GoogleOrderFoodWebView(Context context) {
        super(context);
        initView(context);
    }

    public GoogleOrderFoodWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoogleOrderFoodWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoogleOrderFoodWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_google_order_food, this, true);
        webView = rootView.findViewById(R.id.wv_content);
        mallWebView = rootView.findViewById(R.id.norvarex_web_view);

        // Returning true for every URL keeps any link tapped in wv_content from navigating;
        // onPageFinished is an empty override.
        webView.setWebViewClient(new UrlOverrideClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return true;
            }
        });
    }

    public void setUrl(String url) {
        // Null or empty URLs are ignored, leaving the MallWebView on whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mallWebView.loadUrl2(url);
    }
}
