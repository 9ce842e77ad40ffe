/*
 * Assigns ShareView's rv_share from a required child of the source view, and clears it on unbind.
 * Calling unbind a second time throws IllegalStateException, because the first call drops the
 * target.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  @UiThread
  public ShareView_ViewBinding(ShareView target) {
    this(target, target);
  }

  @UiThread
  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    target.rv_share = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rv_share'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_share = null;
  }
}
