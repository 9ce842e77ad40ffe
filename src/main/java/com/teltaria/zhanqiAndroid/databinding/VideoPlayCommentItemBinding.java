/*
 * Binds the views of the video_play_comment_item layout: user image, user area, comment, reply,
 * time, user name and zan text, plus the root RelativeLayout. The inflate overloads create the
 * tree and delegate to bind, which resolves seven child ids in a fixed order. It stops at the
 * first missing id and throws with that id's resource name; otherwise it returns a holder whose
 * fields never change.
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

public final class VideoPlayCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiUserImg;

  /**
   * Holds the root itself, taken by cast in bind rather than by id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZan;

  private VideoPlayCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiUserImg, @NonNull RelativeLayout rlItem, @NonNull RelativeLayout rlUser,
      @NonNull TextView tvComment, @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.fiUserImg = fiUserImg;
    this.rlItem = rlItem;
    this.rlUser = rlUser;
    this.tvComment = tvComment;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the layout file, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root; attaching, if asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.video_play_comment_item, parent, false);
    // Throws NullPointerException when attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayCommentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both tv_reply and tv_zan are absent, id still
    // holds tv_reply when the block is left, so only tv_reply appears in the message.
    missingId: {
      id = R.id.fi_user_img;
      FrescoImage fiUserImg = (FrescoImage) rootView.findViewById(id);
      if (fiUserImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this runs after fi_user_img
      // has been found.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.rl_user;
      // findViewById searches the whole subtree under the root, so rl_user may sit at any depth.
      RelativeLayout rlUser = (RelativeLayout) rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = (TextView) rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = (TextView) rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new VideoPlayCommentItemBinding((RelativeLayout) rootView, fiUserImg, rlItem, rlUser,
          tvComment, tvReply, tvTime, tvUserName, tvZan);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
