/*
 * Binds the main_tab_navigation_layout resource: a RelativeLayout root with one ImageButton, a
 * PagerSlidingTabStrip and a divider View. It shares the main_fragment_tab_layout and nav_divider
 * IDs with MainTabNavigationLayout2Binding, but it is a separate type over a separate layout, so
 * code written against one binding cannot take the other.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class MainTabNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton mainEntryGameSortBtn;

  @NonNull
  public final PagerSlidingTabStrip mainFragmentTabLayout;

  @NonNull
  public final View navDivider;

  private MainTabNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton mainEntryGameSortBtn,
      @NonNull PagerSlidingTabStrip mainFragmentTabLayout, @NonNull View navDivider) {
    this.rootView = rootView;
    this.mainEntryGameSortBtn = mainEntryGameSortBtn;
    this.mainFragmentTabLayout = mainFragmentTabLayout;
    this.navDivider = navDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params here; attaching happens separately below,
    // so the new root is what gets bound.
    View root = inflater.inflate(R.layout.main_tab_navigation_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in fixed order; the first null leaves its ID in id and jumps past the return
    // to the throw, so a missing nav_divider, for example, is reported only after the button and
    // tab strip were found.
    missingId: {
      id = R.id.main_entry_game_sort_btn;
      ImageButton mainEntryGameSortBtn = rootView.findViewById(id);
      if (mainEntryGameSortBtn == null) {
        break missingId;
      }

      id = R.id.main_fragment_tab_layout;
      PagerSlidingTabStrip mainFragmentTabLayout = rootView.findViewById(id);
      if (mainFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(id);
      if (navDivider == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout, or the cast throws ClassCastException.
      return new MainTabNavigationLayoutBinding((RelativeLayout) rootView, mainEntryGameSortBtn,
          mainFragmentTabLayout, navDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
