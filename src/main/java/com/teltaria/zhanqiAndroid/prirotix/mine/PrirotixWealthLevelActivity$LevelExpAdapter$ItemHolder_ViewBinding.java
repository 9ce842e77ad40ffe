/*
 * Binds and unbinds the exp row holder of the wealth-level screen: the constructor looks up the
 * required tv_exp view in the row and stores it in the holder's tvExp, and unbind clears that
 * field once.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class PrirotixWealthLevelActivity$LevelExpAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PrirotixWealthLevelActivity.LevelExpAdapter.ItemHolder target;

  @UiThread
  public PrirotixWealthLevelActivity$LevelExpAdapter$ItemHolder_ViewBinding(
      PrirotixWealthLevelActivity.LevelExpAdapter.ItemHolder target, View source) {
    this.target = target;

    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWealthLevelActivity.LevelExpAdapter.ItemHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExp = null;
  }
}
