package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

public class TaskInviteDialog_ViewBinding implements Unbinder {
  public TaskInviteDialog target;

  public View acceptPromptView;

  public View thresholdSettingsView;

  public View backView;

  @UiThread
  public TaskInviteDialog_ViewBinding(TaskInviteDialog target, View source) {
    this.target = target;

    target.rvInviteTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_invite_task, "field 'rvInviteTask'", RecyclerView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_accept_prompt, "field 'rlAcceptPrompt' and method 'startPlay'");
    target.rlAcceptPrompt = butterknife.internal.Utils.castView(view, R.id.rl_accept_prompt, "field 'rlAcceptPrompt'", RelativeLayout.class);
    acceptPromptView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlay();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_task_threshold_settings, "method 'showSettingsPM'");
    thresholdSettingsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettingsPM(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ic_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    }

  @Override
  @CallSuper
  public void unbind() {
    TaskInviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInviteTask = null;
    target.rlAcceptPrompt = null;

    acceptPromptView.setOnClickListener(null);
    acceptPromptView = null;
    thresholdSettingsView.setOnClickListener(null);
    thresholdSettingsView = null;
    backView.setOnClickListener(null);
    backView = null;
      }
}
