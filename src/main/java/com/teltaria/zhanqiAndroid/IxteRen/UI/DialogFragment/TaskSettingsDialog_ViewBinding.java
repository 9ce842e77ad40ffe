/*
 * Binds the views of TaskSettingsDialog's layout through ButterKnife. The constructor looks up
 * each view by id, stores it in the dialog's field and routes its clicks to a dialog method;
 * unbind reverses this. Every lookup is required, so a view missing from source makes construction
 * throw. unbind may run only once; a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskSettingsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TaskSettingsDialog target;

  /**
   * Each clickable view is also kept here so that unbind can remove its listener after the
   * dialog's field has been cleared.
   */
  private View viewRulePrompt;

  private View viewAddTask;

  private View viewPublishTask;

  private View viewTaskInviteNotice;

  /**
   * The close view has no field on the dialog, so this reference is the only handle for removing
   * its listener.
   */
  private View viewClose;

  @UiThread
  public TaskSettingsDialog_ViewBinding(final TaskSettingsDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message when the id is absent or the
    // view has another type.
    target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule_prompt, "field 'tvRulePrompt' and method 'showRule'");
    target.tvRulePrompt = Utils.castView(view, R.id.tv_rule_prompt, "field 'tvRulePrompt'", TextView.class);
    viewRulePrompt = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls showRule
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_add_task, "field 'ibAddTask' and method 'addTask'");
    target.ibAddTask = Utils.castView(view, R.id.ib_add_task, "field 'ibAddTask'", ImageButton.class);
    viewAddTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_publish_task, "field 'ibPublishTask' and method 'publishTask'");
    target.ibPublishTask = Utils.castView(view, R.id.ib_publish_task, "field 'ibPublishTask'", ImageButton.class);
    viewPublishTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.publishTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice' and method 'enterTaskInvitationPage'");
    target.tvTaskInviteNotice = Utils.castView(view, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice'", TextView.class);
    viewTaskInviteNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterTaskInvitationPage();
      }
    });
    // Bound for its click only, with no field assigned on the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDismissDialog'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskList = null;
    target.tvRulePrompt = null;
    target.ibAddTask = null;
    target.ibPublishTask = null;
    target.tvTaskInviteNotice = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the dialog.
    viewRulePrompt.setOnClickListener(null);
    viewRulePrompt = null;
    viewAddTask.setOnClickListener(null);
    viewAddTask = null;
    viewPublishTask.setOnClickListener(null);
    viewPublishTask = null;
    viewTaskInviteNotice.setOnClickListener(null);
    viewTaskInviteNotice = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
