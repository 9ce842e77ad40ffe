/*
 * Gives typed access to the views of the video_home_item layout: a FrescoImage cover plus title,
 * play-count and comment-count TextViews. The inflate methods build the tree and pass its root to
 * bind. Bind resolves the four ids before the private constructor stores them, and getRoot returns
 * the LinearLayout root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class VideoHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all four views were found, so no field is null.
   */
  private VideoHomeItemBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull TextView tvCommentCount, @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.tvCommentCount = tvCommentCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true.
   * Parent may be null only when attachToParent is false.
   */
  @NonNull
  public static VideoHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order fi_cover, tv_comment_count, tv_play_count, tv_title. If fi_cover
    // and tv_title are both absent, fi_cover is the one named in the exception.
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only when the view passed to bind is a LinearLayout; otherwise a
      // ClassCastException is thrown rather than the missing-view exception.
      return new VideoHomeItemBinding((LinearLayout) rootView, fiCover, tvCommentCount,
          tvPlayCount, tvTitle);
    }
    // Only a break reaches here. The id still holds the last value assigned, which is the view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
