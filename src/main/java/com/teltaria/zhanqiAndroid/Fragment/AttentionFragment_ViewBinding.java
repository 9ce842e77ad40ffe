/*
 * Binds AttentionFragment's views from the inflated layout and attaches the manage-button click
 * handler. unbind later clears these references. The constructor must run on the UI thread with
 * the fragment's root view, and unbind may be called only once.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttentionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check then marks the bindings as already cleared.
   */
  private AttentionFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View attentionManagerView;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from source or the view has the wrong type, naming
    // the field in the message.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.attention_fragment_tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.navDivider = Utils.findRequiredView(source, R.id.nav_divider, "field 'navDivider'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.ib_attention_manager, "method 'onAttentionManagerClick'");
    attentionManagerView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens a
    // single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttentionManagerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind fails loudly rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.vpContainer = null;
    target.navDivider = null;
    target.divider = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    attentionManagerView.setOnClickListener(null);
    attentionManagerView = null;
  }
}
