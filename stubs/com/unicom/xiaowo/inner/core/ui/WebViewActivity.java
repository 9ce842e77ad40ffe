// Stand-in for the China Unicom free-data SDK (com.unicom.xiaowo), written from this app's callers.
// The SDK's page for ordering, cancelling, activating and querying the data plan: a title, a
// progress bar, a web view and an error layout, reached by the SDK's page helpers through the
// static accessors. It loads the URL given as the "url" extra, and while open takes the SDK's
// reload broadcast through the in-tree sdk.webview.bridge.ReloadReceiver.
package com.unicom.xiaowo.inner.core.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sdk.webview.bridge.ReloadReceiver;

public class WebViewActivity extends Activity {

    private WebView mWebView;
    private TextView mTitleView;
    private ProgressBar mProgressBar;
    private LinearLayout mErrorLayout;
    private TextView mErrorView;
    private int mSdkType;
    private int mPageType = -1;
    private String mCurrentUrl;
    private ReloadReceiver mReloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSdkType = getIntent().getIntExtra("mSdkType", 0);
        mPageType = getIntent().getIntExtra("pageType", -1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(this);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        mWebView = new WebView(this);
        content.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mErrorLayout = new LinearLayout(this);
        mErrorLayout.setGravity(Gravity.CENTER);
        mErrorView = new TextView(this);
        mErrorView.setText(android.R.string.httpErrorBadUrl);
        mErrorLayout.addView(mErrorView);
        mErrorLayout.setVisibility(View.GONE);
        content.addView(mErrorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        updateTitle(this);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mCurrentUrl = url;
            mWebView.loadUrl(url);
        } else {
            mWebView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        mReloadReceiver = new ReloadReceiver(this);
        IntentFilter filter = new IntentFilter("com.unicom.xiaowo.inner.core.ui.reload.webview");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReloadReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReloadReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReloadReceiver);
        super.onDestroy();
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.mWebView;
    }

    public static TextView getTitleView(WebViewActivity activity) {
        return activity.mTitleView;
    }

    public static ProgressBar getProgressBar(WebViewActivity activity) {
        return activity.mProgressBar;
    }

    public static View getErrorLayout(WebViewActivity activity) {
        return activity.mErrorLayout;
    }

    public static View getErrorView(WebViewActivity activity) {
        return activity.mErrorView;
    }

    public static int getSdkType(WebViewActivity activity) {
        return activity.mSdkType;
    }

    public static void setPageType(WebViewActivity activity, int pageType) {
        activity.mPageType = pageType;
    }

    public static void setCurrentUrl(WebViewActivity activity, String url) {
        activity.mCurrentUrl = url;
    }

    /** Titles by page type: 0 order, 1 cancel, 2 activate, 3 query, others none. */
    public static void updateTitle(WebViewActivity activity) {
        if (activity.mTitleView == null) {
            return;
        }
        switch (activity.mPageType) {
            case 0:
                activity.mTitleView.setText("流量订购");
                break;
            case 1:
                activity.mTitleView.setText("流量退订");
                break;
            case 2:
                activity.mTitleView.setText("流量激活");
                break;
            case 3:
                activity.mTitleView.setText("流量查询");
                break;
            default:
                activity.mTitleView.setText("");
                break;
        }
    }

    /**
     * The page's "order checked" callback URL. No SDK is there to take the result, so the page,
     * whose flow this ends, closes.
     */
    public static void handleOrderCheck(WebViewActivity activity, String url) {
        activity.finish();
    }
}
