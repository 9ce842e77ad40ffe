/*
 * Fills the tab strip and divider fields of ESportFragment's tab navigation holder from the
 * inflated source view, and clears them on unbind. A missing id or wrong type throws at bind time;
 * the target is nulled before the fields, so only the first unbind succeeds.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public class ESportFragment$ESportViewStub_ViewBinding implements Unbinder {
  private ESportFragment.ESportViewStub target;

  @UiThread
  public ESportFragment$ESportViewStub_ViewBinding(ESportFragment.ESportViewStub target,
      View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.esport_fragment_tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.nav_divider = Utils.findRequiredView(source, R.id.nav_divider, "field 'nav_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportFragment.ESportViewStub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.nav_divider = null;
  }
}
