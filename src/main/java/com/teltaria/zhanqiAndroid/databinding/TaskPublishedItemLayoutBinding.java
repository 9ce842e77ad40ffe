/*
 * Binds the published task item layout, whose RelativeLayout root holds a gift image and four text
 * views for gift count, rank, task name and status. inflate hands the new view to bind, which
 * resolves each child once and exposes it as a final field, so a holder can keep the binding
 * rather than search the tree on every update.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class TaskPublishedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage ivGift;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatus;

  private TaskPublishedItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage ivGift, @NonNull TextView tvGiftNum, @NonNull TextView tvRank,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftNum = tvGiftNum;
    this.tvRank = tvRank;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskPublishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters. Attaching is done afterwards by
   * addView, only when attachToParent is true, and then needs a non-null parent.
   */
  @NonNull
  public static TaskPublishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_published_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the five children in the order gift image, gift number, rank, task name, status,
   * stopping at the first absent one. Success also needs the root itself to be a RelativeLayout,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static TaskPublishedItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_gift;
      FrescoImage ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      return new TaskPublishedItemLayoutBinding((RelativeLayout) rootView, ivGift, tvGiftNum, tvRank,
          tvTaskName, tvTaskStatus);
    }
    // The resource name is looked up only on failure, so the success path does no string work. For
    // example, a layout lacking tv_rank yields a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
