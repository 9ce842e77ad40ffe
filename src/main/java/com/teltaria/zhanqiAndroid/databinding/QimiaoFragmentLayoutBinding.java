/*
 * Wraps the fragment layout in a holder built on a FrameLayout root. The root must contain a
 * LoadingView, a RecyclerView and a PullRefreshLayout, each found by ID. inflate always delegates
 * to bind, which checks the three IDs in order and throws on the first one it cannot find. The
 * refresh_layout ID is also used by the pull-to-refresh binding. Because findViewById only
 * searches the given root's tree, that sharing does not make the two bindings interfere.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class QimiaoFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView meipaiFragmentLoadingView;

  @NonNull
  public final RecyclerView qimiaoFregmentRefreshListview;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private QimiaoFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView meipaiFragmentLoadingView,
      @NonNull RecyclerView qimiaoFregmentRefreshListview,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.meipaiFragmentLoadingView = meipaiFragmentLoadingView;
    this.qimiaoFregmentRefreshListview = qimiaoFregmentRefreshListview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QimiaoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QimiaoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root and
    // leaves attachment to the flag below.
    View root = inflater.inflate(R.layout.qimiao_fragment_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QimiaoFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. A break therefore leaves it on the ID that returned null,
    // for example qimiao_fregment_refresh_listview when only the list is absent.
    int id;
    missingId: {
      id = R.id.meipai_fragment_loading_view;
      LoadingView meipaiFragmentLoadingView = rootView.findViewById(id);
      if (meipaiFragmentLoadingView == null) {
        break missingId;
      }

      id = R.id.qimiao_fregment_refresh_listview;
      RecyclerView qimiaoFregmentRefreshListview = rootView.findViewById(id);
      if (qimiaoFregmentRefreshListview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new QimiaoFragmentLayoutBinding((FrameLayout) rootView, meipaiFragmentLoadingView,
          qimiaoFregmentRefreshListview, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
