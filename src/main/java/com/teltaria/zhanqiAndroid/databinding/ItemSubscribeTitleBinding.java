/*
 * Wraps the item_subscribe_title layout, whose root is a FirstLevelTitleLayout. The titleLayout
 * field and getRoot refer to the same object. inflate builds the view and passes it to bind, which
 * checks for null and casts without any lookup by id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

public final class ItemSubscribeTitleBinding implements ViewBinding {
  @NonNull
  private final FirstLevelTitleLayout rootView;

  @NonNull
  public final FirstLevelTitleLayout titleLayout;

  private ItemSubscribeTitleBinding(@NonNull FirstLevelTitleLayout rootView,
      @NonNull FirstLevelTitleLayout titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FirstLevelTitleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_title, parent, false);
    if (attachToParent) {
      // Attaching is done after inflating, so the returned binding always wraps the new root, not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast once for the titleLayout field and again for rootView. Both casts throw
    // ClassCastException if the view is not a FirstLevelTitleLayout.
    FirstLevelTitleLayout rootView1 = (FirstLevelTitleLayout) rootView;

    return new ItemSubscribeTitleBinding((FirstLevelTitleLayout) rootView, rootView1);
  }
}
