/*
 * Holds references to the eighteen child views of the search_video_album_item layout, whose root
 * must be a LinearLayout, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads inflate that layout and hand its root to bind. bind looks up every child by id
 * in a fixed order and calls the private constructor only after all of them are found, so a
 * binding instance never exists with a missing view. The fields are final and set once, and
 * getRoot returns the same LinearLayout that bind received.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Only bind creates instances, because the constructor is private. The field types must match the
 * widgets the layout declares: two FrescoImage, one FrameLayout, two ImageView, three LinearLayout
 * and ten TextView children.
 */
public final class SearchVideoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAlbumCover;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llViewpoint;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvAlbumCountBadge;

  /**
   * This field is typed as FrescoImage despite its tv prefix, and bind assigns whatever view
   * carries tv_album_live to it. The layout must declare a FrescoImage under that id, or the
   * assignment throws a ClassCastException.
   */
  @NonNull
  public final FrescoImage tvAlbumLive;

  @NonNull
  public final TextView tvAlbumLiveBadge;

  @NonNull
  public final TextView tvAlbumPlay;

  @NonNull
  public final TextView tvAlbumPlayCount;

  @NonNull
  public final TextView tvAlbumTime;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAlbumVideo1;

  @NonNull
  public final TextView tvAlbumVideo2;

  @NonNull
  public final TextView tvAlbumWatchPoint;

  @NonNull
  public final ImageView zqSearchAlbumMore;

  /**
   * Takes one argument per field, in field order, and does no checks of its own; it relies on bind
   * to have rejected any lookup that returned null.
   */
  private SearchVideoAlbumItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAlbumCover, @NonNull FrameLayout flCover,
      @NonNull ImageView ivLockIcon, @NonNull LinearLayout llCount, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llViewpoint, @NonNull TextView tvAlbumCount,
      @NonNull TextView tvAlbumCountBadge, @NonNull FrescoImage tvAlbumLive,
      @NonNull TextView tvAlbumLiveBadge, @NonNull TextView tvAlbumPlay,
      @NonNull TextView tvAlbumPlayCount, @NonNull TextView tvAlbumTime,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvAlbumVideo1,
      @NonNull TextView tvAlbumVideo2, @NonNull TextView tvAlbumWatchPoint,
      @NonNull ImageView zqSearchAlbumMore) {
    this.rootView = rootView;
    this.fiAlbumCover = fiAlbumCover;
    this.flCover = flCover;
    this.ivLockIcon = ivLockIcon;
    this.llCount = llCount;
    this.llTime = llTime;
    this.llViewpoint = llViewpoint;
    this.tvAlbumCount = tvAlbumCount;
    this.tvAlbumCountBadge = tvAlbumCountBadge;
    this.tvAlbumLive = tvAlbumLive;
    this.tvAlbumLiveBadge = tvAlbumLiveBadge;
    this.tvAlbumPlay = tvAlbumPlay;
    this.tvAlbumPlayCount = tvAlbumPlayCount;
    this.tvAlbumTime = tvAlbumTime;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAlbumVideo1 = tvAlbumVideo1;
    this.tvAlbumVideo2 = tvAlbumVideo2;
    this.tvAlbumWatchPoint = tvAlbumWatchPoint;
    this.zqSearchAlbumMore = zqSearchAlbumMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchVideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root, and the
    // three-argument overload skips the addView step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchVideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.search_video_album_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchVideoAlbumItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing resource. Reaching the return inside the block means every view was found.
    missingId: {
      id = R.id.fi_album_cover;
      // findViewById searches rootView and all its descendants, so a view with this id nested at
      // any depth satisfies the lookup.
      FrescoImage fiAlbumCover = rootView.findViewById(id);
      if (fiAlbumCover == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_viewpoint;
      LinearLayout llViewpoint = rootView.findViewById(id);
      if (llViewpoint == null) {
        break missingId;
      }

      id = R.id.tv_album_count;
      TextView tvAlbumCount = rootView.findViewById(id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      id = R.id.tv_album_count_badge;
      TextView tvAlbumCountBadge = rootView.findViewById(id);
      if (tvAlbumCountBadge == null) {
        break missingId;
      }

      id = R.id.tv_album_live;
      FrescoImage tvAlbumLive = rootView.findViewById(id);
      if (tvAlbumLive == null) {
        break missingId;
      }

      id = R.id.tv_album_live_badge;
      TextView tvAlbumLiveBadge = rootView.findViewById(id);
      if (tvAlbumLiveBadge == null) {
        break missingId;
      }

      id = R.id.tv_album_play;
      TextView tvAlbumPlay = rootView.findViewById(id);
      if (tvAlbumPlay == null) {
        break missingId;
      }

      id = R.id.tv_album_play_count;
      TextView tvAlbumPlayCount = rootView.findViewById(id);
      if (tvAlbumPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_album_time;
      TextView tvAlbumTime = rootView.findViewById(id);
      if (tvAlbumTime == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_album_video_1;
      TextView tvAlbumVideo1 = rootView.findViewById(id);
      if (tvAlbumVideo1 == null) {
        break missingId;
      }

      id = R.id.tv_album_video_2;
      TextView tvAlbumVideo2 = rootView.findViewById(id);
      if (tvAlbumVideo2 == null) {
        break missingId;
      }

      id = R.id.tv_album_watch_point;
      TextView tvAlbumWatchPoint = rootView.findViewById(id);
      if (tvAlbumWatchPoint == null) {
        break missingId;
      }

      id = R.id.zq_search_album_more;
      ImageView zqSearchAlbumMore = rootView.findViewById(id);
      if (zqSearchAlbumMore == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type throws a
      // ClassCastException even after every child was found.
      return new SearchVideoAlbumItemBinding((LinearLayout) rootView, fiAlbumCover, flCover,
          ivLockIcon, llCount, llTime, llViewpoint, tvAlbumCount, tvAlbumCountBadge, tvAlbumLive,
          tvAlbumLiveBadge, tvAlbumPlay, tvAlbumPlayCount, tvAlbumTime, tvAlbumTitle, tvAlbumVideo1,
          tvAlbumVideo2, tvAlbumWatchPoint, zqSearchAlbumMore);
    }
    // Runs only after a break, with id set to the first id in lookup order that was absent. For
    // example, if ll_time and tv_album_title are both missing, the message names ll_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
