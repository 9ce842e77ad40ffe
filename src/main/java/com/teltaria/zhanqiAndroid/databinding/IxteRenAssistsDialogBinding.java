/*
 * Binds the five child views of the anchor_task_assists_dialog layout, under a FrameLayout root,
 * to typed public final fields. The inflate overloads inflate that layout and hand its root to
 * bind. bind checks each id in order, throws naming the first missing one, and otherwise builds
 * the binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class IxteRenAssistsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView taskDialogClose;

  @NonNull
  public final ImageView taskDialogInvite;

  @NonNull
  public final RecyclerView taskDialogList;

  @NonNull
  public final ImageView taskDialogNoTask;

  @NonNull
  public final TextView taskDialogTitle;

  /**
   * Only assigns fields; bind has null-checked every argument before this runs.
   */
  private IxteRenAssistsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView taskDialogClose, @NonNull ImageView taskDialogInvite,
      @NonNull RecyclerView taskDialogList, @NonNull ImageView taskDialogNoTask,
      @NonNull TextView taskDialogTitle) {
    this.rootView = rootView;
    this.taskDialogClose = taskDialogClose;
    this.taskDialogInvite = taskDialogInvite;
    this.taskDialogList = taskDialogList;
    this.taskDialogNoTask = taskDialogNoTask;
    this.taskDialogTitle = taskDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxteRenAssistsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxteRenAssistsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params; when attachToParent
    // is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.anchor_task_assists_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the five ids; the view itself must be a FrameLayout
   * for the cast at the end.
   */
  @NonNull
  public static IxteRenAssistsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to that lookup's R.id. For example, a layout lacking
    // only task_dialog_no_task gets through three lookups and fails naming task_dialog_no_task,
    // without checking task_dialog_title.
    missingId: {
      id = R.id.task_dialog_close;
      ImageView taskDialogClose = rootView.findViewById(R.id.task_dialog_close);
      if (taskDialogClose == null) {
        break missingId;
      }

      id = R.id.task_dialog_invite;
      ImageView taskDialogInvite = rootView.findViewById(R.id.task_dialog_invite);
      if (taskDialogInvite == null) {
        break missingId;
      }

      id = R.id.task_dialog_list;
      RecyclerView taskDialogList = rootView.findViewById(R.id.task_dialog_list);
      if (taskDialogList == null) {
        break missingId;
      }

      id = R.id.task_dialog_no_task;
      ImageView taskDialogNoTask = rootView.findViewById(R.id.task_dialog_no_task);
      if (taskDialogNoTask == null) {
        break missingId;
      }

      id = R.id.task_dialog_title;
      TextView taskDialogTitle = rootView.findViewById(R.id.task_dialog_title);
      if (taskDialogTitle == null) {
        break missingId;
      }

      // Reached only if all five views were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new IxteRenAssistsDialogBinding((FrameLayout) rootView, taskDialogClose,
          taskDialogInvite, taskDialogList, taskDialogNoTask, taskDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
