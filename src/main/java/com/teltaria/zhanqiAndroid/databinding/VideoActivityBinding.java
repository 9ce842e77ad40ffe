/*
 * Holds direct references to the views of the video_activity layout, whose root is a LinearLayout.
 * Callers get an instance either from inflate, which builds the layout and then passes its root to
 * bind, or from bind alone for a view tree they already have. bind looks up each child by resource
 * ID once, so later code reads the public fields instead of searching the tree again. The fields
 * never change after construction, and getRoot returns the same root every time.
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
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

/**
 * The constructor is private and bind is its only caller, so every field has been checked for null
 * by the time an instance exists.
 */
public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiUserAvatar;

  @NonNull
  public final ImageView ivComments;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llVideoSummary;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final LinearLayout rlFollow;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvPlays;

  @NonNull
  public final TextView tvPublishVideo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserFollows;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWorks;

  @NonNull
  public final TextView tvZans;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, which is why bind has
   * to finish all its lookups before calling it.
   */
  private VideoActivityBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiUserAvatar,
      @NonNull ImageView ivComments, @NonNull ImageView ivFollow, @NonNull LinearLayout llComments,
      @NonNull LinearLayout llVideoSummary, @NonNull LoadingView lvLoading,
      @NonNull LinearLayout rlFollow, @NonNull RelativeLayout rlUserInfo,
      @NonNull RecyclerView rvVideos, @NonNull TextView tvComments, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvPlays, @NonNull TextView tvPublishVideo, @NonNull TextView tvTitle,
      @NonNull TextView tvUserFans, @NonNull TextView tvUserFollows, @NonNull TextView tvUserName,
      @NonNull TextView tvWorks, @NonNull TextView tvZans) {
    this.rootView = rootView;
    this.fiUserAvatar = fiUserAvatar;
    this.ivComments = ivComments;
    this.ivFollow = ivFollow;
    this.llComments = llComments;
    this.llVideoSummary = llVideoSummary;
    this.lvLoading = lvLoading;
    this.rlFollow = rlFollow;
    this.rlUserInfo = rlUserInfo;
    this.rvVideos = rvVideos;
    this.tvComments = tvComments;
    this.tvLiveStatus = tvLiveStatus;
    this.tvPlays = tvPlays;
    this.tvPublishVideo = tvPublishVideo;
    this.tvTitle = tvTitle;
    this.tvUserFans = tvUserFans;
    this.tvUserFollows = tvUserFollows;
    this.tvUserName = tvUserName;
    this.tvWorks = tvWorks;
    this.tvZans = tvZans;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the returned root belongs to no view group and the
   * caller must place it.
   */
  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, which is the view bind needs. The parent, if given, is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    // When this is true the root is added as the parent's last child. When it is false, placing
    // the root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up by ID within rootView's tree in the order the fields are declared. The first
   * lookup that returns null ends the search and becomes an exception, so a half-filled binding is
   * never returned.
   */
  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup tried last. After a break that is the one that failed, and
    // the error message below depends on this.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with break,
    // instead of repeating the throw after each check.
    missingId: {
      id = R.id.fi_user_avatar;
      FrescoImage fiUserAvatar = rootView.findViewById(id);
      if (fiUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comments;
      ImageView ivComments = rootView.findViewById(id);
      if (ivComments == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_video_summary;
      LinearLayout llVideoSummary = rootView.findViewById(id);
      if (llVideoSummary == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      LinearLayout rlFollow = rootView.findViewById(id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_plays;
      TextView tvPlays = rootView.findViewById(id);
      if (tvPlays == null) {
        break missingId;
      }

      id = R.id.tv_publish_video;
      TextView tvPublishVideo = rootView.findViewById(id);
      if (tvPublishVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_fans;
      TextView tvUserFans = rootView.findViewById(id);
      if (tvUserFans == null) {
        break missingId;
      }

      id = R.id.tv_user_follows;
      TextView tvUserFollows = rootView.findViewById(id);
      if (tvUserFollows == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_works;
      TextView tvWorks = rootView.findViewById(id);
      if (tvWorks == null) {
        break missingId;
      }

      id = R.id.tv_zans;
      TextView tvZans = rootView.findViewById(id);
      if (tvZans == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new VideoActivityBinding((LinearLayout) rootView, fiUserAvatar, ivComments, ivFollow,
          llComments, llVideoSummary, lvLoading, rlFollow, rlUserInfo, rvVideos, tvComments,
          tvLiveStatus, tvPlays, tvPublishVideo, tvTitle, tvUserFans, tvUserFollows, tvUserName,
          tvWorks, tvZans);
    }
    // Turns the failed ID into its resource name, so the message is readable rather than a bare
    // integer. For example, if tv_plays is absent, the message names tv_plays and the lookups from
    // tv_publish_video onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
