/*
 * Inflates or wraps the item_lianmai layout and looks up its two required children, a FrescoImage
 * and a BreatheCircleView, under a FrameLayout root. Both inflate overloads end in bind. bind is
 * the only place that finds the views, and it fails at once with the missing view's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.BreatheCircleView;

public final class ItemLianmaiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final BreatheCircleView ivCircle;

  private ItemLianmaiBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull BreatheCircleView ivCircle) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivCircle = ivCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLianmaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLianmaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built against it. Attaching is
    // left to the next step, so a null parent is accepted when attachToParent is false. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lianmai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLianmaiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      BreatheCircleView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a FrameLayout, even after
      // both children were found.
      return new ItemLianmaiBinding((FrameLayout) rootView, fiAvatar, ivCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
