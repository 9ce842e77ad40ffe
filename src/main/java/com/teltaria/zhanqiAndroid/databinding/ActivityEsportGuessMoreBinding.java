/*
 * Binds the esport guess more layout, a FrameLayout root holding five ItemView rows, a back image
 * and three TextViews, to final public fields. Callers get an instance from inflate, which
 * inflates the layout detached and optionally adds it to a parent, or from bind given an inflated
 * root. bind checks all nine views in field-name order and throws at the first one absent, naming
 * its id; otherwise it hands them to the private constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessMoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as the FrameLayout that bind cast it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemView itemMyGuess;

  @NonNull
  public final ItemView itemShop;

  @NonNull
  public final ItemView itemShopRecord;

  @NonNull
  public final ItemView itemSteam;

  @NonNull
  public final ItemView itemWarehouse;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvQidouNum;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Reached only from bind after all nine lookups succeeded, so none of the arguments is null.
   */
  private ActivityEsportGuessMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ItemView itemMyGuess, @NonNull ItemView itemShop, @NonNull ItemView itemShopRecord,
      @NonNull ItemView itemSteam, @NonNull ItemView itemWarehouse, @NonNull ImageView ivBack,
      @NonNull TextView tvDetail, @NonNull TextView tvQidouNum, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.itemMyGuess = itemMyGuess;
    this.itemShop = itemShop;
    this.itemShopRecord = itemShopRecord;
    this.itemSteam = itemSteam;
    this.itemWarehouse = itemWarehouse;
    this.ivBack = ivBack;
    this.tvDetail = tvDetail;
    this.tvQidouNum = tvQidouNum;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent; parent only
    // supplies layout params here, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_esport_guess_more, parent, false);
    // addView is called on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessMoreBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null; with item_steam missing, item_warehouse through tv_recharge
    // are never searched and id stays at item_steam for the message.
    missingId: {
      id = R.id.item_my_guess;
      ItemView itemMyGuess = rootView.findViewById(id);
      if (itemMyGuess == null) {
        break missingId;
      }

      id = R.id.item_shop;
      ItemView itemShop = rootView.findViewById(id);
      if (itemShop == null) {
        break missingId;
      }

      id = R.id.item_shop_record;
      ItemView itemShopRecord = rootView.findViewById(id);
      if (itemShopRecord == null) {
        break missingId;
      }

      id = R.id.item_steam;
      ItemView itemSteam = rootView.findViewById(id);
      if (itemSteam == null) {
        break missingId;
      }

      id = R.id.item_warehouse;
      ItemView itemWarehouse = rootView.findViewById(id);
      if (itemWarehouse == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_qidou_num;
      TextView tvQidouNum = rootView.findViewById(id);
      if (tvQidouNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new ActivityEsportGuessMoreBinding((FrameLayout) rootView, itemMyGuess, itemShop,
          itemShopRecord, itemSteam, itemWarehouse, ivBack, tvDetail, tvQidouNum, tvRecharge);
    }
    // getResourceName gives the missing id's full package:type/entry name, so the exception text
    // names the view as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
