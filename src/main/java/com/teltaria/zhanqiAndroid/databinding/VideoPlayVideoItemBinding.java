/*
 * Binds the video_play_video_item layout: cover image, lock icon, comment count, duration, plays
 * and title texts, and the root LinearLayout. The inflate overloads build the tree and delegate to
 * bind, which resolves six child ids in declaration order. bind throws on the first id it cannot
 * find, naming it, and otherwise returns a holder whose fields are all final.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class VideoPlayVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ImageView ivLockIcon;

  /**
   * Filled by casting the root in bind, so this and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlays;

  @NonNull
  public final TextView tvTitle;

  private VideoPlayVideoItemBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull ImageView ivLockIcon, @NonNull LinearLayout llItem, @NonNull TextView tvComments,
      @NonNull TextView tvDuration, @NonNull TextView tvPlays, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.ivLockIcon = ivLockIcon;
    this.llItem = llItem;
    this.tvComments = tvComments;
    this.tvDuration = tvDuration;
    this.tvPlays = tvPlays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the root as the return value; addView below performs any attaching.
    View root = inflater.inflate(R.layout.video_play_video_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is updated before each lookup, so when several views are missing the first in this order
    // is the one reported; with tv_plays and tv_title both absent, the message names tv_plays.
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = (FrescoImage) rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = (ImageView) rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this cast runs after fi_cover
      // and iv_lock_icon have been found.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_comments;
      TextView tvComments = (TextView) rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_plays;
      TextView tvPlays = (TextView) rootView.findViewById(id);
      if (tvPlays == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new VideoPlayVideoItemBinding((LinearLayout) rootView, fiCover, ivLockIcon, llItem,
          tvComments, tvDuration, tvPlays, tvTitle);
    }
    // Converts the id of the missing view into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
