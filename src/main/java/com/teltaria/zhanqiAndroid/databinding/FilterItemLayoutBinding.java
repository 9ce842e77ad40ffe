/*
 * Binds the filter_item_layout layout, a LinearLayout root holding a Fresco SimpleDraweeView image
 * and a name label, to two typed fields. bind checks for both children before construction, and
 * both inflate overloads go through it.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.zhanqiAndroid.R;

public final class FilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SimpleDraweeView, so the image with this ID must be a drawee view or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView ivFilter;

  @NonNull
  public final TextView tvFilterName;

  private FilterItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivFilter, @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_filter;
      SimpleDraweeView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = rootView.findViewById(id);
      if (tvFilterName == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a wrong root type surfaces as ClassCastException
      // rather than as the missing-view message.
      return new FilterItemLayoutBinding((LinearLayout) rootView, ivFilter, tvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
