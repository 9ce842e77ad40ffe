/*
 * Binds the item_qupai_more layout, a RelativeLayout root, to five typed child views. Inflation
 * always goes through bind, which looks up the children in declaration order. The first lookup
 * that returns null stops the search and raises a NullPointerException carrying that view's
 * resource name. Otherwise the private constructor stores the root and all five children in final
 * fields that never change afterwards.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemQupaiMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout iconContent;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ImageView ivItemTips;

  @NonNull
  public final TextView tvItemLeftTime;

  @NonNull
  public final TextView tvItemTitle;

  private ItemQupaiMoreBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout iconContent,
      @NonNull ImageView ivItemImage, @NonNull ImageView ivItemTips,
      @NonNull TextView tvItemLeftTime, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.iconContent = iconContent;
    this.ivItemImage = ivItemImage;
    this.ivItemTips = ivItemTips;
    this.tvItemLeftTime = tvItemLeftTime;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQupaiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the returned root is detached and carries no layout
    // params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQupaiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the root unattached for now, so bind receives the inflated root itself
    // and the parent is used only to build layout params.
    View root = inflater.inflate(R.layout.item_qupai_more, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQupaiMoreBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below reports the exact ID that was missing.
    int id;
    missingId: {
      id = R.id.icon_content;
      FrameLayout iconContent = rootView.findViewById(id);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = rootView.findViewById(id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.iv_item_tips;
      ImageView ivItemTips = rootView.findViewById(id);
      if (ivItemTips == null) {
        break missingId;
      }

      id = R.id.tv_item_leftTime;
      TextView tvItemLeftTime = rootView.findViewById(id);
      if (tvItemLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Casting means bind accepts only a RelativeLayout root and throws ClassCastException for
      // any other type.
      return new ItemQupaiMoreBinding((RelativeLayout) rootView, iconContent, ivItemImage,
          ivItemTips, tvItemLeftTime, tvItemTitle);
    }
    // Only a break reaches this point, for example when tv_item_leftTime is absent; the message
    // then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
