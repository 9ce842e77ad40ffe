/*
 * Wires SettingFloatWindow's annotated view fields. Each field is found by its id under a root
 * view and cast to its declared type. unbind clears the same fields and can run only once per
 * binding.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class SettingFloatWindow_ViewBinding implements Unbinder {
  private SettingFloatWindow target;

  @UiThread
  public SettingFloatWindow_ViewBinding(SettingFloatWindow target) {
    // When no root is given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFloatWindow_ViewBinding(SettingFloatWindow target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, and the quoted field name
    // is used in the error message.
    target.settingFloatwindowBack = Utils.findRequiredViewAsType(source, R.id.setting_floatwindow_back, "field 'settingFloatwindowBack'", ImageView.class);
    target.sizeSmall = Utils.findRequiredViewAsType(source, R.id.size_small, "field 'sizeSmall'", TextView.class);
    target.sizeDefault = Utils.findRequiredViewAsType(source, R.id.size_default, "field 'sizeDefault'", TextView.class);
    target.sizeBig = Utils.findRequiredViewAsType(source, R.id.size_big, "field 'sizeBig'", TextView.class);
    target.settingFloatwindowSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.setting_floatwindow_size_seekbar, "field 'settingFloatwindowSizeSeekbar'", SeekBar.class);
    target.settingFloatwindowPreview = Utils.findRequiredViewAsType(source, R.id.setting_floatwindow_preview, "field 'settingFloatwindowPreview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFloatWindow target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding does not keep
    // the activity alive.
    this.target = null;

    target.settingFloatwindowBack = null;
    target.sizeSmall = null;
    target.sizeDefault = null;
    target.sizeBig = null;
    target.settingFloatwindowSizeSeekbar = null;
    target.settingFloatwindowPreview = null;
  }
}
