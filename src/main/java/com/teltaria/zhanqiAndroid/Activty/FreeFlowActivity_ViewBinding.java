/*
 * Binds FreeFlowActivity's loading view and list to views found under a source view, and sends
 * debounced taps on the back icon to the activity's onClick. The constructor fills the fields and
 * attaches the listener. unbind clears both and may run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class FreeFlowActivity_ViewBinding implements Unbinder {
  private FreeFlowActivity target;

  private View backView;

  @UiThread
  public FreeFlowActivity_ViewBinding(FreeFlowActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeFlowActivity_ViewBinding(final FreeFlowActivity target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mContentView'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeFlowActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mContentView = null;

    // Removing the listener lets go of the anonymous class, which holds a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
