/*
 * Binds RoomMatchScheduleFragment's web view from the inflated layout, throwing if R.id.wv_content
 * is missing or not a ZhanqiWebView. unbind nulls the field, and a second call throws once target
 * has been cleared.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;

public class RoomMatchScheduleFragment_ViewBinding implements Unbinder {
  private RoomMatchScheduleFragment target;

  @UiThread
  public RoomMatchScheduleFragment_ViewBinding(RoomMatchScheduleFragment target, View source) {
    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", ZhanqiWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMatchScheduleFragment target = this.target;
    // Because target is cleared here, calling unbind again throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
  }
}
