/*
 * Binds the fragment_web_view layout, whose FrameLayout root holds a PullRefreshLayout and a
 * ZhanqiWebView, to typed final fields. Both inflate overloads inflate the layout and delegate to
 * bind, which looks up the two children by id, refresh_layout first, and builds the instance
 * through the private constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final ZhanqiWebView zqWebview;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshLayout refreshLayout, @NonNull ZhanqiWebView zqWebview) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.zqWebview = zqWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params; use the
    // three-argument form to pass a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zq_webview;
      ZhanqiWebView zqWebview = rootView.findViewById(id);
      if (zqWebview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentWebViewBinding((FrameLayout) rootView, refreshLayout, zqWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
