/*
 * Binds the video_tab_navigation_layout layout: a divider view, the PagerSlidingTabStrip and the
 * root RelativeLayout, which is also exposed as navigationBar. The inflate overloads create the
 * tree and pass it to bind. bind looks up the two child ids and throws, naming the first one
 * missing, or returns the holder.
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

public final class VideoTabNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any kind of view carrying nav_divider is accepted without a cast.
   */
  @NonNull
  public final View navDivider;

  /**
   * bind assigns the root itself here, so this is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final PagerSlidingTabStrip videoFragmentTabLayout;

  private VideoTabNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View navDivider, @NonNull RelativeLayout navigationBar,
      @NonNull PagerSlidingTabStrip videoFragmentTabLayout) {
    this.rootView = rootView;
    this.navDivider = navDivider;
    this.navigationBar = navigationBar;
    this.videoFragmentTabLayout = videoFragmentTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view unattached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTabNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root rather than parent; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.video_tab_navigation_layout, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTabNavigationLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is recorded before its lookup; if nav_divider is missing, the tab strip is never
    // looked up and the message names nav_divider.
    missingId: {
      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(id);
      if (navDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout navigationBar = (RelativeLayout) rootView;

      id = R.id.video_fragment_tab_layout;
      // The cast fails with ClassCastException if the view with this id is not a
      // PagerSlidingTabStrip.
      PagerSlidingTabStrip videoFragmentTabLayout =
          (PagerSlidingTabStrip) rootView.findViewById(id);
      if (videoFragmentTabLayout == null) {
        break missingId;
      }

      return new VideoTabNavigationLayoutBinding((RelativeLayout) rootView, navDivider,
          navigationBar, videoFragmentTabLayout);
    }
    // getResourceName turns the id left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
