/*
 * Wraps the item_subscribe_ad_item layout, whose root is a LinearLayout holding a cover
 * FrescoImage and a title TextView, in one object. Callers get an instance from one of the inflate
 * overloads or by passing an existing view to bind. Both paths end in bind, which looks up each
 * child by id and throws if any child is absent.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribeAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final TextView tvTitle;

  private ItemSubscribeAdItemBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent supply layout params, and
    // makes inflate return the new root rather than the parent. The root is then added by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscribe_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeAdItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found.
    // For example, if fi_cover is found but tv_title is missing, id ends as R.id.tv_title.
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSubscribeAdItemBinding((LinearLayout) rootView, fiCover, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
