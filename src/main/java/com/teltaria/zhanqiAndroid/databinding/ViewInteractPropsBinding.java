/*
 * Binds the view_interact_props layout: a RelativeLayout root and ten required child views, two
 * each of FrescoImage, FrameLayout, ImageView, LottieAnimationView and TextView, named in giver
 * and receiver pairs. inflate creates the tree, optionally adds it to parent, and passes it to
 * bind. bind resolves every child by ID and builds the binding only when all are found. Callers
 * then use the public final fields directly.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * 互动道具
 */
public final class ViewInteractPropsBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout. getRoot returns it without the cast that bind
   * performs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiGiverAvatar;

  @NonNull
  public final FrescoImage fiReceiverAvatar;

  @NonNull
  public final FrameLayout flGiverAvatar;

  @NonNull
  public final FrameLayout flReceiverAvatar;

  @NonNull
  public final ImageView ivGiverAnchor;

  @NonNull
  public final ImageView ivReceiverAnchor;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final LottieAnimationView lavEffectAnim;

  @NonNull
  public final TextView tvGiverNickname;

  @NonNull
  public final TextView tvReceiverText;

  /**
   * Reached only from bind, after every child has been found, so each stored field is non-null.
   */
  private ViewInteractPropsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiGiverAvatar, @NonNull FrescoImage fiReceiverAvatar,
      @NonNull FrameLayout flGiverAvatar, @NonNull FrameLayout flReceiverAvatar,
      @NonNull ImageView ivGiverAnchor, @NonNull ImageView ivReceiverAnchor,
      @NonNull LottieAnimationView lavBackground, @NonNull LottieAnimationView lavEffectAnim,
      @NonNull TextView tvGiverNickname, @NonNull TextView tvReceiverText) {
    this.rootView = rootView;
    this.fiGiverAvatar = fiGiverAvatar;
    this.fiReceiverAvatar = fiReceiverAvatar;
    this.flGiverAvatar = flGiverAvatar;
    this.flReceiverAvatar = flReceiverAvatar;
    this.ivGiverAnchor = ivGiverAnchor;
    this.ivReceiverAnchor = ivReceiverAnchor;
    this.lavBackground = lavBackground;
    this.lavEffectAnim = lavEffectAnim;
    this.tvGiverNickname = tvGiverNickname;
    this.tvReceiverText = tvReceiverText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params while attachment stays off. addView below then runs only
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_interact_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractPropsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first failed lookup, with id naming the missing view. Lookups
    // run in the order of the statements, so changing that order changes which ID is reported when
    // several views are missing.
    missingId: {
      id = R.id.fi_giver_avatar;
      // The explicit cast means a view that has this ID but a different class throws
      // ClassCastException instead of returning null.
      FrescoImage fiGiverAvatar = (FrescoImage) rootView.findViewById(id);
      if (fiGiverAvatar == null) {
        break missingId;
      }

      id = R.id.fi_receiver_avatar;
      FrescoImage fiReceiverAvatar = (FrescoImage) rootView.findViewById(id);
      if (fiReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.fl_giver_avatar;
      FrameLayout flGiverAvatar = (FrameLayout) rootView.findViewById(id);
      if (flGiverAvatar == null) {
        break missingId;
      }

      id = R.id.fl_receiver_avatar;
      FrameLayout flReceiverAvatar = (FrameLayout) rootView.findViewById(id);
      if (flReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.iv_giver_anchor;
      ImageView ivGiverAnchor = (ImageView) rootView.findViewById(id);
      if (ivGiverAnchor == null) {
        break missingId;
      }

      id = R.id.iv_receiver_anchor;
      ImageView ivReceiverAnchor = (ImageView) rootView.findViewById(id);
      if (ivReceiverAnchor == null) {
        break missingId;
      }

      id = R.id.lav_background;
      LottieAnimationView lavBackground = (LottieAnimationView) rootView.findViewById(id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.lav_effect_anim;
      LottieAnimationView lavEffectAnim = (LottieAnimationView) rootView.findViewById(id);
      if (lavEffectAnim == null) {
        break missingId;
      }

      id = R.id.tv_giver_nickname;
      TextView tvGiverNickname = (TextView) rootView.findViewById(id);
      if (tvGiverNickname == null) {
        break missingId;
      }

      id = R.id.tv_receiver_text;
      TextView tvReceiverText = (TextView) rootView.findViewById(id);
      if (tvReceiverText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even after all ten children are found.
      return new ViewInteractPropsBinding((RelativeLayout) rootView, fiGiverAvatar,
          fiReceiverAvatar, flGiverAvatar, flReceiverAvatar, ivGiverAnchor, ivReceiverAnchor,
          lavBackground, lavEffectAnim, tvGiverNickname, tvReceiverText);
    }
    // Resolves the failing ID's resource name so the exception says which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
