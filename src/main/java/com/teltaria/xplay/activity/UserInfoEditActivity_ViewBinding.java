/*
 * Binds UserInfoEditActivity's view fields to the views with matching ids under a root view.
 * Clicks on the back icon, the cover row and the signature row go to onBack, onClickEditCover and
 * onClickEditSign. Without a root, the activity's decor view is used. unbind clears the fields and
 * listeners once and throws IllegalStateException if it is called again.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View viewEditBack;

  private View viewEditCover;

  private View viewEditSign;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // The decor view is the top of the activity's window, so every id in its layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent; the quoted text names the field and handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_edit_back, "field 'ivEditBack' and method 'onBack'");
    target.ivEditBack = Utils.castView(view, R.id.iv_edit_back, "field 'ivEditBack'", ImageView.class);
    viewEditBack = view;
    // The debouncing listener ignores taps that follow another too closely, so one tap closes the
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is dropped here.
        target.onBack();
      }
    });
    target.tvEditCoverStatus = Utils.findRequiredViewAsType(source, R.id.tv_edit_cover_status, "field 'tvEditCoverStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_edit_cover, "field 'flEditCover' and method 'onClickEditCover'");
    target.flEditCover = Utils.castView(view, R.id.fl_edit_cover, "field 'flEditCover'", FrameLayout.class);
    viewEditCover = view;
    // Debounced the same way, so a double tap opens the cover editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditCover();
      }
    });
    target.tvEditSign = Utils.findRequiredViewAsType(source, R.id.tv_edit_sign, "field 'tvEditSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_edit_sign, "field 'flEditSign' and method 'onClickEditSign'");
    target.flEditSign = Utils.castView(view, R.id.fl_edit_sign, "field 'flEditSign'", FrameLayout.class);
    viewEditSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditSign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditBack = null;
    target.tvEditCoverStatus = null;
    target.flEditCover = null;
    target.tvEditSign = null;
    target.flEditSign = null;

    // With the listeners removed, the views no longer call into the activity after unbinding.
    viewEditBack.setOnClickListener(null);
    viewEditBack = null;
    viewEditCover.setOnClickListener(null);
    viewEditCover = null;
    viewEditSign.setOnClickListener(null);
    viewEditSign = null;
  }
}
