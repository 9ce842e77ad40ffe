/*
 * Wraps the view_google_order_food layout for callers that need its two web views: a MallWebView
 * from a library and a platform WebView. inflate builds the tree and may attach it. bind checks
 * each web view in turn and throws as soon as one is missing, so a binding it returns always holds
 * both.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.norvarex.mall.view.MallWebView;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for view_google_order_food. mainView is the root RelativeLayout itself, and norvarexWebView
 * and wvContent are its children.
 */
public final class ViewGoogleOrderFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final MallWebView norvarexWebView;

  @NonNull
  public final WebView wvContent;

  /**
   * Private, so every instance comes from bind with both web views already checked.
   */
  private ViewGoogleOrderFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainView, @NonNull MallWebView norvarexWebView,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.norvarexWebView = norvarexWebView;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterward means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_google_order_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleOrderFoodBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException before any lookup if the view passed in is not a
    // RelativeLayout.
    RelativeLayout mainView = (RelativeLayout) rootView;
    // Each lookup throws with its own id. norvarexWebView is checked first, so if both views are
    // missing only norvarex_web_view is reported.
    MallWebView norvarexWebView = rootView.findViewById(R.id.norvarex_web_view);
    if (norvarexWebView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.norvarex_web_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after norvarex_web_view was found; wv_content is then looked up from the same
    // root.
    WebView wvContent = rootView.findViewById(R.id.wv_content);
    if (wvContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wv_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewGoogleOrderFoodBinding((RelativeLayout) rootView, mainView, norvarexWebView,
        wvContent);
  }
}
