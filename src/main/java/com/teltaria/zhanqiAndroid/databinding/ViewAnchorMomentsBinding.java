/*
 * Gives direct references to nineteen views of the view_anchor_moments layout, so callers can use
 * them without repeated lookups. inflate does not hand back a new root: it inflates the layout
 * attached to the given parent and then binds that parent, so getRoot returns the caller's own
 * ViewGroup. bind is the one place views are resolved. It walks the ids in a fixed order and
 * either builds the binding with all of them or throws, naming the first id it could not find.
 * Every field is final, so a binding never changes after it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class ViewAnchorMomentsBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was handed to bind; each child field was
   * found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout contentTextLayout;

  @NonNull
  public final FrameLayout extraContentLayout;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrescoImage fiVideoCoverImage;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpvote;

  @NonNull
  public final TextView tvVideoStatus;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is ever null;
   * the argument order must match the call in bind.
   */
  private ViewAnchorMomentsBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout contentTextLayout, @NonNull FrameLayout extraContentLayout,
      @NonNull FrescoImage fiAvatar, @NonNull FrescoImage fiVideoCoverImage,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivMore, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull ImageView ivSubscribe, @NonNull RecyclerView rcvPictures,
      @NonNull TextView tvComment, @NonNull TextView tvContentText, @NonNull TextView tvNickname,
      @NonNull TextView tvRemark, @NonNull TextView tvShowAll, @NonNull TextView tvTime,
      @NonNull TextView tvUpvote, @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentTextLayout = contentTextLayout;
    this.extraContentLayout = extraContentLayout;
    this.fiAvatar = fiAvatar;
    this.fiVideoCoverImage = fiVideoCoverImage;
    this.flVideo = flVideo;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivSubscribe = ivSubscribe;
    this.rcvPictures = rcvPictures;
    this.tvComment = tvComment;
    this.tvContentText = tvContentText;
    this.tvNickname = tvNickname;
    this.tvRemark = tvRemark;
    this.tvShowAll = tvShowAll;
    this.tvTime = tvTime;
    this.tvUpvote = tvUpvote;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the caller's parent, not a view created from the
    // layout.
    return rootView;
  }

  @NonNull
  public static ViewAnchorMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it then becomes the binding's
    // root; a null parent fails here with the message parent, before the inflater runs.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches what it inflates to parent, so the caller must not add
    // those views again.
    inflater.inflate(R.layout.view_anchor_moments, parent);
    // Binding parent rather than a returned child is what makes getRoot return parent, and
    // findViewById then searches all of parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewAnchorMomentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in the order below, so a layout missing both tv_time and tv_upvote reports
    // only tv_time.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_text_layout;
      LinearLayout contentTextLayout = rootView.findViewById(id);
      if (contentTextLayout == null) {
        break missingId;
      }

      id = R.id.extra_content_layout;
      FrameLayout extraContentLayout = rootView.findViewById(id);
      if (extraContentLayout == null) {
        break missingId;
      }

      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fi_video_cover_image;
      FrescoImage fiVideoCoverImage = rootView.findViewById(id);
      if (fiVideoCoverImage == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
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

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = rootView.findViewById(id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.rcv_pictures;
      RecyclerView rcvPictures = rootView.findViewById(id);
      if (rcvPictures == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = rootView.findViewById(id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = rootView.findViewById(id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_upvote;
      TextView tvUpvote = rootView.findViewById(id);
      if (tvUpvote == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = rootView.findViewById(id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; rootView is stored as a plain View with
      // no cast, so any root type is accepted.
      return new ViewAnchorMomentsBinding(rootView, bottomLayout, contentTextLayout,
          extraContentLayout, fiAvatar, fiVideoCoverImage, flVideo, ivMore, ivPlay, ivShare,
          ivSubscribe, rcvPictures, tvComment, tvContentText, tvNickname, tvRemark, tvShowAll,
          tvTime, tvUpvote, tvVideoStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding can never hold a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
