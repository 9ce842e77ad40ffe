/*
 * Binds an inflated usercenter_privilege_item layout, whose root is a RelativeLayout, to its two
 * TextViews. inflate builds the tree and passes its root to bind. bind finds both views by id or
 * throws a NullPointerException naming the first one it misses.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class UsercenterPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvItem;

  private UsercenterPrivilegeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvButton, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, so bind gets the root. A true
    // attachToParent adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.usercenter_privilege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterPrivilegeItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // Checked before tv_item, so if both are missing, only tv_button is named in the exception.
      id = R.id.tv_button;
      TextView tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new UsercenterPrivilegeItemBinding((RelativeLayout) rootView, tvButton, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
