/*
 * Wraps R.layout.layout_golden_egg, giving typed access to its image view and its timer text view
 * under a RelativeLayout root. inflate and bind share one path: inflate inflates and may attach
 * the root, then bind finds both children by id and throws if either is missing.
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

import com.teltaria.zhanqiAndroid.R;

public final class LayoutGoldenEggBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found first in bind, so it is the one reported when both children are missing.
   */
  @NonNull
  public final ImageView ivGoldenEgg;

  @NonNull
  public final TextView tvTimer;

  private LayoutGoldenEggBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGoldenEgg,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivGoldenEgg = ivGoldenEgg;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoldenEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoldenEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_golden_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoldenEggBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_golden_egg;
      ImageView ivGoldenEgg = rootView.findViewById(id);
      if (ivGoldenEgg == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind throws ClassCastException for a root of
      // another type.
      return new LayoutGoldenEggBinding((RelativeLayout) rootView, ivGoldenEgg, tvTimer);
    }
    // The id is turned into its resource name before throwing, so the message names the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
