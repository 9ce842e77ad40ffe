/*
 * Binds the tab layout, pager and loading view of RankMainActivity into its fields and routes taps
 * on the back button to onBackClick. Unbind clears those fields, detaches the click listener and
 * refuses a second call.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.rank.utils.ChildViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankMainActivity_ViewBinding implements Unbinder {
  private RankMainActivity target;

  private View backView;

  @UiThread
  public RankMainActivity_ViewBinding(RankMainActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankMainActivity_ViewBinding(final RankMainActivity target, View source) {
    this.target = target;

    View view;
    target.rankTab = Utils.findRequiredViewAsType(source, R.id.rank_tab, "field 'rankTab'", SlidingTabLayout.class);
    target.rankVp = Utils.findRequiredViewAsType(source, R.id.rank_vp, "field 'rankVp'", ChildViewPager.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so rapid taps reach onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankMainActivity target = this.target;
    // target is cleared right after, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankTab = null;
    target.rankVp = null;
    target.loadingView = null;

    // Detaching the listener stops the back view from keeping the activity reachable through the
    // click lambda.
    backView.setOnClickListener(null);
    backView = null;
  }
}
