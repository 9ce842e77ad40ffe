/*
 * Copies three views from a YuleFragment's inflated layout into its annotated fields, and unbind
 * later sets those fields back to null.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public class YuleFragment_ViewBinding implements Unbinder {
  private YuleFragment target;

  @UiThread
  public YuleFragment_ViewBinding(YuleFragment target, View source) {
    this.target = target;

    target.navDivider = Utils.findRequiredView(source, R.id.nav_divider, "field 'navDivider'");
    // The class argument is checked against the found view, so a view of another type under this
    // id fails with the quoted field name.
    target.yuleTabLayout = Utils.findRequiredViewAsType(source, R.id.yule_fragment_tab_layout, "field 'yuleTabLayout'", PagerSlidingTabStrip.class);
    target.yuleChildViewPager = Utils.findRequiredViewAsType(source, R.id.yule_fragment_child_view_pager, "field 'yuleChildViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuleFragment target = this.target;
    // Clearing target first means a second unbind call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navDivider = null;
    target.yuleTabLayout = null;
    target.yuleChildViewPager = null;
  }
}
