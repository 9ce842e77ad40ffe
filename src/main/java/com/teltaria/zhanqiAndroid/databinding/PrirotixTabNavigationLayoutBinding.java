/*
 * Binds prirotix_tab_navigation_layout, giving callers a PagerSlidingTabStrip, an ImageView and a
 * divider View as fields of one holder. inflate builds the tree and passes it to bind, which
 * searches the root for each id in turn and returns a holder only when all three lookups succeed.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of prirotix_tab_navigation_layout. bind fails unless all three are found under a
 * RelativeLayout root.
 */
public final class PrirotixTabNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip prirotixFragmentTabLayout;

  @NonNull
  public final ImageView prirotixUserCenter;

  @NonNull
  public final View navDivider;

  private PrirotixTabNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStrip prirotixFragmentTabLayout, @NonNull ImageView prirotixUserCenter,
      @NonNull View navDivider) {
    this.rootView = rootView;
    this.prirotixFragmentTabLayout = prirotixFragmentTabLayout;
    this.prirotixUserCenter = prirotixUserCenter;
    this.navDivider = navDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when nothing is attached; with null, as the
    // one-argument overload passes, the inflater creates no layout params for the root.
    View root = inflater.inflate(R.layout.prirotix_tab_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixTabNavigationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.prirotix_fragment_tab_layout;
      // findViewById returns null rather than throwing when the id is absent, while a view of
      // another class under this id fails the implicit cast to PagerSlidingTabStrip with
      // ClassCastException.
      PagerSlidingTabStrip prirotixFragmentTabLayout = rootView.findViewById(id);
      if (prirotixFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.prirotix_user_center;
      ImageView prirotixUserCenter = rootView.findViewById(id);
      if (prirotixUserCenter == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(id);
      if (navDivider == null) {
        break missingId;
      }

      return new PrirotixTabNavigationLayoutBinding((RelativeLayout) rootView,
          prirotixFragmentTabLayout, prirotixUserCenter, navDivider);
    }
    // With the tab strip and user center found but nav_divider missing, id is R.id.nav_divider
    // here, and getResourceName turns it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
