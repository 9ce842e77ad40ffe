/*
 * Wraps a NorvarexWebView with a thin progress bar along its top edge and passes most setters
 * straight through to one of the two. The web view's progress listener drives the bar: the bar is
 * shown and updated while a page loads and hidden at 100. The constructor installs a close
 * listener that hides this whole container and loads an empty URL. Both constructors store the
 * context before building the children, since initView reads it.
 */
package cn.com.norvarex.common.widget.shop;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.js.AndroidToJs;
import cn.com.norvarex.common.webview.NorvarexWebView;
import cn.com.norvarex.common.widget.NumberProgressBar;

import com.tencent.smtt.sdk.WebView;

public class MallWebView extends FrameLayout {
    private NumberProgressBar mNumberProgressBar;
    private NorvarexWebView mNorvarexWebView;
    /**
     * Assigned before initView in both constructors, because the child views are built from it.
     */
    private Context mContext;

    public MallWebView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MallWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void setPlatformLoginInterface(IPlatformLoginInterface iPlatformLoginInterface) {
        mNorvarexWebView.setPlatformLoginInterface(iPlatformLoginInterface);
    }

    public boolean canGoBack() {
       return  mNorvarexWebView.canGoBack();
    }

    public void goBack() {
        mNorvarexWebView.goBack();
    }

    /**
     * Both children are built first, and the progress bar is added after the web view so it is
     * drawn on top of the page.
     */
    private void initView() {
        initNumberProgressBar();
        initWebView();
        addView(mNorvarexWebView);
        addView(mNumberProgressBar);
    }

    public void loadUrl(String url) {
        mNorvarexWebView.loadUrl(url);
    }

    private void initNumberProgressBar() {
        mNumberProgressBar = new NumberProgressBar(mContext);
        // Defaults are no percentage text, no unread bar and a red reached bar; the setters below
        // can change each of these later.
        mNumberProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        mNumberProgressBar.setUnreadBar(false);
        mNumberProgressBar.setReachedBarColor(Color.parseColor("#E9595E"));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        mNumberProgressBar.setLayoutParams(layoutParams);
    }

    public void setSsId(String ssId) {
        mNorvarexWebView.setSsId(ssId);
    }

    public void setProgressTextSize(float size) {
        mNumberProgressBar.setProgressTextSize(size);
    }

    public void setProgressTextColor(int color) {
        mNumberProgressBar.setProgressTextColor(color);
    }

    public void setUnreachedBarColor(int color) {
        mNumberProgressBar.setUnreachedBarColor(color);
    }

    /**
     * Sets the same reached-bar colour as setBarColor.
     */
    public void setRrogressBarColor(int color) {
        mNumberProgressBar.setReachedBarColor(color);
    }

    public void setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility visibility) {
        mNumberProgressBar.setProgressTextVisibility(visibility);
    }

    public void setUnReadBar(boolean can) {
        mNumberProgressBar.setUnreadBar(can);
    }

    public void setBarColor(int color) {
        mNumberProgressBar.setReachedBarColor(color);
    }

    public void setWebViewCloseListener(AndroidToJs.WebViewCloseListener webViewCloseListener) {
        mNorvarexWebView.setWebViewCloseListener(webViewCloseListener);
    }

    public void setGoodCacheHelper(GoodCacheHelper goodCacheHelper) {
        mNorvarexWebView.setGoodCacheHelper(goodCacheHelper);
    }

    public void setJsCallNativeCallback(AndroidToJs.JsCallNativeCallback jsCallNativeCallback) {
        mNorvarexWebView.setJsCallNativeCallback(jsCallNativeCallback);
    }

    private void initWebView() {
        mNorvarexWebView = new NorvarexWebView(mContext);
        // On close, the whole container is hidden, not just the web view, and an empty URL is
        // loaded into the web view.
        mNorvarexWebView.setWebViewCloseListener(new AndroidToJs.WebViewCloseListener() {
            @Override
            public void onClose(CloseType closeType) {
                setVisibility(GONE);
                mNorvarexWebView.loadUrl("");
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mNorvarexWebView.setLayoutParams(layoutParams);
        mNorvarexWebView.setWebViewListener(new NorvarexWebView.WebViewProgressListener() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Example: progress 40 makes a hidden bar visible and sets it to 40, while
                // progress 100 hides it. The next load shows the bar again at its first report
                // below 100.
                if (newProgress == 100) {
                    mNumberProgressBar.setVisibility(GONE);
                } else {
                    if (GONE == mNumberProgressBar.getVisibility()) {
                        mNumberProgressBar.setVisibility(VISIBLE);
                    }
                    mNumberProgressBar.setProgress(newProgress);
                }
            }
        });
    }
}
