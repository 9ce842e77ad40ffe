/*
 * Assigns RequestRefundActivity's spinner and description field. The cancel and submit buttons are
 * routed to onClickCancel and onClickSubmit through debouncing listeners, which ignore rapid
 * repeat clicks. The button views are stored so unbind can remove their listeners. unbind clears
 * every reference and throws if it is called a second time.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestRefundActivity_ViewBinding implements Unbinder {
  private RequestRefundActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; submitButton is kept for the same
   * reason.
   */
  private View cancelButton;

  private View submitButton;

  @UiThread
  public RequestRefundActivity_ViewBinding(RequestRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestRefundActivity_ViewBinding(final RequestRefundActivity target, View source) {
    this.target = target;

    target.spReason = Utils.findRequiredViewAsType(source, R.id.sp_reason, "field 'spReason'", Spinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spReason = null;
    target.etDescription = null;

    // Removing the listeners means a stray click after unbinding cannot reach the activity through
    // this object.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
