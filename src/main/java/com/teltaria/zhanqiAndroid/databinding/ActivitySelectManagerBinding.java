/*
 * Holds the activity_select_manager view tree, an ImageView and two TextViews under a
 * LinearLayout, as typed fields. inflate leads into bind, which resolves the three ids in order
 * and returns the binding once all of them are found. Otherwise it raises an exception naming the
 * first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivitySelectManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvMedal;

  /**
   * Private, so the fields are set only after bind has confirmed each view exists.
   */
  private ActivitySelectManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvCar, @NonNull TextView tvMedal) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCar = tvCar;
    this.tvMedal = tvMedal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the new tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's top view. Attaching happens only in the branch
    // below.
    View root = inflater.inflate(R.layout.activity_select_manager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out here, skipping the return and reaching the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = rootView.findViewById(id);
      if (tvMedal == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a LinearLayout.
      return new ActivitySelectManagerBinding((LinearLayout) rootView, ivBack, tvCar, tvMedal);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
