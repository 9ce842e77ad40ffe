/*
 * Binds AnchorMomentsFragment's list, refresh layout, back-to-top view and loading view by id. It
 * attaches a debounced click listener on the back-to-top view that calls onBackToTopClick. unbind
 * clears these fields and the listener, and it throws if it is called twice.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class AnchorMomentsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private AnchorMomentsFragment target;

  /**
   * Kept so that unbind can detach the click listener after target.backToTopView has been cleared.
   */
  private View viewBackToTop;

  @UiThread
  public AnchorMomentsFragment_ViewBinding(final AnchorMomentsFragment target, View source) {
    this.target = target;

    View view;
    target.rcvAnchorMoments = Utils.findRequiredViewAsType(source, R.id.rcv_anchor_moments, "field 'rcvAnchorMoments'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    // A single lookup supplies both the backToTopView field and the click target, and it throws if
    // cv_back_to_top is missing.
    view = Utils.findRequiredView(source, R.id.cv_back_to_top, "field 'backToTopView' and method 'onBackToTopClick'");
    target.backToTopView = view;
    viewBackToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToTopClick();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorMomentsFragment target = this.target;
    // A repeat call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAnchorMoments = null;
    target.refreshLayout = null;
    target.backToTopView = null;
    target.loadingView = null;

    // Removing the listener drops the reference from the view back to the fragment.
    viewBackToTop.setOnClickListener(null);
    viewBackToTop = null;
  }
}
