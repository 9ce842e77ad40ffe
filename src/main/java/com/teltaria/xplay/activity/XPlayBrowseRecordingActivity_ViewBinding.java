/*
 * Binds the activity's list, refresh layout and loading view fields, and sends debounced clicks on
 * the right navigation button to onBrowseSettingsClick; unbind clears those fields and that
 * listener.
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

public class XPlayBrowseRecordingActivity_ViewBinding implements Unbinder {
  private XPlayBrowseRecordingActivity target;

  private View rightButtonView;

  @UiThread
  public XPlayBrowseRecordingActivity_ViewBinding(XPlayBrowseRecordingActivity target) {
    // The one-argument form searches the window's decor view, so every bound id must be somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XPlayBrowseRecordingActivity_ViewBinding(final XPlayBrowseRecordingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view has another type, so the layout must
    // contain all three views.
    target.rcvBrowseList = Utils.findRequiredViewAsType(source, R.id.rcv_browse_list, "field 'rcvBrowseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // This view is bound only for its click; rightButtonView is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.ctv_right_button, "method 'onBrowseSettingsClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowseSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayBrowseRecordingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBrowseList = null;
    target.refreshLayout = null;
    target.loadingView = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
