/*
 * Shows a web page in the lower half of a vertical cloud window, with a numeric progress bar above
 * it. setCloudWindow opens the layout and posts a runnable that, 300 ms later on the main thread,
 * rebuilds the web view and loads the given address. clearAnimation cancels a pending load and
 * detaches the views.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveVerticalCloudWindowLayout;
import android.os.Handler;
import android.os.Looper;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WebViewDownLoadListener;
import cn.com.norvarex.common.webview.NorvarexWebView;
import cn.com.norvarex.common.widget.NumberProgressBar;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VerticalWebViewWindow extends NorvarexLiveVerticalCloudWindowLayout {

    private RelativeLayout mCardViewGroupLayout;
    /**
     * One shared runnable: a second setCloudWindow before it runs overwrites the URL, and each
     * post then loads the latest one.
     */
    private LoadUrlRunnable runnable = new LoadUrlRunnable();
    private Handler handerRunnableController;
    private NorvarexWebView mWebView;
    private NumberProgressBar mNumberProgressBar;
    private RelativeLayout.LayoutParams mNumberProBarParams;
    private RelativeLayout.LayoutParams mWebViewParams;

    public VerticalWebViewWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        handerRunnableController = new Handler(Looper.getMainLooper());
        mCardViewGroupLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams cardViewGroupLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addSecondView(mCardViewGroupLayout, cardViewGroupLayoutParam);
    }


    @SuppressLint("setJavaScriptEnabled")
    private void addWebView() {
        // Any previous web view is detached and destroyed first, so each load starts with a fresh
        // view.
        if (mWebView != null) {
            mCardViewGroupLayout.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mNumberProgressBar = new NumberProgressBar(mContext);
        // The id lets the web view below be placed BELOW the bar.
        mNumberProgressBar.setId(1);
        mNumberProBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mNumberProgressBar.setLayoutParams(mNumberProBarParams);

        mWebView = new NorvarexWebView(mContext);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and updates it.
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
        mWebView.setDownloadListener(new WebViewDownLoadListener(mContext));
        mWebViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebViewParams.addRule(RelativeLayout.BELOW, mNumberProgressBar.getId());
        mWebView.setLayoutParams(mWebViewParams);
        mCardViewGroupLayout.addView(mNumberProgressBar);
        mCardViewGroupLayout.addView(mWebView);
    }

    @Override
    public void setWindowSize(int width, int height) {
        super.setWindowSize(width, height);
        mCardParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        mCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCardView.setLayoutParams(mCardParams);
    }

    public void setCloudWindow(Object data) {
        openVerticalLayout();
        // data must be a String, since run casts it.
        runnable.setUrl(data);
        handerRunnableController.postDelayed(runnable, 300L);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Removing the callback stops a load that is still waiting out its delay.
        handerRunnableController.removeCallbacks(runnable);
        if (mWebView != null) {
            ViewParent viewParent = mWebView.getParent();
            // Detaches everything from the web view's parent without destroying the view;
            // addWebView destroys it on the next load.
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeAllViews();
            }
        }
    }

    class LoadUrlRunnable implements Runnable {

        private Object url;

        public void setUrl(Object url) {
            this.url = url;
        }

        @Override
        public void run() {
            addWebView();
            // addWebView runs first, so mWebView is non-null here.
            mWebView.loadUrl((String) url);
        }
    }
}
