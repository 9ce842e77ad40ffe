/*
 * Gives typed access to the golden-egg image and timer text of the red-envelope layout, whose root
 * is a RelativeLayout. The one-argument inflate passes no parent and does not attach. The
 * three-argument form inflates without attaching, adds the root to parent only when asked, and
 * then hands the root to bind. bind finds both children by id and throws, naming the missing one,
 * before any binding is built.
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

public final class LayoutRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGoldenEgg;

  @NonNull
  public final TextView tvTimer;

  private LayoutRedEnvelopeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGoldenEgg, @NonNull TextView tvTimer) {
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
  public static LayoutRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while adding
    // it is left to the next step.
    View root = inflater.inflate(R.layout.layout_red_envelope, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent as true must also supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedEnvelopeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      // The root must be a RelativeLayout; any other view type throws ClassCastException here,
      // after both lookups have succeeded.
      return new LayoutRedEnvelopeBinding((RelativeLayout) rootView, ivGoldenEgg, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
