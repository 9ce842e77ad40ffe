/*
 * Copies four views from a VideoFragment's inflated layout into its fields, and unbind later sets
 * those fields back to null.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.navigationBar = Utils.a(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    // The quoted field name goes into the error message when the view id is absent from the
    // layout.
    target.navDivider = Utils.findRequiredView(source, R.id.nav_divider, "field 'navDivider'");
    target.videoTabLayout = Utils.a(source, R.id.video_fragment_tab_layout, "field 'videoTabLayout'", PagerSlidingTabStrip.class);
    target.videoChildViewPager = Utils.a(source, R.id.video_fragment_child_view_pager, "field 'videoChildViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.navDivider = null;
    target.videoTabLayout = null;
    target.videoChildViewPager = null;
  }
}
