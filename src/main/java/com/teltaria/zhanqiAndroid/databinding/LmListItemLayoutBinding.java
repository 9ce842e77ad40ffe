/*
 * Wraps lm_list_item_layout, a RelativeLayout row, in an object holding its eight required child
 * views: three ImageViews and five TextViews. Both inflate overloads follow the same path. They
 * inflate the tree without attaching it, add it to parent only on request, and then hand it to
 * bind. bind resolves each ID in turn and throws on the first one that is absent.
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

public final class LmListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConsumeLevel;

  /**
   * Typed TextView: the view under iv_fan_level must be a TextView or a subclass, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivFanLevel;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivLmState;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReject;

  private LmListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConsumeLevel, @NonNull TextView ivFanLevel, @NonNull ImageView ivGuard,
      @NonNull ImageView ivLmState, @NonNull TextView tvAccept, @NonNull TextView tvDisconnect,
      @NonNull TextView tvNickName, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.ivConsumeLevel = ivConsumeLevel;
    this.ivFanLevel = ivFanLevel;
    this.ivGuard = ivGuard;
    this.ivLmState = ivLmState;
    this.tvAccept = tvAccept;
    this.tvDisconnect = tvDisconnect;
    this.tvNickName = tvNickName;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not applied. The three-argument
    // form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row itself. addView below does the
    // attaching only when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.lm_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in declaration order, and each one assigns id first. For example, a
    // layout lacking only tv_reject passes seven checks and then reports the name for tv_reject. A
    // layout lacking both tv_accept and tv_reject reports only tv_accept.
    missingId: {
      id = R.id.iv_consume_level;
      ImageView ivConsumeLevel = rootView.findViewById(id);
      if (ivConsumeLevel == null) {
        break missingId;
      }

      id = R.id.iv_fan_level;
      TextView ivFanLevel = rootView.findViewById(id);
      if (ivFanLevel == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_lm_state;
      ImageView ivLmState = rootView.findViewById(id);
      if (ivLmState == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = rootView.findViewById(id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      return new LmListItemLayoutBinding((RelativeLayout) rootView, ivConsumeLevel, ivFanLevel,
          ivGuard, ivLmState, tvAccept, tvDisconnect, tvNickName, tvReject);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
