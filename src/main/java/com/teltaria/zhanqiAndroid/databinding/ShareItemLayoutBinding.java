/*
 * Binds the share_item_layout tree, whose LinearLayout root holds a check box. Only one child is
 * looked up by ID. The second public field, llRoot, is the root view itself, so llRoot and getRoot
 * return the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ShareItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShareItem;

  /**
   * Same object as rootView, since bind passes the one view for both, but this one is public and
   * needs no getRoot call.
   */
  @NonNull
  public final LinearLayout llRoot;

  private ShareItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbShareItem,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.cbShareItem = cbShareItem;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and when attachToParent is
    // true parent must be non-null.
    View root = inflater.inflate(R.layout.share_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemLayoutBinding bind(@NonNull View rootView) {
    // Only cb_share_item can fail, so the exception can name no other ID.
    int id;
    missingId: {
      id = R.id.cb_share_item;
      CheckBox cbShareItem = (CheckBox) rootView.findViewById(id);
      if (cbShareItem == null) {
        break missingId;
      }

      // The root view itself is the llRoot view.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Both casts act on the same object, and a root of any type other than LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ShareItemLayoutBinding((LinearLayout) rootView, cbShareItem, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
