/*
 * Binds the task settings dialog layout, which has a RelativeLayout root, to typed references for
 * its nine required children. These include the add and publish buttons, the close icon, the
 * button row, the title bar, the task list and three text views. Callers use inflate to build a
 * fresh tree, or bind to wrap one that already exists. bind resolves each ID in turn and returns a
 * binding only when every view is found; otherwise the first absent ID is reported in a
 * NullPointerException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogFragmentTaskSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibAddTask;

  @NonNull
  public final ImageButton ibPublishTask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView tvRulePrompt;

  @NonNull
  public final TextView tvTaskInviteNotice;

  @NonNull
  public final TextView tvTaskSettingsTitle;

  private DialogFragmentTaskSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibAddTask, @NonNull ImageButton ibPublishTask,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBtn, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView taskList, @NonNull TextView tvRulePrompt,
      @NonNull TextView tvTaskInviteNotice, @NonNull TextView tvTaskSettingsTitle) {
    this.rootView = rootView;
    this.ibAddTask = ibAddTask;
    this.ibPublishTask = ibPublishTask;
    this.ivClose = ivClose;
    this.llBtn = llBtn;
    this.rlTitle = rlTitle;
    this.taskList = taskList;
    this.tvRulePrompt = tvRulePrompt;
    this.tvTaskInviteNotice = tvTaskInviteNotice;
    this.tvTaskSettingsTitle = tvTaskSettingsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTaskSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTaskSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is applied manually after inflation rather than passed through. This
    // keeps root as the inflated layout's own root, which bind requires. A null parent with true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_task_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTaskSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every missing-view case. A break skips the
    // constructor call and falls through to the error path with id still holding the failed
    // lookup.
    missingId: {
      id = R.id.ib_add_task;
      ImageButton ibAddTask = rootView.findViewById(id);
      if (ibAddTask == null) {
        break missingId;
      }

      id = R.id.ib_publish_task;
      ImageButton ibPublishTask = rootView.findViewById(id);
      if (ibPublishTask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      // rl_title, task_list and the two notice and title text views use the same ID names as the
      // published-task binding, but this bind searches only under its own rootView.
      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = rootView.findViewById(id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.tv_rule_prompt;
      TextView tvRulePrompt = rootView.findViewById(id);
      if (tvRulePrompt == null) {
        break missingId;
      }

      id = R.id.tv_task_invite_notice;
      TextView tvTaskInviteNotice = rootView.findViewById(id);
      if (tvTaskInviteNotice == null) {
        break missingId;
      }

      id = R.id.tv_task_settings_title;
      TextView tvTaskSettingsTitle = rootView.findViewById(id);
      if (tvTaskSettingsTitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a RelativeLayout; a different root type
      // throws ClassCastException.
      return new DialogFragmentTaskSettingsBinding((RelativeLayout) rootView, ibAddTask,
          ibPublishTask, ivClose, llBtn, rlTitle, taskList, tvRulePrompt, tvTaskInviteNotice,
          tvTaskSettingsTitle);
    }
    // The message carries the resource name of the first ID that was not found, for example the
    // entry for ib_publish_task if only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
