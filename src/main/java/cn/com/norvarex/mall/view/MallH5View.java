/*
 * Wraps a com.tencent.smtt WebView for mall pages and connects it to a MallH5ToJs bridge that page
 * scripts reach as "Native". Construction runs init, which creates the bridge with a default
 * GoodCacheHelper, applies the settings and installs the clients. Page start, finish, error and
 * progress events are forwarded to an optional WebViewCallback. Links with either of two checked
 * schemes are handed to another app when one can open them, and downloads are passed to the system
 * as view intents. Most public setters forward to the bridge, which exists from construction on.
 */
package cn.com.norvarex.mall.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.com.norvarex.mall.cache.GoodCacheHelper;
import cn.com.norvarex.mall.js.MallH5ToJs;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.utils.LogUtil;
import app.webview.WebViewCallback;

public class MallH5View extends WebView {

    private MallH5ToJs jsBridge;

    public MallH5View(Context context) {
        super(context);
        init();
    }

    public MallH5View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void release() {
    }

    private void configureSettings() {
        // Cache and history are wiped each time a view is built, and the LOAD_NO_CACHE mode set
        // below keeps pages from being served from the cache later.
        clearCache(true);
        clearHistory();
        WebSettings setting = getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript must be on for page scripts to call the Native bridge registered in init.
        setting.setJavaScriptEnabled(true);
        setting.setNeedInitialFocus(false);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSupportZoom(false);
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("webViewUrl====" + url);
                return shouldOpenExternalApp(url);
            }

            // 支付宝、微信链接交给外部应用打开
            private boolean shouldOpenExternalApp(String url) {
                boolean shouldOpened = false;
                // While the bridge's disableExternalJump flag is set, every URL stays in the
                // WebView.
                if (getJsBridge(MallH5View.this).disableExternalJump) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                // All checks must pass: the scheme is one of the two listed and an installed
                // activity can handle a view intent for the URI. Otherwise, returning false lets
                // the page load it normally.
                if (uri != null && (TextUtils.equals(uri.getScheme(), "alipays") || TextUtils.equals(uri.getScheme(), "weixin")) && canResolveIntent(uri)) {
                    openExternalApp(uri);
                    shouldOpened = true;
                }
                return shouldOpened;
            }

            private boolean canResolveIntent(Uri uri) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                PackageManager packageManager = MallH5View.this.getContext().getPackageManager();
                // resolveActivity returns null when no installed app handles the URI, and
                // openExternalApp is then never tried.
                return intent.resolveActivity(packageManager) != null;
            }

            private void openExternalApp(Uri uri) {
                try {
                    Intent mIntent = new Intent();
                    mIntent.setData(uri);
                    mIntent.setAction(Intent.ACTION_VIEW);
                    getContext().startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.d("打开支付包出错");
                    e.printStackTrace();
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener is read on every event, so one set after init is still reached;
                // while it is null, events are dropped.
                if (getWebViewListener(MallH5View.this) != null) {
                    getWebViewListener(MallH5View.this).onPageFinished(view, url);
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getWebViewListener(MallH5View.this) != null) {
                    getWebViewListener(MallH5View.this).onPageStarted(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.d("WebView load error==＝＝" + description+"   url=="+failingUrl);
                if (getWebViewListener(MallH5View.this) != null) {
                    getWebViewListener(MallH5View.this).onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is passed on as received, from 0 to 100, without calling super.
                if (getWebViewListener(MallH5View.this) != null) {
                    getWebViewListener(MallH5View.this).onProgressChanged(view, newProgress);
                }

            }
        });
    }

    /**
     * Returns the field's current value, so callers see any later replacement of the bridge or
     * listener.
     */
    public static MallH5ToJs getJsBridge(MallH5View mallH5View) {
        return mallH5View.jsBridge;

    }

    public static WebViewCallback getWebViewListener(MallH5View mallH5View) {
        return mallH5View.webViewListener;
    }

    /**
     * 设置请求Js的数据的Helper类
     */
    public void setGoodCacheHelper(GoodCacheHelper helper) {
        // Replaces the GoodCacheHelper that init gave the bridge.
        jsBridge.setGoodCacheHelper(helper);
    }

    public void init() {
        // The bridge is created and registered before configureSettings; the URL check installed
        // there reads it.
        jsBridge = new MallH5ToJs(this);
        addJavascriptInterface(jsBridge, "Native");
        // Default cache helper built from this view's context; setGoodCacheHelper can swap it.
        jsBridge.setGoodCacheHelper(new GoodCacheHelper(getContext()));
        configureSettings();
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // Empty URLs are ignored, and the mime type, length and other arguments are not
                // used.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                // The download goes to whichever app handles a view intent for the URL; if none
                // exists, the exception is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置宿主应用native方法的回调接口
     */
    public void setJsCallNativeCallback(MallH5ToJs.JsCallNativeCallback callback) {
        jsBridge.setJsCallNativeCallback(callback);
    }

    private IPlatformLoginInterface platformLoginInterface;

    /**
     * 设置Web页面开启登录界面的回调接口
     */
    public void setPlatformLoginInterface(IPlatformLoginInterface platformLoginInterface) {
        // Kept in this view and also passed to the bridge.
        this.platformLoginInterface = platformLoginInterface;
        jsBridge.setPlatformLoginInterface(platformLoginInterface);
    }

    /**
     * 设置该webView的ssid来源
     */
    public void setSsId(String ssId) {
        jsBridge.setSsId(ssId);
    }

    /**
     * 设置Web页面关闭的回调接口
     */
    public void setWebViewCloseListener(MallH5ToJs.WebViewCloseListener javaScriptCall) {
        // init has already created the bridge, so this branch runs only while the field is null.
        // In that case a new bridge is registered without the default cache helper.
        if (jsBridge == null) {
            jsBridge = new MallH5ToJs(this);
            addJavascriptInterface(jsBridge, "Native");
        }
        jsBridge.setWebViewCloseListener(javaScriptCall);
    }

    /**
     * Optional; each client callback checks it for null before forwarding.
     */
    private WebViewCallback webViewListener;

    public void setWebViewListener(WebViewCallback webViewListener) {
        this.webViewListener = webViewListener;
    }


}
