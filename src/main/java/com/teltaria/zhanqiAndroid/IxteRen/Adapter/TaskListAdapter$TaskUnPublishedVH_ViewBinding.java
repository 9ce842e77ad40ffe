/*
 * Binds an unpublished task row on top of the base task binding: the status checkbox, the whole
 * row and the settings icon. Checked changes on the checkbox go to onChecked, row clicks go to
 * onItemClick, and settings clicks go to onSettingsClick with the icon as the argument. The three
 * views are kept in private fields, so unbind can detach each listener before the base unbind
 * runs.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;

public class TaskListAdapter$TaskUnPublishedVH_ViewBinding extends TaskListAdapter$BaseTaskVH_ViewBinding {
  private TaskListAdapter.TaskUnPublishedVH target;

  private View statusView;

  private View rootView;

  private View settingsView;

  @UiThread
  public TaskListAdapter$TaskUnPublishedVH_ViewBinding(final TaskListAdapter.TaskUnPublishedVH target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_status, "field 'cbStatus' and method 'onChecked'");
    target.cbStatus = Utils.castView(view, R.id.cb_status, "field 'cbStatus'", CheckBox.class);
    statusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked();
      }
    });
    // The row is looked up only for its listener; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onItemClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_settings, "method 'onSettingsClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the settings menu can anchor to it.
        target.onSettingsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListAdapter.TaskUnPublishedVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbStatus = null;

    ((CompoundButton) statusView).setOnCheckedChangeListener(null);
    statusView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    super.unbind();
  }
}
