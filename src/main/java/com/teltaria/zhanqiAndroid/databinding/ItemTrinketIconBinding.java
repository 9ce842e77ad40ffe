/*
 * Wraps the item_trinket_icon layout: a FrameLayout root holding an icon FrescoImage, a nested
 * FrameLayout panelBean, and a CustomDrawableTextView tvBeanCount. inflate builds the view and
 * passes it to bind. bind resolves the three children in order and throws at the first one
 * missing, naming it by resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemTrinketIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage fiIcon;

  @NonNull
  public final FrameLayout panelBean;

  @NonNull
  public final CustomDrawableTextView tvBeanCount;

  private ItemTrinketIconBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiIcon,
      @NonNull FrameLayout panelBean, @NonNull CustomDrawableTextView tvBeanCount) {
    this.rootView = rootView;
    this.fiIcon = fiIcon;
    this.panelBean = panelBean;
    this.tvBeanCount = tvBeanCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrinketIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrinketIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trinket_icon, parent, false);
    // Only when attachToParent is true is the root added to the parent, which must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrinketIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break reports the first missing child. If
      // fi_icon and panel_bean are found but tv_bean_count is not, the message names
      // tv_bean_count.
      id = R.id.fi_icon;
      FrescoImage fiIcon = rootView.findViewById(id);
      if (fiIcon == null) {
        break missingId;
      }

      id = R.id.panel_bean;
      // The lookup result is assigned as a FrameLayout, so a view of another type under this id
      // throws ClassCastException instead of being reported as missing.
      FrameLayout panelBean = rootView.findViewById(id);
      if (panelBean == null) {
        break missingId;
      }

      id = R.id.tv_bean_count;
      CustomDrawableTextView tvBeanCount = rootView.findViewById(id);
      if (tvBeanCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child lookup succeeds.
      return new ItemTrinketIconBinding((FrameLayout) rootView, fiIcon, panelBean, tvBeanCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
