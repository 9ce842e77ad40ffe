/*
 * Binds the home-page layout, whose root is a FrameLayout, to typed references for ten child
 * views. These include a cover image, a zoom frame, back and more images, a Lottie animation, two
 * linear rows, a title bar, a ZoomScrollView and a title text. The inflate overloads both end in
 * bind, which resolves all ten children under the root before constructing the binding. Callers
 * then use the public fields and getRoot without repeating lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.ZoomScrollView;

public final class ActivityHomePageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike most of the other bindings, because this layout's root is a
   * frame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage fiBgCover;

  @NonNull
  public final FrameLayout flZoom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LottieAnimationView liveAnim;

  @NonNull
  public final LinearLayout llIfLiving;

  @NonNull
  public final LinearLayout llLiving;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ZoomScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the ten non-null fields can only be filled through bind after every lookup has
   * passed.
   */
  private ActivityHomePageBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiBgCover,
      @NonNull FrameLayout flZoom, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LottieAnimationView liveAnim, @NonNull LinearLayout llIfLiving,
      @NonNull LinearLayout llLiving, @NonNull RelativeLayout rlTitle,
      @NonNull ZoomScrollView scrollView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fiBgCover = fiBgCover;
    this.flZoom = flZoom;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.liveAnim = liveAnim;
    this.llIfLiving = llIfLiving;
    this.llLiving = llLiving;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the frame itself. When
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Ten lookups run in the order shown. If the fifth, live_anim, is missing, the first four
      // succeed, the block breaks with id set to live_anim, and the remaining five are never
      // searched.
      id = R.id.fi_bg_cover;
      FrescoImage fiBgCover = rootView.findViewById(id);
      if (fiBgCover == null) {
        break missingId;
      }

      id = R.id.fl_zoom;
      FrameLayout flZoom = rootView.findViewById(id);
      if (flZoom == null) {
        break missingId;
      }

      // iv_back is a shared resource ID that the help-center binding also looks up. findViewById
      // only searches this root's subtree, so the two screens do not interfere.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.live_anim;
      LottieAnimationView liveAnim = rootView.findViewById(id);
      if (liveAnim == null) {
        break missingId;
      }

      id = R.id.ll_if_living;
      LinearLayout llIfLiving = rootView.findViewById(id);
      if (llIfLiving == null) {
        break missingId;
      }

      id = R.id.ll_living;
      LinearLayout llLiving = rootView.findViewById(id);
      if (llLiving == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // This ID is written as scrollView rather than with underscores, so the field and resource
      // names match it exactly as it stands.
      id = R.id.scrollView;
      ZoomScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. This is reached only after all ten lookups succeed, so a
      // missing child is always reported before a wrong root type.
      return new ActivityHomePageBinding((FrameLayout) rootView, fiBgCover, flZoom, ivBack, ivMore,
          liveAnim, llIfLiving, llLiving, rlTitle, scrollView, tvTitle);
    }
    // id names the single lookup that failed, so the message points to exactly one view even
    // though ten are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
