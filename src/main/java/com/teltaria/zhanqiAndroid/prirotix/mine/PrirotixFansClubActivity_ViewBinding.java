/*
 * Binds PrirotixFansClubActivity's view fields to views found under a root view and routes
 * back-button clicks to onBack. unbind undoes all of this. The one-argument constructor uses the
 * activity window's decor view as the root. Each required lookup fails if the layout lacks the id
 * or the view has another type. unbind clears target first, so a second call throws
 * IllegalStateException; it then nulls every bound field and detaches the click listener.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixFansClubActivity_ViewBinding implements Unbinder {
  private PrirotixFansClubActivity target;

  /**
   * Kept so that unbind can remove the listener from the back view.
   */
  private View clickView;

  @UiThread
  public PrirotixFansClubActivity_ViewBinding(PrirotixFansClubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixFansClubActivity_ViewBinding(final PrirotixFansClubActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickView = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks before onBack
    // runs.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.rcvFansClubList = Utils.findRequiredViewAsType(source, R.id.rcv_fans_club_list, "field 'rcvFansClubList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PrirotixFansClubActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.rcvFansClubList = null;
    target.loadingView = null;
    target.refreshLayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
