/*
 * Gives typed access to eight child views of the item_chat_message_upvote layout: a FrameLayout,
 * an ImageView, two FrescoImage views and four TextViews, under a RelativeLayout root. inflate
 * creates the tree and delegates to bind. bind resolves every child by id, then passes them with
 * the cast root into the private constructor. No instance exists unless all eight lookups
 * succeeded.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemChatMessageUpvoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentVideoImg;

  @NonNull
  public final ImageView ivVideoPlayImg;

  @NonNull
  public final FrescoImage sdvAvatar;

  @NonNull
  public final FrescoImage sdvVideoCoverImg;

  @NonNull
  public final TextView tvInteractiveNickname;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMyComment;

  /**
   * Only bind calls this. The argument order must match the bind call, since the four TextView
   * parameters sit side by side and a swap would still compile.
   */
  private ItemChatMessageUpvoteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentVideoImg, @NonNull ImageView ivVideoPlayImg,
      @NonNull FrescoImage sdvAvatar, @NonNull FrescoImage sdvVideoCoverImg,
      @NonNull TextView tvInteractiveNickname, @NonNull TextView tvMsgContent,
      @NonNull TextView tvMsgTime, @NonNull TextView tvMyComment) {
    this.rootView = rootView;
    this.contentVideoImg = contentVideoImg;
    this.ivVideoPlayImg = ivVideoPlayImg;
    this.sdvAvatar = sdvAvatar;
    this.sdvVideoCoverImg = sdvVideoCoverImg;
    this.tvInteractiveNickname = tvInteractiveNickname;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMyComment = tvMyComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageUpvoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageUpvoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching, if asked for, happens
    // through addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_chat_message_upvote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageUpvoteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The checks run content_video_img, iv_video_play_img, sdv_avatar, sdv_video_cover_img, then
    // the four TextViews. If sdv_avatar is missing, the message names sdv_avatar even when later
    // views are missing too.
    missingId: {
      id = R.id.content_video_img;
      FrameLayout contentVideoImg = (FrameLayout) rootView.findViewById(id);
      if (contentVideoImg == null) {
        break missingId;
      }

      id = R.id.iv_video_play_img;
      // findViewById searches the whole subtree, so this ImageView may sit inside
      // content_video_img rather than directly under the root.
      ImageView ivVideoPlayImg = (ImageView) rootView.findViewById(id);
      if (ivVideoPlayImg == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      FrescoImage sdvAvatar = (FrescoImage) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_video_cover_img;
      FrescoImage sdvVideoCoverImg = (FrescoImage) rootView.findViewById(id);
      if (sdvVideoCoverImg == null) {
        break missingId;
      }

      id = R.id.tv_interactive_nickname;
      TextView tvInteractiveNickname = (TextView) rootView.findViewById(id);
      if (tvInteractiveNickname == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = (TextView) rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = (TextView) rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_my_comment;
      TextView tvMyComment = (TextView) rootView.findViewById(id);
      if (tvMyComment == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here.
      return new ItemChatMessageUpvoteBinding((RelativeLayout) rootView, contentVideoImg,
          ivVideoPlayImg, sdvAvatar, sdvVideoCoverImg, tvInteractiveNickname, tvMsgContent,
          tvMsgTime, tvMyComment);
    }
    // getResourceName converts the int id of the first missing view into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
