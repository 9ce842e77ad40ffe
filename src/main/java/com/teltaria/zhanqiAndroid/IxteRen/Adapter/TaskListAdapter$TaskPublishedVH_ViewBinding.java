/*
 * Adds the rank label of a published task row on top of the base task binding, and clears it in
 * unbind before delegating to the base unbind.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.teltaria.zhanqiAndroid.R;

public class TaskListAdapter$TaskPublishedVH_ViewBinding extends TaskListAdapter$BaseTaskVH_ViewBinding {
  private TaskListAdapter.TaskPublishedVH target;

  @UiThread
  public TaskListAdapter$TaskPublishedVH_ViewBinding(TaskListAdapter.TaskPublishedVH target,
      View source) {
    super(target, source);

    this.target = target;

    // Only a field is bound here; published rows react to no clicks.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListAdapter.TaskPublishedVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;

    // Runs after this layer is cleared, so the base fields are cleared last.
    super.unbind();
  }
}
