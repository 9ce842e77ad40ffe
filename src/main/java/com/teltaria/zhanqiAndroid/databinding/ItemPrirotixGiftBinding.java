/*
 * Binds the item_prirotix_gift layout to typed fields for a RelativeLayout root and its icon,
 * marker images and text views. One field, rlGiftItem, comes from a cast of the root rather than a
 * lookup. It is therefore never reported missing and always equals getRoot(). Callers reach bind
 * either directly or through inflate, which first creates the tree and optionally adds it to a
 * parent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_gift. It holds a RelativeLayout root, an icon, three marker images and
 * name, count and price text views. rlGiftItem is the root itself.
 */
public final class ItemPrirotixGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiIcon;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivLuck;

  @NonNull
  public final ImageView ivWard;

  @NonNull
  public final RelativeLayout rlGiftItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private ItemPrirotixGiftBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiIcon,
      @NonNull ImageView ivFans, @NonNull ImageView ivLuck, @NonNull ImageView ivWard,
      @NonNull RelativeLayout rlGiftItem, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.fiIcon = fiIcon;
    this.ivFans = ivFans;
    this.ivLuck = ivLuck;
    this.ivWard = ivWard;
    this.rlGiftItem = rlGiftItem;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation, but attaching waits for the explicit
    // addView. A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_prirotix_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Seven id lookups run in the order fi_icon, iv_fans, iv_luck, iv_ward, tv_name, tv_num,
    // tv_price, with id updated before each. The exception therefore names the first absent one.
    missingId: {
      id = R.id.fi_icon;
      FrescoImage fiIcon = rootView.findViewById(id);
      if (fiIcon == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      ImageView ivFans = rootView.findViewById(id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.iv_luck;
      ImageView ivLuck = rootView.findViewById(id);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.iv_ward;
      ImageView ivWard = rootView.findViewById(id);
      if (ivWard == null) {
        break missingId;
      }

      // There is no lookup here: the root itself fills this field. If the root is not a
      // RelativeLayout, the cast throws ClassCastException before tv_name is searched, rather than
      // a missing-view error.
      RelativeLayout rlGiftItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and rlGiftItem are the same object, so a caller changing either one changes the
      // single root view.
      return new ItemPrirotixGiftBinding((RelativeLayout) rootView, fiIcon, ivFans, ivLuck, ivWard,
          rlGiftItem, tvName, tvNum, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
