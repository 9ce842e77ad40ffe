/*
 * Binds PrirotixFollowsActivity's back button, follow-count text, list, loading view and refresh
 * layout to views found under a root view, and sends back clicks to onBack. The one-argument
 * constructor uses the activity window's decor view as that root. Each required lookup fails if
 * the layout lacks the id or the view has another type. unbind first clears target, so a second
 * call throws IllegalStateException. It then nulls all five fields and removes the back view's
 * click listener.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixFollowsActivity_ViewBinding implements Unbinder {
  private PrirotixFollowsActivity target;

  /**
   * Held only so that unbind can detach the click listener it sets below.
   */
  private View backView;

  @UiThread
  public PrirotixFollowsActivity_ViewBinding(PrirotixFollowsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixFollowsActivity_ViewBinding(final PrirotixFollowsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onBack, and
    // so finish, once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tvFollowsCount = Utils.findRequiredViewAsType(source, R.id.tv_follows_count, "field 'tvFollowsCount'", TextView.class);
    target.rcvFollowsList = Utils.findRequiredViewAsType(source, R.id.rcv_follows_list, "field 'rcvFollowsList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PrirotixFollowsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvFollowsCount = null;
    target.rcvFollowsList = null;
    target.loadingView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
