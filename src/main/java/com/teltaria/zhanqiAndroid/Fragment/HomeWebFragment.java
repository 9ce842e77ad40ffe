/*
 * Hosts a web page inside a pull-to-refresh layout, taking its title and URL from the arguments
 * set by newInstance. The content view is inflated and bound once and then reused. initView makes
 * a pull reload the same URL, stops the refresh indicator when a page starts loading, and forwards
 * vertical scrolling to a registered VerticalScrollChangedListener. Activity results go to the web
 * view, and every JavaScript call is answered with true.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.CustomView.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;

import org.json.JSONObject;

/**
 * H5混合页
 */
public class HomeWebFragment extends Fragment implements ZhanqiWebView.JsToNativeHandler, VerticalScrollObservable {
  private VerticalScrollChangedListener scrollChangedListener;
  private View contentView;
  @BindView(R.id.zq_webview) ZhanqiWebView zqWebView;
  @BindView(R.id.refresh_layout) PullRefreshLayout refreshLayout;

  private String title;
  private String mUrl;

  /**
   * 根据标题和地址创建fragment
   */
  public static HomeWebFragment newInstance(String title, String mUrl) {
    // The fields are set for immediate use and also stored in the arguments, which onCreateView
    // reads back so the values survive the system recreating the fragment.
    HomeWebFragment fragment = new HomeWebFragment();
    fragment.mUrl = mUrl;
    fragment.title = title;
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("url", mUrl);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflating, binding and the first load happen only on the first call; later calls return the
    // cached view, so coming back to this fragment does not reload the page.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_home_web, container, false);
      ButterKnife.bind(this, contentView);
      Bundle args = getArguments();
      if (args != null) {
        title = args.getString("title");
        mUrl = args.getString("url");
      }
      initView();
    }

    return contentView;
  }

  private void initView() {

    refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
    // A pull reloads mUrl, the address from the arguments, not whatever page the web view has
    // navigated to since.
    refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadUrl(mUrl);
      }
    });

    zqWebView.setOnScrollChangedListener(new ZhanqiWebView.ScrollListener() {
      @Override public void onScrolled(WebView webView, int l, int t, int oldl, int oldt) {
        // Only the vertical offsets t and oldt are passed on, and nothing is sent until a listener
        // is registered.
        if (scrollChangedListener != null) {
          scrollChangedListener.onScrollChanged(HomeWebFragment.this, t, oldt);
        }
      }
    });

    zqWebView.setJSToNativeHandler(this);
    zqWebView.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The refresh indicator is cleared as soon as the next page starts, not when it finishes
        // loading.
        refreshLayout.setRefreshing(false);
      }
    });
    loadUrl(mUrl);
  }

  private void loadUrl(String url) {
    zqWebView.loadUrl(url);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are passed to the web view unchanged after the default handling.
    zqWebView.dispatchActivityResult(requestCode, resultCode, data);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Every message type is reported as handled without any action being taken.
   */
  @Override public boolean onJsCall(String messageType, JSONObject paramsJson, JSONObject extraJson) {
    return true;
  }

  @Override public void setOnScrollChangedListener(VerticalScrollChangedListener scrollChangedListener) {
    this.scrollChangedListener = scrollChangedListener;
  }

  /**
   * Returns 0 until the web view has been bound.
   */
  @Override public int getScrolledY() {
    return zqWebView == null ? 0 : zqWebView.getScrollY();
  }
}
