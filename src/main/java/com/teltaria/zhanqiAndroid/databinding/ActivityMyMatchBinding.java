/*
 * Binds the my-match screen. inflate expands activity_my_match and passes the root to bind. bind
 * looks up two divider views, the tab strip and the pager by id, and wraps the title-bar subtree
 * in ZqDefaultNavigationBarBinding. A binding is returned only when all five ids resolve;
 * otherwise bind throws with the missing id's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityMyMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider and navDivider are typed as plain View, so any view class under those ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View navDivider;

  @NonNull
  public final PagerSlidingTabStrip pstsTab;

  /**
   * Holds a nested binding, not a view; the title bar's children are reached through it.
   */
  @NonNull
  public final ZqDefaultNavigationBarBinding titleBar;

  @NonNull
  public final ViewPager vpMatch;

  private ActivityMyMatchBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View navDivider, @NonNull PagerSlidingTabStrip pstsTab,
      @NonNull ZqDefaultNavigationBarBinding titleBar, @NonNull ViewPager vpMatch) {
    this.rootView = rootView;
    this.divider = divider;
    this.navDivider = navDivider;
    this.pstsTab = pstsTab;
    this.titleBar = titleBar;
    this.vpMatch = vpMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view; attaching through the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_my_match, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMatchBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(id);
      if (navDivider == null) {
        break missingId;
      }

      id = R.id.psts_tab;
      PagerSlidingTabStrip pstsTab = rootView.findViewById(id);
      if (pstsTab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before vp_match is looked up, so anything that call throws surfaces
      // ahead of a missing vp_match.
      ZqDefaultNavigationBarBinding binding_titleBar = ZqDefaultNavigationBarBinding.bind(titleBar);

      id = R.id.vp_match;
      ViewPager vpMatch = rootView.findViewById(id);
      if (vpMatch == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new ActivityMyMatchBinding((LinearLayout) rootView, divider, navDivider, pstsTab,
          binding_titleBar, vpMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
