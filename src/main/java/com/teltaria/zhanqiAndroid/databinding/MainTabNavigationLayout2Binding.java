/*
 * Gives typed access to the views of main_tab_navigation_layout2: a RelativeLayout root and six
 * required descendants, three ImageButtons, a FrameLayout, a PagerSlidingTabStrip and a plain
 * View. inflate builds the tree detached, adds it to the parent when asked, then hands it to bind.
 * bind looks the six IDs up in order and builds the binding only when all are found; otherwise it
 * throws with the name of the first missing ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class MainTabNavigationLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton mainAttentionBtn;

  @NonNull
  public final FrameLayout mainAttentionBtnContainer;

  @NonNull
  public final PagerSlidingTabStrip mainFragmentTabLayout;

  @NonNull
  public final ImageButton mainScanBtn;

  @NonNull
  public final ImageButton mainSearchBtn;

  /**
   * Typed as plain View, so a view of any class under nav_divider satisfies the lookup.
   */
  @NonNull
  public final View navDivider;

  private MainTabNavigationLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton mainAttentionBtn, @NonNull FrameLayout mainAttentionBtnContainer,
      @NonNull PagerSlidingTabStrip mainFragmentTabLayout, @NonNull ImageButton mainScanBtn,
      @NonNull ImageButton mainSearchBtn, @NonNull View navDivider) {
    this.rootView = rootView;
    this.mainAttentionBtn = mainAttentionBtn;
    this.mainAttentionBtnContainer = mainAttentionBtnContainer;
    this.mainFragmentTabLayout = mainFragmentTabLayout;
    this.mainScanBtn = mainScanBtn;
    this.mainSearchBtn = mainSearchBtn;
    this.navDivider = navDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabNavigationLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabNavigationLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says; the parent only contributes layout
    // params, and the returned view stays the new root rather than the parent.
    View root = inflater.inflate(R.layout.main_tab_navigation_layout2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabNavigationLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Example: if main_scan_btn is absent, the first three lookups have already succeeded, id
    // holds R.id.main_scan_btn when the break runs, and main_search_btn and nav_divider are never
    // searched.
    missingId: {
      id = R.id.main_attention_btn;
      ImageButton mainAttentionBtn = rootView.findViewById(id);
      if (mainAttentionBtn == null) {
        break missingId;
      }

      id = R.id.main_attention_btn_container;
      FrameLayout mainAttentionBtnContainer = rootView.findViewById(id);
      if (mainAttentionBtnContainer == null) {
        break missingId;
      }

      id = R.id.main_fragment_tab_layout;
      PagerSlidingTabStrip mainFragmentTabLayout = rootView.findViewById(id);
      if (mainFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.main_scan_btn;
      ImageButton mainScanBtn = rootView.findViewById(id);
      if (mainScanBtn == null) {
        break missingId;
      }

      id = R.id.main_search_btn;
      ImageButton mainSearchBtn = rootView.findViewById(id);
      if (mainSearchBtn == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(id);
      if (navDivider == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new MainTabNavigationLayout2Binding((RelativeLayout) rootView, mainAttentionBtn,
          mainAttentionBtnContainer, mainFragmentTabLayout, mainScanBtn, mainSearchBtn, navDivider);
    }
    // getResourceName converts the stored ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
