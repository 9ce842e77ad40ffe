/*
 * Binds R.layout.prirotix_home_banner_layout: the inflate methods create the view tree and pass
 * its root to bind. bind finds three views by id in order and wraps them, with the root cast to
 * ConstraintLayout, in a new instance. A missing id ends bind with a NullPointerException naming
 * that id, and a root of another type ends it with ClassCastException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the three banner views of R.layout.prirotix_home_banner_layout, looked up once and never
 * reassigned.
 */
public final class PrirotixHomeBannerLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZQCardView bannerCard;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final LoopViewPager bannerViewpager;

  private PrirotixHomeBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZQCardView bannerCard, @NonNull LinearLayout bannerIndicator,
      @NonNull LoopViewPager bannerViewpager) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewpager = bannerViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params; attaching is done separately by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prirotix_home_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixHomeBannerLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Suppose banner_card and banner_indicator resolve but banner_viewpager does not: id is
    // R.id.banner_viewpager when the break skips the return, and that id is reported below.
    missingId: {
      id = R.id.banner_card;
      ZQCardView bannerCard = rootView.findViewById(id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      LinearLayout bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_viewpager;
      LoopViewPager bannerViewpager = rootView.findViewById(id);
      if (bannerViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new PrirotixHomeBannerLayoutBinding((ConstraintLayout) rootView, bannerCard,
          bannerIndicator, bannerViewpager);
    }
    // Converts only the first failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
