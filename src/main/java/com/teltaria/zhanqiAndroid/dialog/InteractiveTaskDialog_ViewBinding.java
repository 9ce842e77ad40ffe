/*
 * Attaches the dialog's RecyclerView from the inflated root to InteractiveTaskDialog.rcvFunc, and
 * clears it on unbind. onDestroyView calls that unbind, so rcvFunc stays null until the next
 * onCreateView binds again.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class InteractiveTaskDialog_ViewBinding implements Unbinder {
  private InteractiveTaskDialog target;

  @UiThread
  public InteractiveTaskDialog_ViewBinding(InteractiveTaskDialog target, View source) {
    this.target = target;

    target.rcvFunc = Utils.findRequiredViewAsType(source, R.id.rcv_func, "field 'rcvFunc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFunc = null;
  }
}
