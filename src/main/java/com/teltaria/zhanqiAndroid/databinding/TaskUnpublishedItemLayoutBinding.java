/*
 * Binds the unpublished task item layout: a status check box, gift image, settings icon and two
 * text views under a RelativeLayout root. bind checks each child in turn and fails fast on the
 * first missing id, while the inflate overloads only create the view and delegate to it. Unlike
 * the other children, rlRoot is not looked up; it is the root view itself.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class TaskUnpublishedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final FrescoImage ivGift;

  @NonNull
  public final ImageView ivTaskSettings;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvTaskName;

  private TaskUnpublishedItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbStatus, @NonNull FrescoImage ivGift, @NonNull ImageView ivTaskSettings,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvGiftNum, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.ivGift = ivGift;
    this.ivTaskSettings = ivTaskSettings;
    this.rlRoot = rlRoot;
    this.tvGiftNum = tvGiftNum;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskUnpublishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view directly. addView does it when attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static TaskUnpublishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_unpublished_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskUnpublishedItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cb_status;
      CheckBox cbStatus = rootView.findViewById(id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      FrescoImage ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_task_settings;
      ImageView ivTaskSettings = rootView.findViewById(id);
      if (ivTaskSettings == null) {
        break missingId;
      }

      // This cast runs before the two text views are searched. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, even if later children are present, and the
      // missing-view message is never reached.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new TaskUnpublishedItemLayoutBinding((RelativeLayout) rootView, cbStatus, ivGift,
          ivTaskSettings, rlRoot, tvGiftNum, tvTaskName);
    }
    // id holds whichever lookup failed, for example tv_gift_num if only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
