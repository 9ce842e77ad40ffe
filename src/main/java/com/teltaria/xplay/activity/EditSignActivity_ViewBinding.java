/*
 * Binds EditSignActivity's four view fields and its two click handlers in the ButterKnife style.
 * The back and submit views are kept in private fields, so unbind can detach their listeners after
 * clearing the activity's references.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class EditSignActivity_ViewBinding implements Unbinder {
  private EditSignActivity target;

  private View viewIvEditSignBack;

  private View viewIvEditSignSubmit;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignActivity_ViewBinding(final EditSignActivity target, View source) {
    this.target = target;

    View view;
    // Back and submit are each both a field and a click target. So each is found once as a plain
    // View, cast for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_sign_back, "field 'ivEditSignBack' and method 'onClickBack'");
    target.ivEditSignBack = Utils.castView(view, R.id.iv_edit_sign_back, "field 'ivEditSignBack'", ImageView.class);
    viewIvEditSignBack = view;
    // The debouncing listener ignores quick repeat taps, so one double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_sign_submit, "field 'ivEditSignSubmit' and method 'onClickSubmit'");
    target.ivEditSignSubmit = Utils.castView(view, R.id.iv_edit_sign_submit, "field 'ivEditSignSubmit'", TextView.class);
    viewIvEditSignSubmit = view;
    // Debouncing here keeps a quick double tap from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // These two views only fill fields, so they are typed directly, and a missing or wrongly typed
    // view throws at bind time.
    target.etSignEdit = Utils.findRequiredViewAsType(source, R.id.et_sign_edit, "field 'etSignEdit'", EditText.class);
    target.ivEditSignLength = Utils.findRequiredViewAsType(source, R.id.iv_edit_sign_length, "field 'ivEditSignLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditSignBack = null;
    target.ivEditSignSubmit = null;
    target.etSignEdit = null;
    target.ivEditSignLength = null;

    // The listeners are cleared before the view fields are nulled, so the views no longer hold the
    // activity through their click handlers.
    viewIvEditSignBack.setOnClickListener(null);
    viewIvEditSignBack = null;
    viewIvEditSignSubmit.setOnClickListener(null);
    viewIvEditSignSubmit = null;
  }
}
