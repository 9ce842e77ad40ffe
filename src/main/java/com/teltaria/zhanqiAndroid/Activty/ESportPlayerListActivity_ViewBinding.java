/*
 * Connects ESportPlayerListActivity's annotated fields and back-button handler to the views in its
 * layout. The constructor looks up each required view by id and assigns it to the activity field.
 * It also wires a debounced click listener that calls onClickBack. unbind reverses this: it nulls
 * the fields and detaches the listener. It may be called only once per binding.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportPlayerListActivity_ViewBinding implements Unbinder {
  private ESportPlayerListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button after the activity's field
   * has been nulled.
   */
  private View viewNavigationBack;

  @UiThread
  public ESportPlayerListActivity_ViewBinding(ESportPlayerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportPlayerListActivity_ViewBinding(final ESportPlayerListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with a descriptive exception if the layout lacks this id, naming both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    viewNavigationBack = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps triggers
    // onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.rcvPlayers = Utils.findRequiredViewAsType(source, R.id.rcv_players, "field 'rcvPlayers'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportPlayerListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.rcvPlayers = null;
    target.loadingView = null;
    target.refreshLayout = null;

    // Removing the listener drops the listener's reference to the activity held by the view.
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
  }
}
