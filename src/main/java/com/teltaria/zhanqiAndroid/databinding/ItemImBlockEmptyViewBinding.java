/*
 * Binds the empty-view item layout, a RelativeLayout with one required child, center_view. The
 * inflate overloads inflate the layout and pass its root to bind, which resolves that child. The
 * binding then keeps the root and the child as final references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemImBlockEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerView;

  private ItemImBlockEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerView) {
    this.rootView = rootView;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImBlockEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to read them against, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImBlockEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for its layout params and is never attached here;
    // attaching happens through addView when the caller asks for it.
    View root = inflater.inflate(R.layout.item_im_block_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImBlockEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // This block holds a single lookup, so any failure reports center_view, using the name that
    // getResourceName resolves.
    missingId: {
      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      return new ItemImBlockEmptyViewBinding((RelativeLayout) rootView, centerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
