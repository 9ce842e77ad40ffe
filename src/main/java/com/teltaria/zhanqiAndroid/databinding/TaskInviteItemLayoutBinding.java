/*
 * Wraps the task invite item layout by looking up its three image buttons, gift image and four
 * text views once, so callers reach them through final fields instead of searching again. Both
 * inflate overloads lead to bind, which checks every required child in a fixed order and builds
 * the binding only when all are present. The root, a LinearLayout, is kept private and handed out
 * through getRoot.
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

public final class TaskInviteItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAccept;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibRefuse;

  @NonNull
  public final FrescoImage ivGift;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTaskName;

  private TaskInviteItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibAccept,
      @NonNull ImageButton ibDelete, @NonNull ImageButton ibRefuse, @NonNull FrescoImage ivGift,
      @NonNull TextView tvCountdown, @NonNull TextView tvGiftNum, @NonNull TextView tvNickname,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ibAccept = ibAccept;
    this.ibDelete = ibDelete;
    this.ibRefuse = ibRefuse;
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
  public static TaskInviteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, so the parent only supplies layout parameters, then adds
   * the view itself when asked. Passing true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static TaskInviteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_invite_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: accept, delete, refuse, gift, countdown, gift number, nickname,
   * task name. findViewById searches the root and its descendants, so a child may sit at any
   * depth. If every lookup succeeds but the root is not a LinearLayout, the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static TaskInviteItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ib_accept;
      ImageButton ibAccept = rootView.findViewById(id);
      if (ibAccept == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_refuse;
      ImageButton ibRefuse = rootView.findViewById(id);
      if (ibRefuse == null) {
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
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new TaskInviteItemLayoutBinding((LinearLayout) rootView, ibAccept, ibDelete, ibRefuse,
          ivGift, tvCountdown, tvGiftNum, tvNickname, tvTaskName);
    }
    // id still holds the last id assigned before the break. For example, if tv_countdown is
    // absent, the message names that resource and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
