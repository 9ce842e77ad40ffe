/*
 * Binds a dialog layout whose FrameLayout root holds an avatar image, a close image, nickname,
 * status and task name text views, and a LinearLayout user info group. inflate builds it from
 * R.layout.anchor_task_start_perform_dialog and passes the root to bind. bind resolves the six
 * children in a fixed order and builds the binding only after all are found. A missing child stops
 * binding with a NullPointerException naming its ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class IxteRenStartPerformDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage ixteRenStartPerformAvatar;

  /**
   * Typed as ImageView, so an ImageButton or any other ImageView subclass under this ID also
   * satisfies the lookup.
   */
  @NonNull
  public final ImageView ixteRenStartPerformClose;

  @NonNull
  public final TextView ixteRenStartPerformNickname;

  @NonNull
  public final TextView ixteRenStartPerformStatus;

  @NonNull
  public final TextView ixteRenStartPerformTaskname;

  /**
   * A LinearLayout inside the FrameLayout root. A different widget class under this ID throws
   * ClassCastException during lookup.
   */
  @NonNull
  public final LinearLayout ixteRenStartPerformUserinfo;

  private IxteRenStartPerformDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrescoImage ixteRenStartPerformAvatar,
      @NonNull ImageView ixteRenStartPerformClose,
      @NonNull TextView ixteRenStartPerformNickname,
      @NonNull TextView ixteRenStartPerformStatus,
      @NonNull TextView ixteRenStartPerformTaskname,
      @NonNull LinearLayout ixteRenStartPerformUserinfo) {
    this.rootView = rootView;
    this.ixteRenStartPerformAvatar = ixteRenStartPerformAvatar;
    this.ixteRenStartPerformClose = ixteRenStartPerformClose;
    this.ixteRenStartPerformNickname = ixteRenStartPerformNickname;
    this.ixteRenStartPerformStatus = ixteRenStartPerformStatus;
    this.ixteRenStartPerformTaskname = ixteRenStartPerformTaskname;
    this.ixteRenStartPerformUserinfo = ixteRenStartPerformUserinfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxteRenStartPerformDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxteRenStartPerformDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation only. The root is attached afterwards if
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.anchor_task_start_perform_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxteRenStartPerformDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before looking it up, so breaking out leaves the failed ID in id.
    // For example, if nickname is missing after avatar and close were found, id is
    // R.id.anchor_task_start_perform_nickname, and status, task name and user info are not
    // checked.
    missingId: {
      id = R.id.anchor_task_start_perform_avatar;
      FrescoImage ixteRenStartPerformAvatar = rootView.findViewById(R.id.anchor_task_start_perform_avatar);
      if (ixteRenStartPerformAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_task_start_perform_close;
      ImageView ixteRenStartPerformClose = rootView.findViewById(R.id.anchor_task_start_perform_close);
      if (ixteRenStartPerformClose == null) {
        break missingId;
      }

      id = R.id.anchor_task_start_perform_nickname;
      TextView ixteRenStartPerformNickname = rootView.findViewById(R.id.anchor_task_start_perform_nickname);
      if (ixteRenStartPerformNickname == null) {
        break missingId;
      }

      id = R.id.anchor_task_start_perform_status;
      TextView ixteRenStartPerformStatus = rootView.findViewById(R.id.anchor_task_start_perform_status);
      if (ixteRenStartPerformStatus == null) {
        break missingId;
      }

      id = R.id.anchor_task_start_perform_taskname;
      TextView ixteRenStartPerformTaskname = rootView.findViewById(R.id.anchor_task_start_perform_taskname);
      if (ixteRenStartPerformTaskname == null) {
        break missingId;
      }

      id = R.id.anchor_task_start_perform_userinfo;
      LinearLayout ixteRenStartPerformUserinfo = rootView.findViewById(R.id.anchor_task_start_perform_userinfo);
      if (ixteRenStartPerformUserinfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout. Any other root class
      // throws ClassCastException here, after every child lookup succeeded.
      return new IxteRenStartPerformDialogBinding((FrameLayout) rootView,
          ixteRenStartPerformAvatar, ixteRenStartPerformClose, ixteRenStartPerformNickname,
          ixteRenStartPerformStatus, ixteRenStartPerformTaskname,
          ixteRenStartPerformUserinfo);
    }
    // getResourceName gives the failed ID as package:id/entry, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
