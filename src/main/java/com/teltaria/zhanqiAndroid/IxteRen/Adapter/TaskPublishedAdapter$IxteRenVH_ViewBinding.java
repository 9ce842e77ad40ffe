/*
 * Binds the views of a platform task row on top of the shared binding. The base constructor runs
 * first and sets the name and gift views. This class then binds the operate button, status text,
 * progress text and progress bar, and sends debounced clicks on the button to OnViewClick. unbind
 * clears these fields and the click listener, then hands off to the base unbind for the shared
 * fields.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskPublishedAdapter$IxteRenVH_ViewBinding extends TaskPublishedAdapter$BaseTaskVH_ViewBinding {
  /**
   * Kept as its own typed reference because the base class's target field is private.
   */
  private TaskPublishedAdapter.IxteRenVH target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View operateView;

  @UiThread
  public TaskPublishedAdapter$IxteRenVH_ViewBinding(final TaskPublishedAdapter.IxteRenVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_operate, "field 'ibOperate' and method 'OnViewClick'");
    target.ibOperate = Utils.castView(view, R.id.ib_operate, "field 'ibOperate'", ImageButton.class);
    operateView = view;
    // Ignores rapid repeat taps, so one tap cannot withdraw or finish the same task twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TaskPublishedAdapter.IxteRenVH target = this.target;
    // This check fires before the base one, so a repeated unbind fails here without touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibOperate = null;
    target.tvStatus = null;
    target.tvProgress = null;
    target.pbTask = null;

    operateView.setOnClickListener(null);
    operateView = null;

    // Called last because the base unbind clears the shared fields and its own target.
    super.unbind();
  }
}
