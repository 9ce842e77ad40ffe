/*
 * Binds GuardDredgeLikeGiftBoxView's lavForceground field to the R.id.lav_forceground view found
 * under a source view, and clears it again on unbind. The one-argument constructor uses the target
 * itself as the source.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class GuardDredgeLikeGiftBoxView_ViewBinding implements Unbinder {
  private GuardDredgeLikeGiftBoxView target;

  @UiThread
  public GuardDredgeLikeGiftBoxView_ViewBinding(GuardDredgeLikeGiftBoxView target) {
    this(target, target);
  }

  @UiThread
  public GuardDredgeLikeGiftBoxView_ViewBinding(GuardDredgeLikeGiftBoxView target, View source) {
    this.target = target;

    target.lavForceground = Utils.findRequiredViewAsType(source, R.id.lav_forceground, "field 'lavForceground'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardDredgeLikeGiftBoxView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lavForceground = null;
  }
}
