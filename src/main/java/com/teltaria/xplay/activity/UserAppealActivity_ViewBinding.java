/*
 * Binds UserAppealActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on the submit button and the add-image view to onClickSubmit and onClickAddImage.
 * The one-argument constructor uses the activity's decor view as the root. unbind clears those
 * fields and listeners and works only once; a second call throws IllegalStateException.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class UserAppealActivity_ViewBinding implements Unbinder {
  private UserAppealActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View viewSubmit;

  private View viewAddImage;

  @UiThread
  public UserAppealActivity_ViewBinding(UserAppealActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAppealActivity_ViewBinding(final UserAppealActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.spReason = Utils.findRequiredViewAsType(source, R.id.sp_reason, "field 'spReason'", Spinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // The debouncing listener ignores taps that follow another too closely, so a double tap
    // reaches onClickSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.llUploadImages = Utils.findRequiredViewAsType(source, R.id.ll_upload_images, "field 'llUploadImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onClickAddImage'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddImage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAppealActivity target = this.target;
    // Clearing target first is what makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spReason = null;
    target.etDescription = null;
    target.etMobile = null;
    target.etQQ = null;
    target.btnSubmit = null;
    target.llUploadImages = null;
    target.ivAddImage = null;

    // With the listeners removed, the views no longer call into the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
  }
}
