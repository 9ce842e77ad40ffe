/*
 * Binds channel_subscribed_item_layout, exposing a remove ImageView and a game-name TextView under
 * a ConstraintLayout root. inflate inflates the layout and delegates to bind, which resolves
 * iv_remove then tv_game_name and throws if either is absent, so both fields are non-null once
 * built.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ChannelSubscribedItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so binding a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvGameName;

  private ChannelSubscribedItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRemove, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSubscribedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSubscribedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_subscribed_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSubscribedItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If iv_remove is found but tv_game_name is not, id already holds tv_game_name when the break
    // runs, so the message names that view.
    missingId: {
      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ChannelSubscribedItemLayoutBinding((ConstraintLayout) rootView, ivRemove,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
