/*
 * Binds the search union album item layout to seventeen typed view fields. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves each child by id in a fixed order and
 * stops at the first one that is absent. A binding is created only when all seventeen lookups
 * succeed, so callers never receive a partly filled instance. getRoot returns the RelativeLayout
 * that contains them.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class SearchUnionAlbumItemBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot; the public fields are its descendants
   * as found by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Declared as a FrescoImage despite the tv prefix, so bind's lookup for this id must yield a
   * view of that type.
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

  /**
   * Private constructor: bind is the only caller, and it has already checked every argument
   * against null.
   */
  private SearchUnionAlbumItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAlbumCover, @NonNull FrameLayout flCover, @NonNull ImageView ivLockIcon,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llTime, @NonNull LinearLayout llViewpoint,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvAlbumCountBadge,
      @NonNull FrescoImage tvAlbumLive, @NonNull TextView tvAlbumLiveBadge,
      @NonNull TextView tvAlbumPlay, @NonNull TextView tvAlbumPlayCount,
      @NonNull TextView tvAlbumTime, @NonNull TextView tvAlbumTitle, @NonNull TextView tvAlbumVideo1,
      @NonNull TextView tvAlbumVideo2, @NonNull TextView tvAlbumWatchPoint) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUnionAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUnionAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, addView does that
    // below. That path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.search_union_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUnionAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still holding
    // the id just searched. For example, if the first fifteen views are found but tv_album_video_2
    // is not, id equals R.id.tv_album_video_2 when the message is built. Lookups run in this
    // order, so when several views are missing only the first one is reported.
    missingId: {
      id = R.id.fi_album_cover;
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
      // findViewById is generic, so a view of some other type under this id fails with a
      // ClassCastException on assignment rather than with the missing-view exception.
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

      // The root must be a RelativeLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new SearchUnionAlbumItemBinding((RelativeLayout) rootView, fiAlbumCover, flCover,
          ivLockIcon, llCount, llTime, llViewpoint, tvAlbumCount, tvAlbumCountBadge, tvAlbumLive,
          tvAlbumLiveBadge, tvAlbumPlay, tvAlbumPlayCount, tvAlbumTime, tvAlbumTitle, tvAlbumVideo1,
          tvAlbumVideo2, tvAlbumWatchPoint);
    }
    // Turns the failing numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
