/*
 * Binds RichManAnimView's Lottie field for ButterKnife: the constructor finds view_lottie_anim in
 * the source view and assigns it, failing when it is missing or of another type. unbind clears the
 * field, and a second unbind throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.zhanqiAndroid.R;

public class RichManAnimView_ViewBinding implements Unbinder {
  private RichManAnimView target;

  @UiThread
  public RichManAnimView_ViewBinding(RichManAnimView target) {
    this(target, target);
  }

  @UiThread
  public RichManAnimView_ViewBinding(RichManAnimView target, View source) {
    this.target = target;

    target.viewLottieAnim = Utils.findRequiredViewAsType(source, R.id.view_lottie_anim, "field 'viewLottieAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichManAnimView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLottieAnim = null;
  }
}
