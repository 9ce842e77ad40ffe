/*
 * Butter Knife binding for FuncHolder: the constructor looks up the required tv_func_item TextView
 * and stores it in the holder, and unbind clears it.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class MoreFuncDialog$FuncAdapter$FuncHolder_ViewBinding implements Unbinder {
  private MoreFuncDialog.FuncAdapter.FuncHolder target;

  @UiThread
  public MoreFuncDialog$FuncAdapter$FuncHolder_ViewBinding(MoreFuncDialog.FuncAdapter.FuncHolder target,
      View source) {
    this.target = target;

    target.tvFuncItem = Utils.findRequiredViewAsType(source, R.id.tv_func_item, "field 'tvFuncItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFuncDialog.FuncAdapter.FuncHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFuncItem = null;
  }
}
