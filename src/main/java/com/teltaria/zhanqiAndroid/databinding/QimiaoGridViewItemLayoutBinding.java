/*
 * Wraps the grid item layout in a holder: a LinearLayout row holding a left and a right
 * RoomListItemView, both required. bind checks the left ID and then the right, and throws with the
 * first missing ID's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class QimiaoGridViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomListItemView rliItemLeft;

  @NonNull
  public final RoomListItemView rliItemRight;

  private QimiaoGridViewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoomListItemView rliItemLeft, @NonNull RoomListItemView rliItemRight) {
    this.rootView = rootView;
    this.rliItemLeft = rliItemLeft;
    this.rliItemRight = rliItemRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QimiaoGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QimiaoGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done separately.
    View root = inflater.inflate(R.layout.qimiao_grid_view_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QimiaoGridViewItemLayoutBinding bind(@NonNull View rootView) {
    // If both items are missing, the break happens at rli_item_left, so that is the ID reported.
    int id;
    missingId: {
      id = R.id.rli_item_left;
      RoomListItemView rliItemLeft = rootView.findViewById(id);
      if (rliItemLeft == null) {
        break missingId;
      }

      id = R.id.rli_item_right;
      RoomListItemView rliItemRight = rootView.findViewById(id);
      if (rliItemRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QimiaoGridViewItemLayoutBinding((LinearLayout) rootView, rliItemLeft,
          rliItemRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
