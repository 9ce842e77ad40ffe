/*
 * Gives typed access to the views of a fans-club item whose root is a RelativeLayout. The item
 * holds a rank frame, the overdue, rank and in-use icons, and the anchor-name, medal, rank and use
 * texts. inflate creates the tree and passes it to bind. bind searches the tree for each required
 * ID in turn and stops at the first gap. Only when all eight are found does it call the private
 * constructor, so every public field is filled.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_room_fans_club with a RelativeLayout root and eight required children.
 * Any missing child makes bind throw.
 */
public final class ItemPrirotixRoomFansClubBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the type bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivUsing;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvFansMedal;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUse;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private ItemPrirotixRoomFansClubBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRank, @NonNull ImageView ivOverdue, @NonNull ImageView ivRank,
      @NonNull ImageView ivUsing, @NonNull TextView tvAnchorName, @NonNull TextView tvFansMedal,
      @NonNull TextView tvRank, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.flRank = flRank;
    this.ivOverdue = ivOverdue;
    this.ivRank = ivRank;
    this.ivUsing = ivUsing;
    this.tvAnchorName = tvAnchorName;
    this.tvFansMedal = tvFansMedal;
    this.tvRank = tvRank;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixRoomFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixRoomFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the root gets layout params from it; the inflater never
    // attaches it here. When attachToParent is true, the parent must be non-null because the code
    // adds the root to it itself.
    View root = inflater.inflate(R.layout.item_prirotix_room_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixRoomFansClubBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out on null. Code below the block runs only
    // after such a break.
    missingId: {
      // The checks run in this order. If both iv_rank and tv_use were absent, the search would
      // stop at iv_rank, and the error would name only that ID.
      id = R.id.fl_rank;
      FrameLayout flRank = rootView.findViewById(id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.iv_overdue;
      ImageView ivOverdue = rootView.findViewById(id);
      if (ivOverdue == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_using;
      ImageView ivUsing = rootView.findViewById(id);
      if (ivUsing == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal;
      TextView tvFansMedal = rootView.findViewById(id);
      if (tvFansMedal == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose root is some other type throws
      // ClassCastException even when all children exist.
      return new ItemPrirotixRoomFansClubBinding((RelativeLayout) rootView, flRank, ivOverdue, ivRank,
          ivUsing, tvAnchorName, tvFansMedal, tvRank, tvUse);
    }
    // This is reached only via a break, so id is the first ID that was not found; getResourceName
    // turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
