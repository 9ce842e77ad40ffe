/*
 * Connects InteractiveMessageActivity to its inflated layout. The constructor looks up the refresh
 * layout, the message list and the loading view by id and assigns them to the activity's public
 * fields. It also routes back-button clicks to onBackClick. unbind clears those fields and the
 * click listener, and a second call throws.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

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

public class InteractiveMessageActivity_ViewBinding implements Unbinder {
  private InteractiveMessageActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewBack;

  @UiThread
  public InteractiveMessageActivity_ViewBinding(InteractiveMessageActivity target) {
    // With only the activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveMessageActivity_ViewBinding(final InteractiveMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent or the view has a different type, naming
    // the field in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcvMessageList = Utils.findRequiredViewAsType(source, R.id.rcv_message_list, "field 'rcvMessageList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before calling onBackClick.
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
    InteractiveMessageActivity target = this.target;
    // target is cleared first, so this check makes a second unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvMessageList = null;
    target.loadingView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
