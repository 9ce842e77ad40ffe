/*
 * Connects a ReportWriteActivity to its layout. The constructor looks up four required views into
 * the activity's fields and sends clicks on the back, modify and submit views to one onViewClicked
 * handler through debouncing listeners. unbind reverses this by clearing the fields and listeners,
 * and it may be called only once.
 */
package com.teltaria.zhanqiAndroid.prirotix.report.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class ReportWriteActivity_ViewBinding implements Unbinder {
  private ReportWriteActivity target;

  private View backView;

  private View submitView;

  private View modifyView;

  @UiThread
  public ReportWriteActivity_ViewBinding(ReportWriteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportWriteActivity_ViewBinding(final ReportWriteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted string
    // names the field or method in that error.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rcvReport = Utils.findRequiredViewAsType(source, R.id.rcv_report, "field 'rcvReport'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops a click that follows another too closely. The clicked view is
    // passed on so onViewClicked can tell the three sources apart.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    modifyView = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    modifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWriteActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.etDetail = null;
    target.tvCount = null;
    target.rcvReport = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
