/*
 * Binds the item_recharge_reward_layout layout, whose root is itself a FrescoImage and has no
 * child lookups. bind casts the root once and stores it twice, so rootView and activityPic always
 * point to the same view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemRechargeRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrescoImage rootView;

  @NonNull
  public final FrescoImage activityPic;

  private ItemRechargeRewardLayoutBinding(@NonNull FrescoImage rootView,
      @NonNull FrescoImage activityPic) {
    this.rootView = rootView;
    this.activityPic = activityPic;
  }

  @Override
  @NonNull
  public FrescoImage getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind gets the FrescoImage root and not the parent.
    View root = inflater.inflate(R.layout.item_recharge_reward_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRewardLayoutBinding bind(@NonNull View rootView) {
    // There is no findViewById call to fail, so a null root is rejected explicitly with its own
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrescoImage. The same object later becomes
    // both fields.
    FrescoImage activityPic = (FrescoImage) rootView;

    return new ItemRechargeRewardLayoutBinding((FrescoImage) rootView, activityPic);
  }
}
