/*
 * Binds a winning-notice item whose root is a FrameLayout to its gift and head icons, info panel,
 * and coin, get and gift-content text views. inflate always creates the tree and then calls bind.
 * bind looks up the six children one after another and throws at the first absent one. Otherwise
 * it builds the instance through the private constructor.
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

/**
 * Binding for item_prirotix_room_winning with a FrameLayout root. Three IDs here (giftIv, headIv,
 * infoRl) are camelCase resource names, unlike the snake_case ones.
 */
public final class ItemPrirotixRoomWinningBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final RelativeLayout infoRl;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGiftContent;

  /**
   * Only bind constructs this, after each of the six views is found.
   */
  private ItemPrirotixRoomWinningBinding(@NonNull FrameLayout rootView, @NonNull ImageView giftIv,
      @NonNull ImageView headIv, @NonNull RelativeLayout infoRl, @NonNull TextView tvCoinNum,
      @NonNull TextView tvGet, @NonNull TextView tvGiftContent) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.headIv = headIv;
    this.infoRl = infoRl;
    this.tvCoinNum = tvCoinNum;
    this.tvGet = tvGet;
    this.tvGiftContent = tvGiftContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixRoomWinningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixRoomWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added to parent below only if attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prirotix_room_winning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixRoomWinningBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is giftIv, headIv, infoRl, tv_coin_num, tv_get, tv_gift_content. id always
    // holds the ID last searched for, which is the missing one on a break.
    missingId: {
      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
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

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_gift_content;
      TextView tvGiftContent = rootView.findViewById(id);
      if (tvGiftContent == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ItemPrirotixRoomWinningBinding((FrameLayout) rootView, giftIv, headIv, infoRl,
          tvCoinNum, tvGet, tvGiftContent);
    }
    // For example, if tv_get is absent, the first four lookups pass, id is R.id.tv_get, and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
