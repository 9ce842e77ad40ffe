/*
 * Wraps a single tag item layout whose only child of interest is one TextView. inflate always
 * delegates to bind, which checks that child and casts the root to LinearLayout, so a binding
 * exists only when both succeed.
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

/**
 * Binding for prirotix_follow_tag_item_layout, with tag_item as its single required child.
 */
public final class PrirotixFollowTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagItem;

  private PrirotixFollowTagItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagItem) {
    this.rootView = rootView;
    this.tagItem = tagItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixFollowTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; the attach happens through addView when requested, which
   * requires a non-null parent.
   */
  @NonNull
  public static PrirotixFollowTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prirotix_follow_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixFollowTagItemLayoutBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block: the id is used directly in both the
    // lookup and the error message, and the cast below runs only after the child is found.
    TextView tagItem = rootView.findViewById(R.id.tag_item);
    if (tagItem == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tag_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PrirotixFollowTagItemLayoutBinding((LinearLayout) rootView, tagItem);
  }
}
