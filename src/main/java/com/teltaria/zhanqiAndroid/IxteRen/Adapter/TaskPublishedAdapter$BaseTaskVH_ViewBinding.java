/*
 * Binds the task name text and gift image that every task row shares onto a BaseTaskVH, and clears
 * them again. Lookups fail at once if either view is missing or has the wrong type. Subclass
 * bindings call this constructor before binding their own views, and call unbind last.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class TaskPublishedAdapter$BaseTaskVH_ViewBinding implements Unbinder {
  private TaskPublishedAdapter.BaseTaskVH target;

  @UiThread
  public TaskPublishedAdapter$BaseTaskVH_ViewBinding(TaskPublishedAdapter.BaseTaskVH target, View source) {
    this.target = target;

    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", FrescoImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPublishedAdapter.BaseTaskVH target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskName = null;
    target.ivGift = null;
  }
}
