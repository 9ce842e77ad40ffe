package cn.com.norvarex.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of the overlay windows: scripts and page storage on, links opened inside it.
 */
public class NorvarexWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public NorvarexWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
