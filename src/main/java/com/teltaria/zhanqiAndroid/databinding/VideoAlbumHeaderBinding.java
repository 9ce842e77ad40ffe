/*
 * Binds the views of the video_album_header layout, a LinearLayout root holding seven required
 * children, to final fields. inflate creates the layout and hands its root to bind. bind finds
 * each child by ID and either builds the binding or throws, naming the first child it could not
 * find. The instance keeps only references to the views and does no work of its own after
 * construction.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Can be built only through bind, so any instance holds all seven views.
 */
public final class VideoAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView videoAlbumAll;

  @NonNull
  public final TextView videoAlbumRecommend;

  private VideoAlbumHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecommend, @NonNull RelativeLayout rlAll,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvHot, @NonNull TextView tvNew,
      @NonNull TextView videoAlbumAll, @NonNull TextView videoAlbumRecommend) {
    this.rootView = rootView;
    this.llRecommend = llRecommend;
    this.rlAll = rlAll;
    this.rvRecommend = rvRecommend;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
    this.videoAlbumAll = videoAlbumAll;
    this.videoAlbumRecommend = videoAlbumRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself, so the root returned is the header layout,
    // not the parent. Attachment, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.video_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, from ll_recommend through video_album_recommend, and stops
   * at the first missing one.
   */
  @NonNull
  public static VideoAlbumHeaderBinding bind(@NonNull View rootView) {
    // Carries the last ID tried out of the labelled block, so the error path knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.ll_recommend;
      LinearLayout llRecommend = rootView.findViewById(id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.video_album_all;
      TextView videoAlbumAll = rootView.findViewById(id);
      if (videoAlbumAll == null) {
        break missingId;
      }

      id = R.id.video_album_recommend;
      TextView videoAlbumRecommend = rootView.findViewById(id);
      if (videoAlbumRecommend == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block. A root that is not a LinearLayout makes
      // the cast throw ClassCastException.
      return new VideoAlbumHeaderBinding((LinearLayout) rootView, llRecommend, rlAll, rvRecommend,
          tvHot, tvNew, videoAlbumAll, videoAlbumRecommend);
    }
    // For example, if rv_recommend is absent, the message names rv_recommend, and tv_hot and the
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
