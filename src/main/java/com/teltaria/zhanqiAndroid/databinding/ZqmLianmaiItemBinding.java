/*
 * Wraps the zqm_lianmai_item layout, whose RelativeLayout root holds two ImageViews and a
 * TextView. Both inflate overloads create the tree and delegate to bind. bind looks up iv_lm_pos,
 * iv_lm_state and tv_nickName in that order and builds the binding only when all three exist.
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

public final class ZqmLianmaiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLmPos;

  @NonNull
  public final ImageView ivLmState;

  @NonNull
  public final TextView tvNickName;

  private ZqmLianmaiItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLmPos,
      @NonNull ImageView ivLmState, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivLmPos = ivLmPos;
    this.ivLmState = ivLmState;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmLianmaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmLianmaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached. Attaching is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.zqm_lianmai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmLianmaiItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // If several ids are missing, the exception names iv_lm_pos first, because lookups stop at
      // the first failure.
      id = R.id.iv_lm_pos;
      ImageView ivLmPos = rootView.findViewById(id);
      if (ivLmPos == null) {
        break missingId;
      }

      id = R.id.iv_lm_state;
      ImageView ivLmState = rootView.findViewById(id);
      if (ivLmState == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new ZqmLianmaiItemBinding((RelativeLayout) rootView, ivLmPos, ivLmState, tvNickName);
    }
    // id still holds the lookup that failed. For example, when ivLmState is null it is
    // R.id.iv_lm_state, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
