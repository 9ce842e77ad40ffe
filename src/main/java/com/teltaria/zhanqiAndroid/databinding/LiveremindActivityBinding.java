/*
 * Wraps the liveremind_activity view tree, whose root is a LinearLayout, in an object with one
 * final field for each required child: an ImageButton, a PullToRefreshListView, a LoadingView, a
 * TextView and a RelativeLayout. inflate builds the tree and hands it to bind, and callers may
 * also pass an existing root to bind directly. bind checks the five IDs in a fixed order and stops
 * at the first one that is absent, so each call reports at most one missing ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class LiveremindActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton zqLiveremindBack;

  @NonNull
  public final PullToRefreshListView zqLiveremindListview;

  @NonNull
  public final LoadingView zqLiveremindLoadingview;

  @NonNull
  public final TextView zqLiveremindTitle;

  @NonNull
  public final RelativeLayout zqLiveremindTopbar;

  private LiveremindActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton zqLiveremindBack,
      @NonNull PullToRefreshListView zqLiveremindListview,
      @NonNull LoadingView zqLiveremindLoadingview, @NonNull TextView zqLiveremindTitle,
      @NonNull RelativeLayout zqLiveremindTopbar) {
    this.rootView = rootView;
    this.zqLiveremindBack = zqLiveremindBack;
    this.zqLiveremindListview = zqLiveremindListview;
    this.zqLiveremindLoadingview = zqLiveremindLoadingview;
    this.zqLiveremindTitle = zqLiveremindTitle;
    this.zqLiveremindTopbar = zqLiveremindTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static LiveremindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveremindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand below, so the returned root is this layout's view
    // even when attaching. parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.liveremind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveremindActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zq_liveremind_back;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type. A view under this ID that is of another class throws ClassCastException at this
      // assignment instead of returning null.
      ImageButton zqLiveremindBack = rootView.findViewById(id);
      if (zqLiveremindBack == null) {
        break missingId;
      }

      id = R.id.zq_liveremind_listview;
      PullToRefreshListView zqLiveremindListview = rootView.findViewById(id);
      if (zqLiveremindListview == null) {
        break missingId;
      }

      id = R.id.zq_liveremind_loadingview;
      LoadingView zqLiveremindLoadingview = rootView.findViewById(id);
      if (zqLiveremindLoadingview == null) {
        break missingId;
      }

      id = R.id.zq_liveremind_title;
      TextView zqLiveremindTitle = rootView.findViewById(id);
      if (zqLiveremindTitle == null) {
        break missingId;
      }

      id = R.id.zq_liveremind_topbar;
      RelativeLayout zqLiveremindTopbar = rootView.findViewById(id);
      if (zqLiveremindTopbar == null) {
        break missingId;
      }

      return new LiveremindActivityBinding((LinearLayout) rootView, zqLiveremindBack,
          zqLiveremindListview, zqLiveremindLoadingview, zqLiveremindTitle, zqLiveremindTopbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. This
    // lookup itself throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
