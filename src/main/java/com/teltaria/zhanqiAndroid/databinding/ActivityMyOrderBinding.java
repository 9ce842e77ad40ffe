/*
 * Binds the order screen. inflate expands activity_my_order and passes the root to bind. bind
 * finds the loading view and the web view by id and reuses the root itself as the third field. It
 * returns a binding only if both lookups succeed, else it throws with the absent id's resource
 * name.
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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView zqOrderLoadingview;

  @NonNull
  public final WebView zqOrderWebview;

  /**
   * Points at the same object as rootView, because bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout zqmRoomVideoViewMain;

  private ActivityMyOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView zqOrderLoadingview, @NonNull WebView zqOrderWebview,
      @NonNull RelativeLayout zqmRoomVideoViewMain) {
    this.rootView = rootView;
    this.zqOrderLoadingview = zqOrderLoadingview;
    this.zqOrderWebview = zqOrderWebview;
    this.zqmRoomVideoViewMain = zqmRoomVideoViewMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand keeps root as the layout's top view; attachToRoot
    // true would return parent instead.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.zq_order_loadingview;
      LoadingView zqOrderLoadingview = rootView.findViewById(id);
      if (zqOrderLoadingview == null) {
        break missingId;
      }

      id = R.id.zq_order_webview;
      WebView zqOrderWebview = rootView.findViewById(id);
      if (zqOrderWebview == null) {
        break missingId;
      }

      // There is no id check here, because the root itself is the view this field names. Only the
      // RelativeLayout cast can fail, and it fails with ClassCastException, not the missing-view
      // message.
      RelativeLayout zqmRoomVideoViewMain = (RelativeLayout) rootView;

      return new ActivityMyOrderBinding((RelativeLayout) rootView, zqOrderLoadingview,
          zqOrderWebview, zqmRoomVideoViewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
