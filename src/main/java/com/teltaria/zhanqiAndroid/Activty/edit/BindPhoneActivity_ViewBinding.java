/*
 * Connects BindPhoneActivity to its layout: it looks up the two CodeEditLayouts and the verify
 * button by id and stores them in the activity's public fields. It also routes clicks on the
 * verify and back views to the activity's onClick. unbind reverses all of this and may be called
 * only once.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View bindPhoneBackView;

  private View bindPhoneVerifyView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong type, so layout changes fail
    // here at once.
    target.phoneNumEditLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_mobile_edit_layout, "field 'phoneNumEditLayout'", CodeEditLayout.class);
    target.vCodeEditLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_code_edit_layout, "field 'vCodeEditLayout'", CodeEditLayout.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_verify, "field 'bindPhoneVerify' and method 'onClick'");
    target.bindPhoneVerify = Utils.castView(view, R.id.bind_phone_verify, "field 'bindPhoneVerify'", Button.class);
    bindPhoneVerifyView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on verify submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_back, "method 'onClick'");
    bindPhoneBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEditLayout = null;
    target.vCodeEditLayout = null;
    target.bindPhoneVerify = null;

    // Detaching the listeners and dropping the views keeps the released binding from holding the
    // activity.
    bindPhoneVerifyView.setOnClickListener(null);
    bindPhoneVerifyView = null;
    bindPhoneBackView.setOnClickListener(null);
    bindPhoneBackView = null;
  }
}
