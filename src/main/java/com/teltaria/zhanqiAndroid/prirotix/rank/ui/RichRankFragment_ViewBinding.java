/*
 * Connects RichRankFragment's fields to views in an inflated layout, routes clicks on the intro
 * label to its onViewClicked, and undoes both in unbind.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RichRankFragment_ViewBinding implements Unbinder {
  private RichRankFragment target;

  private View introView;

  @UiThread
  public RichRankFragment_ViewBinding(final RichRankFragment target, View source) {
    this.target = target;

    View view;
    target.tabRankInside = Utils.findRequiredViewAsType(source, R.id.tab_rank_inside, "field 'tabRankInside'", SlidingTabLayout.class);
    target.vpRankList = Utils.findRequiredViewAsType(source, R.id.vp_rank_list, "field 'vpRankList'", ViewPager.class);
    // The intro label is looked up once and used for both the field and the click handler; if the
    // id is absent, the lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_rank_intro, "field 'tvRankIntro' and method 'onViewClicked'");
    target.tvRankIntro = Utils.castView(view, R.id.tv_rank_intro, "field 'tvRankIntro'", TextView.class);
    introView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one burst
    // of taps opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RichRankFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRankInside = null;
    target.vpRankList = null;
    target.tvRankIntro = null;

    // Removing the listener drops its reference to the fragment.
    introView.setOnClickListener(null);
    introView = null;
  }
}
