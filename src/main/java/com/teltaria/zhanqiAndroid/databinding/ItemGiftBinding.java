/*
 * Binds the item_gift layout, a FrameLayout root, to seven child views: three TextViews, a
 * FrescoImage, two ImageViews and a RelativeLayout. Both inflate overloads route through bind.
 * bind looks up each child by id in a fixed order and throws with the first missing id's resource
 * name, so a returned binding never holds a null field. The root itself is not looked up: it is
 * the view given to bind, cast to FrameLayout.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView animationNum;

  @NonNull
  public final FrescoImage giftIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final RelativeLayout infoRl;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView light;

  @NonNull
  public final TextView nickNameTv;

  private ItemGiftBinding(@NonNull FrameLayout rootView, @NonNull TextView animationNum,
      @NonNull FrescoImage giftIv, @NonNull ImageView headIv, @NonNull RelativeLayout infoRl,
      @NonNull TextView infoTv, @NonNull ImageView light, @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.animationNum = animationNum;
    this.giftIv = giftIv;
    this.headIv = headIv;
    this.infoRl = infoRl;
    this.infoTv = infoTv;
    this.light = light;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that it, not parent, is returned. The attachToParent
    // branch then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is animation_num, giftIv, headIv, infoRl, infoTv, light, nickNameTv; if, for
      // example, headIv and light are both absent, only headIv is reported.
      id = R.id.animation_num;
      TextView animationNum = rootView.findViewById(id);
      if (animationNum == null) {
        break missingId;
      }

      id = R.id.giftIv;
      FrescoImage giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.headIv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.infoRl;
      RelativeLayout infoRl = rootView.findViewById(id);
      if (infoRl == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.light;
      ImageView light = rootView.findViewById(id);
      if (light == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view error.
      return new ItemGiftBinding((FrameLayout) rootView, animationNum, giftIv, headIv, infoRl,
          infoTv, light, nickNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
