/*
 * Gathers the published-task dialog's eight child views (image, title and prompt containers, task
 * list, and text fields) into one object rooted at a LinearLayout. The inflate methods inflate the
 * layout and then delegate to bind. bind searches the root's tree for each required ID in a fixed
 * order and constructs the binding only when all eight are present. Otherwise it throws a
 * NullPointerException naming the first ID it failed to find. The fields are final, so a new
 * binding is needed for each newly inflated view tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class DialogFragmentTaskPublishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final FrescoImage ivGift;

  @NonNull
  public final RelativeLayout rlAcceptPrompt;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvTaskInviteNotice;

  @NonNull
  public final TextView tvTaskSettingsTitle;

  private DialogFragmentTaskPublishedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdd, @NonNull FrescoImage ivGift,
      @NonNull RelativeLayout rlAcceptPrompt, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView taskList, @NonNull TextView tvGiftNum,
      @NonNull TextView tvTaskInviteNotice, @NonNull TextView tvTaskSettingsTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivGift = ivGift;
    this.rlAcceptPrompt = rlAcceptPrompt;
    this.rlTitle = rlTitle;
    this.taskList = taskList;
    this.tvGiftNum = tvGiftNum;
    this.tvTaskInviteNotice = tvTaskInviteNotice;
    this.tvTaskSettingsTitle = tvTaskSettingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTaskPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTaskPublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below so that the binding always wraps the
    // inflated root rather than the parent. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_task_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTaskPublishedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. With both iv_add and tv_gift_num
    // absent, only iv_add is reported.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // findViewById is generic, so the assignment casts to FrescoImage. A view with this ID of
      // another type throws ClassCastException here, not the missing-view exception.
      FrescoImage ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.rl_accept_prompt;
      RelativeLayout rlAcceptPrompt = rootView.findViewById(id);
      if (rlAcceptPrompt == null) {
        break missingId;
      }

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

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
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

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogFragmentTaskPublishedBinding((LinearLayout) rootView, ivAdd, ivGift,
          rlAcceptPrompt, rlTitle, taskList, tvGiftNum, tvTaskInviteNotice, tvTaskSettingsTitle);
    }
    // getResourceName turns the numeric id back into its package:id/entry form, which gives the
    // message a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
