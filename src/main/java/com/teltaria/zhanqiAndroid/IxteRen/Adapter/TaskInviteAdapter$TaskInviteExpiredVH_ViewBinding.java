/*
 * Extends the base invite binding for the expired row. After the shared fields are set, it finds
 * the delete button, stores it in the holder and routes its clicks to onDelete. unbind undoes this
 * layer and then hands over to the base unbind.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;

public class TaskInviteAdapter$TaskInviteExpiredVH_ViewBinding extends TaskInviteAdapter$BaseTaskInviteVH_ViewBinding {
  private TaskInviteAdapter.TaskInviteExpiredVH target;

  /**
   * Kept so unbind can detach the click listener after the holder's own field has been nulled.
   */
  private View deleteView;

  @UiThread
  public TaskInviteAdapter$TaskInviteExpiredVH_ViewBinding(
      final TaskInviteAdapter.TaskInviteExpiredVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'ibDelete' and method 'onDelete'");
    target.ibDelete = Utils.castView(view, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
    deleteView = view;
    // The debouncing listener drops rapid repeated taps, so one press gives one onDelete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    TaskInviteAdapter.TaskInviteExpiredVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    // Called last, so the shared base fields are cleared after this layer; the base has its own
    // target and its own check for a repeated unbind.
    super.unbind();
  }
}
