/*
 * Binds and unbinds the medal row holder of the wealth-level screen: the constructor stores the
 * required fi_icon view as an ImageView in the holder's fiIcon, and unbind clears it.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class PrirotixWealthLevelActivity$LevelMedalAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PrirotixWealthLevelActivity.LevelMedalAdapter.ItemHolder target;

  @UiThread
  public PrirotixWealthLevelActivity$LevelMedalAdapter$ItemHolder_ViewBinding(
      PrirotixWealthLevelActivity.LevelMedalAdapter.ItemHolder target, View source) {
    this.target = target;

    target.fiIcon = Utils.findRequiredViewAsType(source, R.id.fi_icon, "field 'fiIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWealthLevelActivity.LevelMedalAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the field is cleared, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.fiIcon = null;
  }
}
