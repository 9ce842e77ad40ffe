/*
 * Holds typed references to an ImageButton, a FrescoImage and four TextViews inside a
 * LinearLayout-rooted layout resource. inflate creates the tree and gives its root to bind. bind
 * resolves the six children by id in declaration order and calls the private constructor only when
 * all are found. The first missing id ends the lookups in a NullPointerException that names it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class TaskInviteExpiredItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final FrescoImage ivGift;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Four TextView fields share a type, so only the id used in bind decides which view each one
   * holds.
   */
  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTaskName;

  private TaskInviteExpiredItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibDelete, @NonNull FrescoImage ivGift, @NonNull TextView tvCountdown,
      @NonNull TextView tvGiftNum, @NonNull TextView tvNickname, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ivGift = ivGift;
    this.tvCountdown = tvCountdown;
    this.tvGiftNum = tvGiftNum;
    this.tvNickname = tvNickname;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskInviteExpiredItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskInviteExpiredItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own root; attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.task_invite_expired_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskInviteExpiredItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ib_delete;
      // findViewById covers rootView and all its descendants, and returns null when no view has
      // this id.
      ImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      FrescoImage ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      // Sixth and last check; a view under this id that is not a TextView throws
      // ClassCastException at this assignment.
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new TaskInviteExpiredItemLayoutBinding((LinearLayout) rootView, ibDelete, ivGift,
          tvCountdown, tvGiftNum, tvNickname, tvTaskName);
    }
    // With ib_delete found and iv_gift missing, the break leaves id at iv_gift, so the message
    // names iv_gift and the last four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
