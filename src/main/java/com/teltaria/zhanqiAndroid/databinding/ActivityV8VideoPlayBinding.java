/*
 * Binds the activity_v8_video_play layout, whose root is a FrameLayout, to fields for three image
 * views and a RecyclerView. inflate creates the view tree and forwards it to bind. bind checks the
 * four IDs in turn and builds the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityV8VideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView rcvVideoList;

  /**
   * Private, so bind is the only caller, and it passes views it has already null-checked.
   */
  private ActivityV8VideoPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlay, @NonNull RecyclerView rcvVideoList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.rcvVideoList = rcvVideoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV8VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV8VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters derived from parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_v8_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV8VideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either through the return or through a break. Only the break path
    // reaches the exception, with id still set to the ID that failed, for example iv_play when
    // only that view is missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rcv_video_list;
      RecyclerView rcvVideoList = rootView.findViewById(id);
      if (rcvVideoList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws a
      // ClassCastException.
      return new ActivityV8VideoPlayBinding((FrameLayout) rootView, ivBack, ivMore, ivPlay,
          rcvVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
