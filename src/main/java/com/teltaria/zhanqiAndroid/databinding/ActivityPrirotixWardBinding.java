package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds references to the views of R.layout.activity_prirotix_ward. After bind succeeds, all three
 * fields are non-null.
 */
public final class ActivityPrirotixWardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BanSlideViewPager vpContainer;

  @NonNull
  public final PagerSlidingTabStrip wardTabLayout;

  private ActivityPrirotixWardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull BanSlideViewPager vpContainer, @NonNull PagerSlidingTabStrip wardTabLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.vpContainer = vpContainer;
    this.wardTabLayout = wardTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixWardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixWardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout parameters. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_prirotix_ward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixWardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_back is also used by the other prirotix layouts. The search is confined to rootView and
      // its descendants, so only this screen's back button is found.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vp_container;
      BanSlideViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      id = R.id.ward_tab_layout;
      PagerSlidingTabStrip wardTabLayout = rootView.findViewById(id);
      if (wardTabLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new ActivityPrirotixWardBinding((LinearLayout) rootView, ivBack, vpContainer,
          wardTabLayout);
    }
    // Only a break reaches this line. id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
