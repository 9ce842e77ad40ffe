/*
 * Gives typed access to the two text views of zq_video_lock_layout, whose root is a FrameLayout.
 * The inflate overloads load the layout and pass it to bind. bind requires both tv_charge and
 * tv_locked and throws NullPointerException naming the first one that is absent.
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

public final class ZqVideoLockLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvLocked;

  private ZqVideoLockLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCharge,
      @NonNull TextView tvLocked) {
    this.rootView = rootView;
    this.tvCharge = tvCharge;
    this.tvLocked = tvLocked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqVideoLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent, so the root has no parent to produce
   * layout params from and stays unattached.
   */
  @NonNull
  public static ZqVideoLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zq_video_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqVideoLockLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // tv_charge is checked first, so when both views are absent the message names tv_charge.
      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_locked;
      TextView tvLocked = rootView.findViewById(id);
      if (tvLocked == null) {
        break missingId;
      }

      // The argument order must match the constructor. Swapping tvCharge and tvLocked would still
      // compile, since both are TextView, but each field would then hold the other view.
      return new ZqVideoLockLayoutBinding((FrameLayout) rootView, tvCharge, tvLocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
