/*
 * Binds zq_video_player_error_layout, whose LinearLayout root is exposed both through getRoot and
 * as the public errorLayout field. bind looks up the two text views by id and takes errorLayout
 * from the root itself. Because of that, only the text views can trigger the missing-view error,
 * and a root of the wrong class fails with ClassCastException instead.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqVideoPlayerErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorDetailView;

  /**
   * This is the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorView;

  private ZqVideoPlayerErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorDetailView, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorView) {
    this.rootView = rootView;
    this.errorDetailView = errorDetailView;
    this.errorLayout = errorLayout;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqVideoPlayerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqVideoPlayerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zq_video_player_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqVideoPlayerErrorLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = R.id.error_detail_view;
      TextView errorDetailView = rootView.findViewById(id);
      if (errorDetailView == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.error_detail_view. The message is not
      // misreported, because this step cannot break out of the block. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout errorLayout = (LinearLayout) rootView;

      id = R.id.error_view;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // The cast of rootView here refers to the object already cast for errorLayout, so it cannot
      // fail at this point.
      return new ZqVideoPlayerErrorLayoutBinding((LinearLayout) rootView, errorDetailView, errorLayout, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
