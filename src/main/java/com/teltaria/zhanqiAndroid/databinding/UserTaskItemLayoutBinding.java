/*
 * Binds an inflated user_task_item_layout, whose root is a FrameLayout, to five typed child views.
 * inflate creates the tree from the layout and passes its root to bind. bind resolves each child
 * by id, gives up at the first one it cannot find, and otherwise stores all of them with the root.
 * Callers then use the public fields and getRoot in place of repeated id lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class UserTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage ivGift;

  @NonNull
  public final ImageButton ivStartPlay;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Private, so bind is the only way in, and it passes only non-null views.
   */
  private UserTaskItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage ivGift,
      @NonNull ImageButton ivStartPlay, @NonNull TextView tvGiftNum,
      @NonNull TextView tvNickname, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivStartPlay = ivStartPlay;
    this.tvGiftNum = tvGiftNum;
    this.tvNickname = tvNickname;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root gets no
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root instead of parent, which bind needs. Attaching
    // is then done by hand, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.user_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTaskItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // findViewById checks rootView itself and all of its descendants, so each child is found
      // however deeply it is nested.
      id = R.id.iv_gift;
      // The lookup's result is cast to the declared type at this assignment. A view of another
      // class under this id would throw ClassCastException here rather than fail the null check.
      FrescoImage ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageButton ivStartPlay = rootView.findViewById(id);
      if (ivStartPlay == null) {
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

      // rootView must be a FrameLayout for this cast to succeed.
      return new UserTaskItemLayoutBinding((FrameLayout) rootView, ivGift, ivStartPlay, tvGiftNum,
          tvNickname, tvTaskName);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
