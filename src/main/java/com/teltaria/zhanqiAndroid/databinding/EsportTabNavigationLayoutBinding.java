/*
 * Binds the esport_tab_navigation_layout layout, whose root is a RelativeLayout, to typed fields
 * for a PagerSlidingTabStrip and a divider view. Inflation always goes through bind, which checks
 * that both children exist before building the binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class EsportTabNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip esportFragmentTabLayout;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View navDivider;

  private EsportTabNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStrip esportFragmentTabLayout, @NonNull View navDivider) {
    this.rootView = rootView;
    this.esportFragmentTabLayout = esportFragmentTabLayout;
    this.navDivider = navDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsportTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag mean the root is returned unattached, and the caller
    // adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsportTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.esport_tab_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsportTabNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.esport_fragment_tab_layout;
      PagerSlidingTabStrip esportFragmentTabLayout = rootView.findViewById(id);
      if (esportFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(id);
      if (navDivider == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the inflated root, or the view
      // passed to bind, to be a RelativeLayout.
      return new EsportTabNavigationLayoutBinding((RelativeLayout) rootView,
          esportFragmentTabLayout, navDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
