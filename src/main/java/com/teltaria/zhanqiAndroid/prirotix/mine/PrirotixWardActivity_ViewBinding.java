/*
 * Binds PrirotixWardActivity's back button, tab strip and pager from a root view, and routes
 * debounced back clicks to onBack. Only the back button gets a listener, so it alone is kept in a
 * field for unbind to detach.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the back button, tab strip and pager of PrirotixWardActivity; unbind reverses it.
 */
public class PrirotixWardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  private PrirotixWardActivity target;

  private View ivBackView;

  @UiThread
  public PrirotixWardActivity_ViewBinding(PrirotixWardActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixWardActivity_ViewBinding(final PrirotixWardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.ward_tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    // findRequiredViewAsType fails if vp_container is missing or is not a BanSlideViewPager.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", BanSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWardActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTabStrip = null;
    target.vpContainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
