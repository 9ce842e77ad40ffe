/*
 * Gives typed access to two FrameLayout containers and a countdown text in the salvo layout, whose
 * root is itself a FrameLayout. inflate creates the root without attaching, adds it to parent only
 * when attachToParent is true, and passes it to bind. bind looks up fl_anim, fl_salvo_icon and
 * tv_countdown in that order and throws with the resource name of the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutSalvoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id under the root, separate from flSalvoIcon.
   */
  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final FrameLayout flSalvoIcon;

  @NonNull
  public final TextView tvCountdown;

  private LayoutSalvoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAnim,
      @NonNull FrameLayout flSalvoIcon, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.flAnim = flAnim;
    this.flSalvoIcon = flSalvoIcon;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSalvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSalvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params at this point; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.layout_salvo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSalvoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_anim;
      // If fl_anim is missing, the two later lookups never run and the message names fl_anim.
      FrameLayout flAnim = rootView.findViewById(id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.fl_salvo_icon;
      FrameLayout flSalvoIcon = rootView.findViewById(id);
      if (flSalvoIcon == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // lookups succeeded.
      return new LayoutSalvoBinding((FrameLayout) rootView, flAnim, flSalvoIcon, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
