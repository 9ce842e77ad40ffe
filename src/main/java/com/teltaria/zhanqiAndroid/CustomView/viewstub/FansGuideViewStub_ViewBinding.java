/*
 * Binds FansGuideViewStub's medal and condition text views by id and type. It attaches debounced
 * click listeners that call entryFanPrivilegePage and onTobeFansClick. unbind undoes both and
 * works once only.
 */
package com.teltaria.zhanqiAndroid.CustomView.viewstub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.zhanqiAndroid.R;

public class FansGuideViewStub_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind, which nulls it so that a second call can be detected.
   */
  private FansGuideViewStub target;

  /**
   * Kept only so that unbind can remove the click listener from the privilege view.
   */
  private View viewFanPrivilege;

  private View viewTobeFans;

  @UiThread
  public FansGuideViewStub_ViewBinding(final FansGuideViewStub target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here at bind time, with the quoted field
    // name in the message.
    target.tvFanMedal = Utils.findRequiredViewAsType(source, R.id.tv_fan_medal, "field 'tvFanMedal'", SimpleDraweeSpanTextView.class);
    target.tvTobeFansCondition = Utils.findRequiredViewAsType(source, R.id.tv_tobe_fans_condition, "field 'tvTobeFansCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_privilege, "method 'entryFanPrivilegePage'");
    viewFanPrivilege = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // start the privilege page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryFanPrivilegePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tobe_fans, "method 'onTobeFansClick'");
    viewTobeFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTobeFansClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansGuideViewStub target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFanMedal = null;
    target.tvTobeFansCondition = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    viewFanPrivilege.setOnClickListener(null);
    viewFanPrivilege = null;
    viewTobeFans.setOnClickListener(null);
    viewTobeFans = null;
  }
}
