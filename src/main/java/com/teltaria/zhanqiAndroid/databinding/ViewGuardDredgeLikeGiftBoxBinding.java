/*
 * Binds the view_guard_dredge_like_gift_box layout: a RelativeLayout root plus one required Lottie
 * animation view. inflate builds the tree and optionally adds it to parent, then bind looks up the
 * child by ID. bind returns a binding only when the child is present; otherwise it throws with the
 * resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.zhanqiAndroid.R;

public final class ViewGuardDredgeLikeGiftBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavForceground;

  private ViewGuardDredgeLikeGiftBoxBinding(@NonNull RelativeLayout rootView,
                                            @NonNull LottieAnimationView lavForceground) {
    this.rootView = rootView;
    this.lavForceground = lavForceground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuardDredgeLikeGiftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuardDredgeLikeGiftBoxBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Params come from parent without attaching. The separate addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_guard_dredge_like_gift_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuardDredgeLikeGiftBoxBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a missing view breaks out with id still holding the ID it failed on, so the
    // code after the block can name it.
    missingId: {
      id = R.id.lav_forceground;
      LottieAnimationView lavForceground = rootView.findViewById(id);
      if (lavForceground == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and a root of another type throws ClassCastException.
      return new ViewGuardDredgeLikeGiftBoxBinding((RelativeLayout) rootView, lavForceground
          );
    }
    // Turns the numeric ID into its resource name, such as the package-qualified lav_forceground
    // entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
