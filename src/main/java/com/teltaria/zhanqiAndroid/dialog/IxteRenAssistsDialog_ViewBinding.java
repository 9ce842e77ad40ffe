/*
 * Connects IxteRenAssistsDialog's four view fields to views found by id under a source view, and
 * clears them again in unbind(). Utils.findRequiredViewAsType throws if an id is missing or has
 * the wrong type, quoting the field name in its message.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class IxteRenAssistsDialog_ViewBinding implements Unbinder {
  private IxteRenAssistsDialog target;

  @UiThread
  public IxteRenAssistsDialog_ViewBinding(IxteRenAssistsDialog target, View source) {
    this.target = target;

    target.mTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_dialog_list, "field 'mTaskRecyclerView'", RecyclerView.class);
    target.mInviteView = Utils.findRequiredViewAsType(source, R.id.task_dialog_invite, "field 'mInviteView'", ImageView.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.task_dialog_close, "field 'mCloseView'", ImageView.class);
    target.mNoTaskView = Utils.findRequiredViewAsType(source, R.id.task_dialog_no_task, "field 'mNoTaskView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IxteRenAssistsDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRecyclerView = null;
    target.mInviteView = null;
    target.mCloseView = null;
    target.mNoTaskView = null;
  }
}
