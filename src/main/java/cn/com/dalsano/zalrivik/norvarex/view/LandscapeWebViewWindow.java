/*
 * Pop-up window that shows a web page in a WebView with a progress bar on top. It is sized from
 * the screen width and attached along either the bottom or the end edge. bindData() rebuilds the
 * WebView, shows the window and loads the URL after a short delay. Detaching from the window
 * destroys the WebView, and a started download empties the container. setLocation() places the
 * window and hides it for a zero size or for bottom placement in full screen.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.com.norvarex.common.webview.NorvarexWebView;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WebViewDownLoadListener;
import cn.com.norvarex.common.widget.NumberProgressBar;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 横屏下弹出web
 */

public class LandscapeWebViewWindow extends NorvarexBaseCloudWindow<String> {

    private WebView webView;
    private String url;

    public LandscapeWebViewWindow(Context context) {
        super(context);
        int screenWidth = NorvarexUIUtil.getScreenWidth(context);
        // Example: a 1920 px wide screen gives width 822 (1920 × 3 / 7, truncated) and height 960.
        setSize(screenWidth * 3 / 7, screenWidth / 2);
    }

    @SuppressLint("setJavaScriptEnabled")
    private void setupWebView() {
        // Each call removes all container children and destroys the previous WebView, so every
        // bindData() starts on a fresh page.
        if (webView != null) {
            container.removeAllViews();
            webView.destroy();
            webView = null;
        }
        final NumberProgressBar progressBar = new NumberProgressBar(getContext());
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setId(1);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new NorvarexWebView(getContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again, so a new page load
                // after completion brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // After the listener's own download handling, clearAnimation() removes the page and
        // progress bar from the container. The WebView itself is destroyed only later, by
        // setupWebView() or onDetachedFromWindow().
        webView.setDownloadListener(new WebViewDownLoadListener(getContext()) {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                super.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                LandscapeWebViewWindow.this.clearAnimation();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        container.addView(webView);
        // The bar is added after the WebView so it is drawn above the page.
        container.addView(progressBar);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // Removes every child of the WebView's parent, the container, so the progress bar goes
            // too.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            // After this, a still pending delayed load finds webView null and skips.
            container.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
    }

    @Override
    public void setLocation(int location) {
        // width and height come from setSize(), and while either is 0 the window stays hidden.
        if (width == 0 || height == 0) {
            setVisibility(GONE);
            return;
        }
        // In full screen only side placement is shown; location 0 hides the window.
        if (locationHelper.isFullScreen()
                && location == 0
                ) {//横屏下，底部
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Location 0 docks a full-width panel of the given height at the bottom, and any other
        // value docks a full-height panel of the given width at the end side. translationLength
        // takes the panel's extent away from that edge: its height at the bottom, its width at the
        // side.
        if (location == 0) {
            containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerParams.height = height;
            containerParams.gravity = Gravity.BOTTOM;
            translationLength = containerParams.height;
        } else {
            containerParams.width = width;
            containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerParams.gravity = Gravity.END;
            translationLength = containerParams.width;
        }
        container.setLayoutParams(containerParams);
    }

    @Override
    public void bindData(String url) {
        // setupWebView() runs before show(), so the window opens with the new, empty WebView
        // already in the container.
        setupWebView();
        show();
        this.url = url;
        // Loading waits 300 ms and is skipped if the window is no longer in a parent by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null && webView != null) {
                    // url and webView are read when the load runs. If bindData() is called again
                    // within 300 ms, both loads use the newer url on the newer WebView.
                    webView.loadUrl(LandscapeWebViewWindow.this.url);
                }
            }
        }, 300);
    }
}
