/*
 * Fills the dialog's view fields from an inflated layout and releases them again, as a Butter
 * Knife Unbinder. The constructor assigns all sixteen annotated fields by id and type, and unbind
 * sets the same sixteen to null. Unbinding works once per instance, after which the binding keeps
 * no reference to the dialog.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

/**
 * Butter Knife binding for IxteRenAddDialog. Each id here must exist in the dialog layout with
 * the declared view type.
 */
public class IxteRenAddDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are written; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private IxteRenAddDialog target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class,
   * naming the field in the message. Construction is marked for the UI thread.
   */
  @UiThread
  public IxteRenAddDialog_ViewBinding(IxteRenAddDialog target, View source) {
    this.target = target;

    target.mTaskTitle = Utils.findRequiredViewAsType(source, R.id.task_add_title, "field 'mTaskTitle'", TextView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.task_add_gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.task_add_gift_price, "field 'mGiftPrice'", TextView.class);
    target.mMinGiftPrice = Utils.findRequiredViewAsType(source, R.id.task_add_edit_min_price, "field 'mMinGiftPrice'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.task_add_close, "field 'mClose'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.task_add_refresh_name, "field 'mRefresh'", ImageView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.task_add_send, "field 'mSend'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.task_add_back, "field 'mBack'", ImageView.class);
    target.mEditGiftNum = Utils.findRequiredViewAsType(source, R.id.task_add_edit_gift_num, "field 'mEditGiftNum'", EditText.class);
    target.mTaskNameGroup = Utils.findRequiredViewAsType(source, R.id.task_add_chose_name, "field 'mTaskNameGroup'", HotSearchItemViewGroup.class);
    target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_add_gift_recylerview, "field 'mGiftRecyclerView'", RecyclerView.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.task_add_main_view, "field 'mMainView'", LinearLayout.class);
    target.mGiftView = Utils.findRequiredViewAsType(source, R.id.task_add_gift_chose_view, "field 'mGiftView'", LinearLayout.class);
    target.mSelectGift = Utils.findRequiredViewAsType(source, R.id.task_add_edit_gift, "field 'mSelectGift'", RelativeLayout.class);
    target.mEditTaskName = Utils.findRequiredViewAsType(source, R.id.task_add_edit_name, "field 'mEditTaskName'", SuperEditText.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.task_add_rule, "field 'mRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IxteRenAddDialog target = this.target;
    // A second call throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to the old view tree, so any later use of
    // them reads null.
    target.mTaskTitle = null;
    target.mGiftName = null;
    target.mGiftPrice = null;
    target.mMinGiftPrice = null;
    target.mClose = null;
    target.mRefresh = null;
    target.mSend = null;
    target.mBack = null;
    target.mEditGiftNum = null;
    target.mTaskNameGroup = null;
    target.mGiftRecyclerView = null;
    target.mMainView = null;
    target.mGiftView = null;
    target.mSelectGift = null;
    target.mEditTaskName = null;
    target.mRule = null;
  }
}
