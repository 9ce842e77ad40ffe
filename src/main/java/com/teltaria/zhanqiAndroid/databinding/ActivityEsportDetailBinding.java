/*
 * Holds typed references to the NestedViewPager and PagerSlidingTabStrip of the
 * activity_esport_detail layout under a LinearLayout root. inflate builds the layout and hands its
 * root to bind. bind finds pager_details and then tab_esport_detail; if either is missing it
 * throws, naming the first that is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedViewPager pagerDetails;

  @NonNull
  public final PagerSlidingTabStrip tabEsportDetail;

  private ActivityEsportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NestedViewPager pagerDetails, @NonNull PagerSlidingTabStrip tabEsportDetail) {
    this.rootView = rootView;
    this.pagerDetails = pagerDetails;
    this.tabEsportDetail = tabEsportDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets params that fit it; attaching happens on the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_esport_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pager_details;
      NestedViewPager pagerDetails = rootView.findViewById(id);
      if (pagerDetails == null) {
        break missingId;
      }

      id = R.id.tab_esport_detail;
      PagerSlidingTabStrip tabEsportDetail = rootView.findViewById(id);
      if (tabEsportDetail == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityEsportDetailBinding((LinearLayout) rootView, pagerDetails, tabEsportDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
