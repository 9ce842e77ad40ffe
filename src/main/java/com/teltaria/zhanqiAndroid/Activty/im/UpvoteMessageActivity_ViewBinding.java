/*
 * Connects UpvoteMessageActivity to its layout. The constructor looks up the refresh layout,
 * message list and loading view under the given root and stores them in the activity's fields. It
 * also routes clicks on the back icon to onBackClick through a debouncing listener. unbind
 * reverses this and may be called only once.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class UpvoteMessageActivity_ViewBinding implements Unbinder {
  private UpvoteMessageActivity target;

  private View ivBackView;

  @UiThread
  public UpvoteMessageActivity_ViewBinding(UpvoteMessageActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpvoteMessageActivity_ViewBinding(final UpvoteMessageActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcvMessageList = Utils.findRequiredViewAsType(source, R.id.rcv_message_list, "field 'rcvMessageList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpvoteMessageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvMessageList = null;
    target.loadingView = null;

    // Removing the listener drops the view's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
