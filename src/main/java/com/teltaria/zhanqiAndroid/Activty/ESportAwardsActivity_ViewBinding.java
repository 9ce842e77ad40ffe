/*
 * Connects ESportAwardsActivity's annotated view fields and back-button click to views found by
 * id, and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, and the two-argument one searches any given root.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class ESportAwardsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private ESportAwardsActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View navigationBackView;

  @UiThread
  public ESportAwardsActivity_ViewBinding(ESportAwardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportAwardsActivity_ViewBinding(final ESportAwardsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field or method in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // The back button is both a bound field and a click target, so it is fetched as a plain View
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    navigationBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvRank = Utils.findRequiredViewAsType(source, R.id.rcv_rank, "field 'rcvRank'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportAwardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.loadingView = null;
    target.rcvRank = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
