/*
 * Extends the base invite binding for the active row by adding the countdown label and the accept
 * and refuse buttons. Each button view is stored twice: in the holder field, and in a private
 * field here. Its clicks pass through a debouncing listener to onAccept or onRefuse. unbind clears
 * the holder fields, detaches both listeners, and then lets the base binding clear the shared
 * fields.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;

public class TaskInviteAdapter$TaskInviteVH_ViewBinding extends TaskInviteAdapter$BaseTaskInviteVH_ViewBinding {
  private TaskInviteAdapter.TaskInviteVH target;

  private View acceptView;

  private View refuseView;

  @UiThread
  public TaskInviteAdapter$TaskInviteVH_ViewBinding(final TaskInviteAdapter.TaskInviteVH target,
      View source) {
    super(target, source);

    this.target = target;

    // The countdown label is only displayed, so it gets a field but no listener.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_accept, "field 'ibAccept' and method 'onAccept'");
    target.ibAccept = Utils.castView(view, R.id.ib_accept, "field 'ibAccept'", ImageButton.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    // The local view variable is reused here; the accept view has already been saved in
    // acceptView.
    view = Utils.findRequiredView(source, R.id.ib_refuse, "field 'ibRefuse' and method 'onRefuse'");
    target.ibRefuse = Utils.castView(view, R.id.ib_refuse, "field 'ibRefuse'", ImageButton.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuse();
      }
    });
  }

  @Override
  public void unbind() {
    TaskInviteAdapter.TaskInviteVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountdown = null;
    target.ibAccept = null;
    target.ibRefuse = null;

    // Each saved view loses its listener, so the holder's handlers can no longer be reached from
    // those buttons.
    acceptView.setOnClickListener(null);
    acceptView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;

    // Must stay last: after the base unbind clears the shared fields, the holder has no bindings
    // left.
    super.unbind();
  }
}
