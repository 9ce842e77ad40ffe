/*
 * Wraps the activity_user_album layout and exposes seventeen child views as typed fields: a cover
 * image, three ImageViews, a catalog view, a related-anchor LinearLayout, three RecyclerViews, a
 * scroll container and seven TextViews. Both inflate overloads end in bind, which resolves every
 * child by id in a fixed order. bind calls the private constructor only when no child is missing;
 * otherwise it throws, naming the first absent id. The FrescoImage, ObservableScrollView and
 * AlbumCatalogView widgets are resolved exactly like platform views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.CustomView.AlbumCatalogView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityUserAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAlbumCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivShare;

  /**
   * Held as AlbumCatalogView; bind assigns the lookup result straight to this type, so the view
   * under ll_album_catalog_view must be one.
   */
  @NonNull
  public final AlbumCatalogView llAlbumCatalogView;

  @NonNull
  public final LinearLayout llAlbumRelatedAnchor;

  @NonNull
  public final RecyclerView rcvAlbumRelatedAnchor;

  @NonNull
  public final RecyclerView rcvAlbumVideoList;

  @NonNull
  public final RecyclerView rcvAlbumWatchPoint;

  @NonNull
  public final ObservableScrollView svContainer;

  @NonNull
  public final TextView tvAlbumIntroduction;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvVideoPlayCount;

  /**
   * Private and unchecked: it relies on bind having rejected every null and simply stores the
   * references.
   */
  private ActivityUserAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAlbumCover, @NonNull ImageView ivBack, @NonNull ImageView ivLockIcon,
      @NonNull ImageView ivShare, @NonNull AlbumCatalogView llAlbumCatalogView,
      @NonNull LinearLayout llAlbumRelatedAnchor, @NonNull RecyclerView rcvAlbumRelatedAnchor,
      @NonNull RecyclerView rcvAlbumVideoList, @NonNull RecyclerView rcvAlbumWatchPoint,
      @NonNull ObservableScrollView svContainer, @NonNull TextView tvAlbumIntroduction,
      @NonNull TextView tvAlbumName, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVideoCount,
      @NonNull TextView tvVideoPlayCount) {
    this.rootView = rootView;
    this.fiAlbumCover = fiAlbumCover;
    this.ivBack = ivBack;
    this.ivLockIcon = ivLockIcon;
    this.ivShare = ivShare;
    this.llAlbumCatalogView = llAlbumCatalogView;
    this.llAlbumRelatedAnchor = llAlbumRelatedAnchor;
    this.rcvAlbumRelatedAnchor = rcvAlbumRelatedAnchor;
    this.rcvAlbumVideoList = rcvAlbumVideoList;
    this.rcvAlbumWatchPoint = rcvAlbumWatchPoint;
    this.svContainer = svContainer;
    this.tvAlbumIntroduction = tvAlbumIntroduction;
    this.tvAlbumName = tvAlbumName;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVideoCount = tvVideoCount;
    this.tvVideoPlayCount = tvVideoPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root captured at bind time, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityUserAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater, and the parent only shapes layout
    // params. Attaching happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAlbumBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The seventeen lookups run in field order, and each failed null check breaks straight out,
    // skipping every later lookup and the constructor. If iv_share and tv_empty were both missing,
    // id would stop at R.id.iv_share, so only that name reaches the message.
    missingId: {
      id = R.id.fi_album_cover;
      FrescoImage fiAlbumCover = rootView.findViewById(R.id.fi_album_cover);
      if (fiAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = rootView.findViewById(R.id.iv_lock_icon);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_album_catalog_view;
      // findViewById returns the view cast to the declared type. A view of another class under
      // this id therefore fails with ClassCastException at this assignment rather than with a
      // null.
      AlbumCatalogView llAlbumCatalogView = rootView.findViewById(R.id.ll_album_catalog_view);
      if (llAlbumCatalogView == null) {
        break missingId;
      }

      id = R.id.ll_album_related_anchor;
      LinearLayout llAlbumRelatedAnchor = rootView.findViewById(R.id.ll_album_related_anchor);
      if (llAlbumRelatedAnchor == null) {
        break missingId;
      }

      id = R.id.rcv_album_related_anchor;
      RecyclerView rcvAlbumRelatedAnchor = rootView.findViewById(R.id.rcv_album_related_anchor);
      if (rcvAlbumRelatedAnchor == null) {
        break missingId;
      }

      id = R.id.rcv_album_video_list;
      RecyclerView rcvAlbumVideoList = rootView.findViewById(R.id.rcv_album_video_list);
      if (rcvAlbumVideoList == null) {
        break missingId;
      }

      id = R.id.rcv_album_watch_point;
      RecyclerView rcvAlbumWatchPoint = rootView.findViewById(R.id.rcv_album_watch_point);
      if (rcvAlbumWatchPoint == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ObservableScrollView svContainer = rootView.findViewById(R.id.sv_container);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_album_introduction;
      TextView tvAlbumIntroduction = rootView.findViewById(R.id.tv_album_introduction);
      if (tvAlbumIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(R.id.tv_album_name);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(R.id.tv_update_time);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_video_count;
      TextView tvVideoCount = rootView.findViewById(R.id.tv_video_count);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView tvVideoPlayCount = rootView.findViewById(R.id.tv_video_play_count);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      // All seventeen references are non-null here; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityUserAlbumBinding((LinearLayout) rootView, fiAlbumCover, ivBack, ivLockIcon,
          ivShare, llAlbumCatalogView, llAlbumRelatedAnchor, rcvAlbumRelatedAnchor,
          rcvAlbumVideoList, rcvAlbumWatchPoint, svContainer, tvAlbumIntroduction, tvAlbumName,
          tvEmpty, tvTitle, tvUpdateTime, tvVideoCount, tvVideoPlayCount);
    }
    // Only a break reaches this line; getResourceName converts the last recorded id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
