/*
 * Connects a BaseTaskInviteVH holder to the views of an inflated invite row, and later disconnects
 * it. The constructor looks up each required child of source by id, checks its type and stores it
 * in the matching public field of the holder; unbind sets those fields back to null. The
 * expired-row and active-row bindings call this constructor first and this unbind last.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class TaskInviteAdapter$BaseTaskInviteVH_ViewBinding implements Unbinder {
  private TaskInviteAdapter.BaseTaskInviteVH target;

  @UiThread
  public TaskInviteAdapter$BaseTaskInviteVH_ViewBinding(TaskInviteAdapter.BaseTaskInviteVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", FrescoImage.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInviteAdapter.BaseTaskInviteVH target = this.target;
    // Because target is cleared just below, a second unbind throws here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskName = null;
    target.ivGift = null;
    target.tvGiftNum = null;
    target.tvNickname = null;
  }
}
