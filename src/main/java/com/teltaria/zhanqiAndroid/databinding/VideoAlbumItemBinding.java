/*
 * Binds the views of the video_album_item layout, whose LinearLayout root also serves as the
 * llContainer field. inflate builds the layout and passes its root to bind. bind looks up five
 * children by ID, in field order, and throws as soon as one is missing. Otherwise it returns a
 * binding whose fields stay fixed from then on.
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

public final class VideoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ImageView ivLockIcon;

  /**
   * Refers to the same object that getRoot returns, so any change made through either reference
   * shows up in the other.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPlays;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideos;

  private VideoAlbumItemBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull ImageView ivLockIcon, @NonNull LinearLayout llContainer, @NonNull TextView tvDate,
      @NonNull TextView tvPlays, @NonNull TextView tvTitle, @NonNull TextView tvVideos) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.ivLockIcon = ivLockIcon;
    this.llContainer = llContainer;
    this.tvDate = tvDate;
    this.tvPlays = tvPlays;
    this.tvTitle = tvTitle;
    this.tvVideos = tvVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the root returned here is always this layout's
    // root and can be passed straight to bind.
    View root = inflater.inflate(R.layout.video_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Of the seven views, only five are looked up by ID. The container is taken from rootView itself
   * and so can never be missing.
   */
  @NonNull
  public static VideoAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      // The container is the root view itself
      LinearLayout llContainer = (LinearLayout) rootView;

      // The container step leaves id unchanged, but nothing between it and here can fail, so id is
      // always accurate when the error path runs.
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_plays;
      TextView tvPlays = rootView.findViewById(id);
      if (tvPlays == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_videos;
      TextView tvVideos = rootView.findViewById(id);
      if (tvVideos == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, as the container, already cast. Both
      // casts need rootView to be a LinearLayout, or ClassCastException is thrown.
      return new VideoAlbumItemBinding((LinearLayout) rootView, fiCover, ivLockIcon, llContainer,
          tvDate, tvPlays, tvTitle, tvVideos);
    }
    // Runs after the first failed lookup. For example, a layout without tv_date gives a message
    // naming tv_date, and the checks for tv_plays and later views are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
