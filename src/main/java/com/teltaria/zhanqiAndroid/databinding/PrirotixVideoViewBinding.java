/*
 * Binds prirotix_video_view by resolving eleven child ids under a ConstraintLayout root and
 * handing them to the private constructor in one call. bind builds the holder only when every
 * lookup succeeds, so a holder never exposes a null field. The inflate overloads create the tree
 * and pass it to bind, and getRoot returns the same ConstraintLayout that bind cast. llVideoLayout
 * is the one view with no main and pk counterpart.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * Holds the views of prirotix_video_view: a main set and a pk set, each with its own cover, frame,
 * PLVideoView, loading view and not-started text. Every field is non-null once built.
 */
public final class PrirotixVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrescoImage fiCoverMain;

  @NonNull
  public final FrescoImage fiCoverPk;

  @NonNull
  public final FrameLayout flMainVideoLayout;

  @NonNull
  public final FrameLayout flPkVideoLayout;

  @NonNull
  public final PLVideoView prirotixVideoViewMain;

  @NonNull
  public final PLVideoView prirotixVideoViewPk;

  @NonNull
  public final LinearLayout llVideoLayout;

  @NonNull
  public final LoadingView loadingViewMain;

  @NonNull
  public final LoadingView loadingViewPk;

  @NonNull
  public final TextView tvNotStartMain;

  @NonNull
  public final TextView tvNotStartPk;

  private PrirotixVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrescoImage fiCoverMain, @NonNull FrescoImage fiCoverPk,
      @NonNull FrameLayout flMainVideoLayout, @NonNull FrameLayout flPkVideoLayout,
      @NonNull PLVideoView prirotixVideoViewMain, @NonNull PLVideoView prirotixVideoViewPk,
      @NonNull LinearLayout llVideoLayout, @NonNull LoadingView loadingViewMain,
      @NonNull LoadingView loadingViewPk, @NonNull TextView tvNotStartMain,
      @NonNull TextView tvNotStartPk) {
    this.rootView = rootView;
    this.fiCoverMain = fiCoverMain;
    this.fiCoverPk = fiCoverPk;
    this.flMainVideoLayout = flMainVideoLayout;
    this.flPkVideoLayout = flPkVideoLayout;
    this.prirotixVideoViewMain = prirotixVideoViewMain;
    this.prirotixVideoViewPk = prirotixVideoViewPk;
    this.llVideoLayout = llVideoLayout;
    this.loadingViewMain = loadingViewMain;
    this.loadingViewPk = loadingViewPk;
    this.tvNotStartMain = tvNotStartMain;
    this.tvNotStartPk = tvNotStartPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches; attaching is left to the branch
    // below, which calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.prirotix_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow the field order: covers, frames, video views, the LinearLayout, loading
      // views and not-started texts. The first one that returns null decides which id the
      // exception names.
      id = R.id.fi_cover_main;
      FrescoImage fiCoverMain = rootView.findViewById(id);
      if (fiCoverMain == null) {
        break missingId;
      }

      id = R.id.fi_cover_pk;
      FrescoImage fiCoverPk = rootView.findViewById(id);
      if (fiCoverPk == null) {
        break missingId;
      }

      id = R.id.fl_main_video_layout;
      FrameLayout flMainVideoLayout = rootView.findViewById(id);
      if (flMainVideoLayout == null) {
        break missingId;
      }

      id = R.id.fl_pk_video_layout;
      FrameLayout flPkVideoLayout = rootView.findViewById(id);
      if (flPkVideoLayout == null) {
        break missingId;
      }

      id = R.id.prirotix_video_view_main;
      // The assignment casts whatever view has this id, so a view of a different class throws
      // ClassCastException rather than reaching the missing-id branch.
      PLVideoView prirotixVideoViewMain = rootView.findViewById(id);
      if (prirotixVideoViewMain == null) {
        break missingId;
      }

      id = R.id.prirotix_video_view_pk;
      PLVideoView prirotixVideoViewPk = rootView.findViewById(id);
      if (prirotixVideoViewPk == null) {
        break missingId;
      }

      id = R.id.ll_video_layout;
      LinearLayout llVideoLayout = rootView.findViewById(id);
      if (llVideoLayout == null) {
        break missingId;
      }

      id = R.id.loading_view_main;
      LoadingView loadingViewMain = rootView.findViewById(id);
      if (loadingViewMain == null) {
        break missingId;
      }

      id = R.id.loading_view_pk;
      LoadingView loadingViewPk = rootView.findViewById(id);
      if (loadingViewPk == null) {
        break missingId;
      }

      id = R.id.tv_not_start_main;
      TextView tvNotStartMain = rootView.findViewById(id);
      if (tvNotStartMain == null) {
        break missingId;
      }

      id = R.id.tv_not_start_pk;
      TextView tvNotStartPk = rootView.findViewById(id);
      if (tvNotStartPk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the cast comes last, so a root of
      // another type fails only after all eleven lookups succeed.
      return new PrirotixVideoViewBinding((ConstraintLayout) rootView, fiCoverMain, fiCoverPk,
          flMainVideoLayout, flPkVideoLayout, prirotixVideoViewMain, prirotixVideoViewPk, llVideoLayout,
          loadingViewMain, loadingViewPk, tvNotStartMain, tvNotStartPk);
    }
    // id always holds the id of the lookup that broke out. With the first seven views present and
    // loading_view_main absent, id is R.id.loading_view_main, and the message reports its resource
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
