/*
 * Fills SecurityActivity's view fields from a view tree and wires its click handlers, then clears
 * both on unbind. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. The four items that have @OnClick methods also get a debouncing
 * listener that calls the matching method, and those views are kept here so their listeners can be
 * removed later. unbind works only once: it nulls the target reference first, so a second call
 * throws.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View modifyPasswordView;
  private View resetMobileView;
  private View personalCertView;
  private View cancelAccountView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // When only the activity is given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'entryCheckPhone'");
    target.modifyPassword = Utils.castView(view, R.id.modify_password, "field 'modifyPassword'", ItemView.class);
    // Kept so unbind can detach the listener after the target's fields have been nulled.
    modifyPasswordView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after a handled one, so a
    // double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryCheckPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_mobile, "field 'resetMobile' and method 'entrySelectAuthentication'");
    target.resetMobile = Utils.castView(view, R.id.modify_mobile, "field 'resetMobile'", ItemView.class);
    resetMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entrySelectAuthentication();
      }
    });
    // resetMail, llBack and the two text views get no listener here; SecurityActivity registers
    // listeners for the back button and the email item itself.
    target.resetMail = Utils.findRequiredViewAsType(source, R.id.modify_email, "field 'resetMail'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.personal_certification, "field 'personalCert' and method 'entryRealNameVerified'");
    target.personalCert = Utils.castView(view, R.id.personal_certification, "field 'personalCert'", ItemView.class);
    personalCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryRealNameVerified();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancelAccount' and method 'entryAccountCancellation'");
    target.cancelAccount = Utils.castView(view, R.id.cancel_account, "field 'cancelAccount'", ItemView.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryAccountCancellation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // A null target means unbind already ran; it is cleared right after, so any second call fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvPhoneNum = null;
    target.modifyPassword = null;
    target.resetMobile = null;
    target.resetMail = null;
    target.personalCert = null;
    target.cancelAccount = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // the activity.
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    resetMobileView.setOnClickListener(null);
    resetMobileView = null;
    personalCertView.setOnClickListener(null);
    personalCertView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
