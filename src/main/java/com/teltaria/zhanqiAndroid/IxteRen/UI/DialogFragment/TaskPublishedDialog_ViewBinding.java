/*
 * Binds the views and click handlers of TaskPublishedDialog from a root view, and later releases
 * them. The constructor looks up each required view by id and stores it in the dialog's public
 * fields. It also attaches debouncing click listeners: enterTaskInvitationPage for the notice and
 * the accept prompt, and addTask for the add button. unbind clears those fields and listeners and
 * may run only once.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class TaskPublishedDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a second unbind is detected.
   */
  private TaskPublishedDialog target;

  /**
   * Views that hold listeners are kept so unbind can remove them; iv_add has no field in the
   * dialog, so it is reached only through viewAdd.
   */
  private View viewTaskInviteNotice;

  private View viewAcceptPrompt;

  private View viewAdd;

  @UiThread
  public TaskPublishedDialog_ViewBinding(final TaskPublishedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice' and method 'enterTaskInvitationPage'");
    target.tvTaskInviteNotice = Utils.castView(view, R.id.tv_task_invite_notice, "field 'tvTaskInviteNotice'", TextView.class);
    viewTaskInviteNotice = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then
    // passes the clicked view to the dialog method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterTaskInvitationPage(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_accept_prompt, "field 'rlAcceptPrompt' and method 'enterTaskInvitationPage'");
    target.rlAcceptPrompt = Utils.castView(view, R.id.rl_accept_prompt, "field 'rlAcceptPrompt'", RelativeLayout.class);
    viewAcceptPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterTaskInvitationPage(p0);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", FrescoImage.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    // This id is bound only for its click, so no dialog field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addTask'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and checked first, so a second call throws IllegalStateException instead
    // of clearing twice.
    TaskPublishedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskInviteNotice = null;
    target.rlTitle = null;
    target.taskList = null;
    target.rlAcceptPrompt = null;
    target.ivGift = null;
    target.tvGiftNum = null;

    // Removing the listeners stops clicks from calling into a dialog whose view fields are already
    // null.
    viewTaskInviteNotice.setOnClickListener(null);
    viewTaskInviteNotice = null;
    viewAcceptPrompt.setOnClickListener(null);
    viewAcceptPrompt = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
