/*
 * Wires SalvoDisplayLayout's three public view fields to children of a source view, and clears
 * them again on unbind. The one-argument constructor searches the layout itself, and each lookup
 * requires the view to exist with the expected type. unbind nulls every field it set and throws on
 * a second call, since the first call drops the target reference.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class SalvoDisplayLayout_ViewBinding implements Unbinder {
  private SalvoDisplayLayout target;

  @UiThread
  public SalvoDisplayLayout_ViewBinding(SalvoDisplayLayout target) {
    this(target, target);
  }

  @UiThread
  public SalvoDisplayLayout_ViewBinding(SalvoDisplayLayout target, View source) {
    this.target = target;

    target.flSalvoIcon = Utils.findRequiredViewAsType(source, R.id.fl_salvo_icon, "field 'flSalvoIcon'", FrameLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.flAnim = Utils.findRequiredViewAsType(source, R.id.fl_anim, "field 'flAnim'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalvoDisplayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSalvoIcon = null;
    target.tvCountdown = null;
    target.flAnim = null;
  }
}
