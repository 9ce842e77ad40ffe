/*
 * Stacks a full-size MallH5View under a thin progress bar inside a FrameLayout and passes the
 * public calls on to one or the other. Page progress from the web view callback drives the bar: it
 * is shown and updated while loading and hidden at 100. A default close listener hides this whole
 * view and clears the page; setWebViewCloseListener hands another listener to the same web view
 * setter. The public methods are one-line delegates, so both children must already be built, which
 * the constructors do.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.norvarex.common.widget.NumberProgressBar;
import cn.com.norvarex.mall.cache.GoodCacheHelper;
import cn.com.norvarex.mall.js.MallH5ToJs;

import com.tencent.smtt.sdk.WebView;

import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import sdk.lib.core.common.view.ViewOverlay;
import app.webview.WebViewCallback;

public class MallWebView extends FrameLayout {

    private NumberProgressBar progressBar;
    private MallH5View webView;

    private Context mContext;
    /**
     * Sets the reached part of the bar to the same red as the tab badge and hides the percentage
     * text; gravity pins the bar to the top.
     */
    private void initProgressBar() {
        progressBar = new NumberProgressBar(mContext);
        progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        progressBar.unReadBar = false;
        progressBar.reachedBarHeight = true;
        int reachedColor = Color.parseColor("#E9595E");
        progressBar.setReachedBarColor(reachedColor);
        LayoutParams progressBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        progressBarParams.gravity = Gravity.TOP;
        progressBar.setLayoutParams(progressBarParams);
    }
    public MallWebView(@NonNull Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MallWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }
    /**
     * Both children are built before either is added. The web view is added first, so the progress
     * bar, added later, is drawn over its top edge.
     */
    private void initViews() {
        initProgressBar();
        initWebView();
        this.addView(webView);
        this.addView(progressBar);

        new ViewOverlay(this, null);
    }
    private void initWebView() {
        webView = new MallH5View(mContext);
        webView.setWebViewCloseListener(new MallH5ToJs.WebViewCloseListener() {
            @Override
            public void onClose(CloseType type) {
                // Hides this container rather than only the inner view, then loads an empty URL to
                // drop the page.
                MallWebView.this.setVisibility(View.GONE);
                webView.loadUrl("");
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setWebViewListener(new WebViewCallback() {

            @Override
            public void onPageStarted(WebView webView, String s) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the bar is hidden; any lower value brings it back if it was GONE. E.g. a
                // new load reporting 10 after a finished one makes the bar visible again at 10.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
            }
        });
    }

    public void setPlatformLoginInterface(IPlatformLoginInterface platformLoginInterface) {
        webView.setPlatformLoginInterface(platformLoginInterface);
    }

    /**
     * Passes the URL straight to the inner web view; the progress bar reappears through
     * onProgressChanged once the load reports progress.
     */
    public void loadUrl2(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void setWebViewCloseListener(MallH5ToJs.WebViewCloseListener webViewCloseListener){
        webView.setWebViewCloseListener(webViewCloseListener);
    }

    public void setJsCallNativeCallback(MallH5ToJs.JsCallNativeCallback j2nCallback){
        webView.setJsCallNativeCallback(j2nCallback);
    }

    public void setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility visibility){
        progressBar.setProgressTextVisibility(visibility);
    }

    public void setProgressTextColor(int color){
        progressBar.setProgressTextColor(color);
    }

    public void setProgressTextSize(float value){
        progressBar.setProgressTextSize(value);
    }

    public void setUnreachedBarColor(int color){
        progressBar.setUnreachedBarColor(color);
    }

    /**
     * Same effect as setBarColor; both set the reached part of the bar.
     */
    public void setRrogressBarColor(int color){
        progressBar.setReachedBarColor(color);
    }

    public void setUnReadBar(boolean isShowUnReadBar){
        progressBar.unReadBar = isShowUnReadBar;
    }

    public void setBarColor(int color) {
        progressBar.setReachedBarColor(color);
    }

    public void setGoodCacheHelper(GoodCacheHelper cacheHelper) {
        webView.setGoodCacheHelper(cacheHelper);
    }

    public void setSsId(String s) {
        webView.setSsId(s);
    }
}
