/*
 * Gives typed access to the views of the video_play_activity layout: an AppBarLayout, a
 * CollapsingToolbarLayout, a TouchableToolbar, an ImageView and a FrameLayout, and the
 * VideoExtraView and VideoPlayerView. Inflate builds the tree and hands its root to bind. Bind
 * finds the seven views by id before the private constructor stores them. getRoot returns the
 * CoordinatorLayout that was bound.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.CustomView.video.VideoExtraView;
import com.teltaria.zhanqiAndroid.CustomView.video.VideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class VideoPlayActivityBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the view it receives to that type; every public
   * field lies under it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView fakeBackView;

  @NonNull
  public final FrameLayout fakeTitleView;

  @NonNull
  public final TouchableToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final VideoExtraView videoExtra;

  @NonNull
  public final VideoPlayerView videoPlayer;

  /**
   * Only bind calls this, once all seven views were found, so each field is non-null for the life
   * of the object.
   */
  private VideoPlayActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView fakeBackView,
      @NonNull FrameLayout fakeTitleView, @NonNull TouchableToolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull VideoExtraView videoExtra,
      @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fakeBackView = fakeBackView;
    this.fakeTitleView = fakeTitleView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.videoExtra = videoExtra;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller gets a detached root, for example to
   * pass to an activity's setContentView.
   */
  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for LayoutParams, with attachToRoot false. The root is added with
   * addView afterwards only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go app_bar, fake_back_view, fake_title_view, toolbar, toolbar_layout, video_extra,
    // video_player. If toolbar and video_player are both absent, the exception names toolbar,
    // since id was last set there.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fake_back_view;
      ImageView fakeBackView = rootView.findViewById(id);
      if (fakeBackView == null) {
        break missingId;
      }

      id = R.id.fake_title_view;
      FrameLayout fakeTitleView = rootView.findViewById(id);
      if (fakeTitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.video_extra;
      VideoExtraView videoExtra = rootView.findViewById(id);
      if (videoExtra == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CoordinatorLayout; any other root type throws
      // ClassCastException instead of returning a binding.
      return new VideoPlayActivityBinding((CoordinatorLayout) rootView, appBar, fakeBackView,
          fakeTitleView, toolbar, toolbarLayout, videoExtra, videoPlayer);
    }
    // Reached only after a break. The int id is turned into its full resource name so the
    // NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
