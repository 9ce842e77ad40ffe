/*
 * Binds the more-functions dialog's views and click handlers to a MoreFuncDialog instance, and
 * unbind() releases them. The constructor fills the dialog's list and three date text fields, then
 * sends clicks on both the container and the close icon to the dialog's onDismiss. It keeps its
 * own references to those two clickable views so that unbind() can detach their listeners later.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class MoreFuncDialog_ViewBinding implements Unbinder {
  private MoreFuncDialog target;

  private View containerView;

  private View closeView;

  @UiThread
  public MoreFuncDialog_ViewBinding(final MoreFuncDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the source layout or the view
    // has another type, so the layout must contain all four views.
    target.rcvFunc = Utils.findRequiredViewAsType(source, R.id.rcv_func, "field 'rcvFunc'", RecyclerView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The container and the close icon share the same onDismiss handler, so tapping either one
    // closes the dialog.
    view = Utils.findRequiredView(source, R.id.cl_container, "method 'onDismiss'");
    containerView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled, so onDismiss does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDismiss'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFuncDialog target = this.target;
    // A second call to unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFunc = null;
    target.tvDay = null;
    target.tvDayOfWeek = null;
    target.tvDate = null;

    // The target has no fields for these views, so the listeners are removed through the
    // references saved in the constructor.
    containerView.setOnClickListener(null);
    containerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
