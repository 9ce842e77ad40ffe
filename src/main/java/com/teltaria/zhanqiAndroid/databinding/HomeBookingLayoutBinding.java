/*
 * Binds the booking card layout, whose root is a ZQCardView, to its single ViewFlipper child.
 * inflate builds the tree and calls bind, which returns a binding only when the flipper is found
 * and otherwise throws with the flipper's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class HomeBookingLayoutBinding implements ViewBinding {
  @NonNull
  private final ZQCardView rootView;

  @NonNull
  public final ViewFlipper homeBookingFlipper;

  private HomeBookingLayoutBinding(@NonNull ZQCardView rootView,
      @NonNull ViewFlipper homeBookingFlipper) {
    this.rootView = rootView;
    this.homeBookingFlipper = homeBookingFlipper;
  }

  @Override
  @NonNull
  public ZQCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated card carries no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_booking_layout, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; the card is added as its last child before the
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBookingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.home_booking_flipper;
      ViewFlipper homeBookingFlipper = rootView.findViewById(R.id.home_booking_flipper);
      if (homeBookingFlipper == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ZQCardView; the flipper may sit anywhere
      // beneath it, since findViewById also searches descendants.
      return new HomeBookingLayoutBinding((ZQCardView) rootView, homeBookingFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
