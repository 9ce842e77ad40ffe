/*
 * Connects a BaseTaskVH holder to the gift image, gift count and task name views of a task row.
 * Each view is looked up by id in source and stored in its holder field, and unbind sets those
 * fields back to null. The published and unpublished bindings build on this one, calling its
 * constructor first and its unbind last.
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

public class TaskListAdapter$BaseTaskVH_ViewBinding implements Unbinder {
  private TaskListAdapter.BaseTaskVH target;

  @UiThread
  public TaskListAdapter$BaseTaskVH_ViewBinding(TaskListAdapter.BaseTaskVH target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with an error that names the field.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", FrescoImage.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.BaseTaskVH target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvGiftNum = null;
    target.tvTaskName = null;
  }
}
