/*
 * Binds the activitycenter layout: a LinearLayout root with a top RelativeLayout, a back
 * ImageView, a RecyclerView list and a LoadingView. An instance comes either from inflate, which
 * passes the fresh tree to bind, or from calling bind directly on an existing tree. bind refuses
 * to build an instance unless all four children are found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivitycenterBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; its static type follows from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView activityContentLoadingView;

  @NonNull
  public final ImageView zqActivitycenterBack;

  @NonNull
  public final RecyclerView zqActivitycenterList;

  @NonNull
  public final RelativeLayout zqActivitycenterTop;

  private ActivitycenterBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView activityContentLoadingView, @NonNull ImageView zqActivitycenterBack,
      @NonNull RecyclerView zqActivitycenterList,
      @NonNull RelativeLayout zqActivitycenterTop) {
    this.rootView = rootView;
    this.activityContentLoadingView = activityContentLoadingView;
    this.zqActivitycenterBack = zqActivitycenterBack;
    this.zqActivitycenterList = zqActivitycenterList;
    this.zqActivitycenterTop = zqActivitycenterTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitycenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitycenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. The parent, if any, only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.activitycenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitycenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order: loading view, back button, list, top bar. id always holds the
    // one currently being searched, so it names the first absent view when the block is left.
    missingId: {
      id = R.id.activity_content_loading_view;
      LoadingView activityContentLoadingView = rootView.findViewById(id);
      if (activityContentLoadingView == null) {
        break missingId;
      }

      id = R.id.zq_activitycenter_back;
      ImageView zqActivitycenterBack = rootView.findViewById(id);
      if (zqActivitycenterBack == null) {
        break missingId;
      }

      id = R.id.zq_activitycenter_list;
      RecyclerView zqActivitycenterList = rootView.findViewById(id);
      if (zqActivitycenterList == null) {
        break missingId;
      }

      id = R.id.zq_activitycenter_top;
      RelativeLayout zqActivitycenterTop = rootView.findViewById(id);
      if (zqActivitycenterTop == null) {
        break missingId;
      }

      return new ActivitycenterBinding((LinearLayout) rootView, activityContentLoadingView,
          zqActivitycenterBack, zqActivitycenterList, zqActivitycenterTop);
    }
    // Example: with the loading view and back button present but zq_activitycenter_list missing,
    // the message names zq_activitycenter_list and no top bar lookup is made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
