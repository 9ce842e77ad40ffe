/*
 * Binds ReportMainActivity's list field, wires the back button to its onViewClicked, and releases
 * both in unbind.
 */
package com.teltaria.zhanqiAndroid.prirotix.report.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportMainActivity_ViewBinding implements Unbinder {
  private ReportMainActivity target;

  private View backView;

  @UiThread
  public ReportMainActivity_ViewBinding(ReportMainActivity target) {
    // Activity form of the binding, which searches the whole window's decor view for the bound
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportMainActivity_ViewBinding(final ReportMainActivity target, View source) {
    this.target = target;

    View view;
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    // The back button is not a field of the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMainActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReport = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
