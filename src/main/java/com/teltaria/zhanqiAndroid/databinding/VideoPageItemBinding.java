/*
 * Gives typed access to the views of the video_page_item layout: two inner ConstraintLayouts, two
 * FrescoImages, a share ImageView, eight TextViews and a ViewStub. Inflate builds the tree from
 * R.layout.video_page_item and passes the root to bind. Bind resolves the fourteen ids in a fixed
 * order and fails on the first one absent. The private constructor stores the references, and
 * getRoot returns the ConstraintLayout root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class VideoPageItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. The clContainer and clInfo fields are
   * separate ConstraintLayouts found under it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final FrescoImage fiUserAvatar;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlusOne;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZanCount;

  /**
   * This keeps the ViewStub object itself. Once the stub is inflated it removes itself from the
   * hierarchy, so this reference then points to a detached view rather than the inflated content.
   */
  @NonNull
  public final ViewStub vsLockLayout;

  /**
   * Reached only from bind, after each of the fourteen lookups returned a view, so no argument is
   * null.
   */
  private VideoPageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clInfo,
      @NonNull FrescoImage fiCover, @NonNull FrescoImage fiUserAvatar, @NonNull ImageView ivShare,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDuration, @NonNull TextView tvOption,
      @NonNull TextView tvPlay, @NonNull TextView tvPlusOne, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvZanCount,
      @NonNull ViewStub vsLockLayout) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clInfo = clInfo;
    this.fiCover = fiCover;
    this.fiUserAvatar = fiUserAvatar;
    this.ivShare = ivShare;
    this.tvCommentCount = tvCommentCount;
    this.tvDuration = tvDuration;
    this.tvOption = tvOption;
    this.tvPlay = tvPlay;
    this.tvPlusOne = tvPlusOne;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvZanCount = tvZanCount;
    this.vsLockLayout = vsLockLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static VideoPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false so parent only shapes its LayoutParams. It is
   * added to parent with addView only when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static VideoPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run from cl_container down to vs_lock_layout, and id is set before each lookup. If
    // cl_info and tv_play are both missing, the break happens at cl_info and that id is reported.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.fi_user_avatar;
      FrescoImage fiUserAvatar = rootView.findViewById(id);
      if (fiUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_plus_one;
      TextView tvPlusOne = rootView.findViewById(id);
      if (tvPlusOne == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = rootView.findViewById(id);
      if (tvZanCount == null) {
        break missingId;
      }

      // findViewById finds the stub only while it is still in the tree. Binding a root whose stub
      // was already inflated can therefore end at this check, unless the inflated view carries the
      // same id.
      id = R.id.vs_lock_layout;
      ViewStub vsLockLayout = rootView.findViewById(id);
      if (vsLockLayout == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other type throws
      // ClassCastException after all lookups passed.
      return new VideoPageItemBinding((ConstraintLayout) rootView, clContainer, clInfo, fiCover,
          fiUserAvatar, ivShare, tvCommentCount, tvDuration, tvOption, tvPlay, tvPlusOne, tvTitle,
          tvUserName, tvZanCount, vsLockLayout);
    }
    // Only a break leads here. getResourceName converts the stored id to its readable
    // package:type/entry name, which goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
