/*
 * Connects CouponListActivity to its layout in the ButterKnife style. It fills the three view
 * fields, routes clicks on the instruction text to onClickCouponInstruction, and unbind later
 * clears both the fields and the click listener.
 */
package com.teltaria.xplay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View viewTvCouponInstruction;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails right at bind time.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvCoupons = Utils.findRequiredViewAsType(source, R.id.rcv_coupons, "field 'rcvCoupons'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_instruction, "method 'onClickCouponInstruction'");
    viewTvCouponInstruction = view;
    // The debouncing listener drops quick repeat taps, so the help page is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCouponInstruction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rcvCoupons = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference back to the activity.
    viewTvCouponInstruction.setOnClickListener(null);
    viewTvCouponInstruction = null;
  }
}
