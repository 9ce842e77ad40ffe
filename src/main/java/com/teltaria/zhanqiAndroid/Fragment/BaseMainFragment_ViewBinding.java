/*
 * Binds BaseMainFragment's pager, tab-bar stub and divider from its root view, and clears them
 * again on unbind. The tab strip and nav divider are not bound here, because they come from the
 * stub that setupViews inflates later.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class BaseMainFragment_ViewBinding implements Unbinder {
  private BaseMainFragment target;

  @UiThread
  public BaseMainFragment_ViewBinding(BaseMainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, so the layout from
    // getLayoutResId must contain all three.
    target.vsTabLayout = Utils.findRequiredViewAsType(source, R.id.vs_tab_nav, "field 'vsTabLayout'", ViewStub.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainFragment target = this.target;
    // Calling unbind twice throws; the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsTabLayout = null;
    target.vpContainer = null;
    target.divider = null;
  }
}
