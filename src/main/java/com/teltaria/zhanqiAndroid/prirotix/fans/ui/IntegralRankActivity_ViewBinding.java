/*
 * Wires IntegralRankActivity's tab layout, pager and loading view from a source view, and routes
 * iv_back clicks to onViewClicked through a debouncing listener. unbind clears the three fields
 * and the click listener and releases the activity.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class IntegralRankActivity_ViewBinding implements Unbinder {
  private IntegralRankActivity target;

  private View backView;

  @UiThread
  public IntegralRankActivity_ViewBinding(IntegralRankActivity target) {
    // When only the activity is given, its window decor view serves as the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRankActivity_ViewBinding(final IntegralRankActivity target, View source) {
    this.target = target;

    target.rankTab = Utils.findRequiredViewAsType(source, R.id.rank_tab, "field 'rankTab'", SlidingTabLayout.class);
    target.vpRankList = Utils.findRequiredViewAsType(source, R.id.vp_rank_list, "field 'vpRankList'", ViewPager.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so that unbind can detach its listener, which holds a reference to the
    // activity.
    backView = view;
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
    IntegralRankActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankTab = null;
    target.vpRankList = null;
    target.loadingView = null;

    // Removing the listener breaks the view's link to the activity before the view reference is
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
