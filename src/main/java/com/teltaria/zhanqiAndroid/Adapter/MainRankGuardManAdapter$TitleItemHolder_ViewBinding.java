/*
 * Binds a MainRankGuardManAdapter.TitleItemHolder to the title card's avatar image, name text and
 * level image. The constructor finds each view by id in the source view and assigns it. unbind
 * drops the holder reference and nulls those three fields.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class MainRankGuardManAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private MainRankGuardManAdapter.TitleItemHolder target;

  @UiThread
  public MainRankGuardManAdapter$TitleItemHolder_ViewBinding(
      MainRankGuardManAdapter.TitleItemHolder target, View source) {
    this.target = target;

    target.fciAvator = Utils.findRequiredViewAsType(source, R.id.fci_avator, "field 'fciAvator'", FrescoImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankGuardManAdapter.TitleItemHolder target = this.target;
    // Calling unbind after the bindings were cleared throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fciAvator = null;
    target.tvName = null;
    target.ivLevel = null;
  }
}
