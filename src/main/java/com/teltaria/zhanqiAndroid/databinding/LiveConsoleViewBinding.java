/*
 * Wraps a tree inflated from R.layout.live_console_view and holds typed references to sixteen of
 * its descendant views, so callers reach them as public final fields instead of calling
 * findViewById themselves. Both inflate overloads pass the new root to bind, and bind can also
 * take a tree inflated elsewhere. bind resolves every id in a fixed order and calls the private
 * constructor only when all of them are found. The root must be a RelativeLayout and each id must
 * hold a view of the declared type, or bind throws. Nothing in an instance changes after
 * construction.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LiveConsoleViewBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot, whose return type is
   * narrowed from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLiveScreenPostTv;

  @NonNull
  public final ImageView ivLiveScreenVerticalAudioMode;

  @NonNull
  public final ImageView ivLiveScreenVerticalTv;

  @NonNull
  public final LinearLayout llTopToolbarRight;

  @NonNull
  public final RelativeLayout rlFullScreenRecommend;

  @NonNull
  public final TextView tvLiveFullScreenFavouriteAnchor;

  @NonNull
  public final ImageView zqLiveShare;

  @NonNull
  public final TextView zqmAvatarOnline;

  @NonNull
  public final TextView zqmAvatarOnlineTop;

  @NonNull
  public final RelativeLayout zqmBackView;

  @NonNull
  public final ImageView zqmBackViewImage;

  @NonNull
  public final RelativeLayout zqmBackViewLayout;

  @NonNull
  public final TextView zqmSelectLineView;

  @NonNull
  public final ImageView zqmSetupView;

  @NonNull
  public final TextView zqmTitleTextView;

  @NonNull
  public final RelativeLayout zqmTopToolbar;

  /**
   * Private, so instances come only from bind, which passes views it has found; the constructor
   * stores the arguments as given and checks nothing itself.
   */
  private LiveConsoleViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLiveScreenPostTv,
      @NonNull ImageView ivLiveScreenVerticalAudioMode, @NonNull ImageView ivLiveScreenVerticalTv,
      @NonNull LinearLayout llTopToolbarRight, @NonNull RelativeLayout rlFullScreenRecommend,
      @NonNull TextView tvLiveFullScreenFavouriteAnchor, @NonNull ImageView zqLiveShare,
      @NonNull TextView zqmAvatarOnline, @NonNull TextView zqmAvatarOnlineTop,
      @NonNull RelativeLayout zqmBackView, @NonNull ImageView zqmBackViewImage,
      @NonNull RelativeLayout zqmBackViewLayout, @NonNull TextView zqmSelectLineView,
      @NonNull ImageView zqmSetupView, @NonNull TextView zqmTitleTextView,
      @NonNull RelativeLayout zqmTopToolbar) {
    this.rootView = rootView;
    this.ivLiveScreenPostTv = ivLiveScreenPostTv;
    this.ivLiveScreenVerticalAudioMode = ivLiveScreenVerticalAudioMode;
    this.ivLiveScreenVerticalTv = ivLiveScreenVerticalTv;
    this.llTopToolbarRight = llTopToolbarRight;
    this.rlFullScreenRecommend = rlFullScreenRecommend;
    this.tvLiveFullScreenFavouriteAnchor = tvLiveFullScreenFavouriteAnchor;
    this.zqLiveShare = zqLiveShare;
    this.zqmAvatarOnline = zqmAvatarOnline;
    this.zqmAvatarOnlineTop = zqmAvatarOnlineTop;
    this.zqmBackView = zqmBackView;
    this.zqmBackViewImage = zqmBackViewImage;
    this.zqmBackViewLayout = zqmBackViewLayout;
    this.zqmSelectLineView = zqmSelectLineView;
    this.zqmSetupView = zqmSetupView;
    this.zqmTitleTextView = zqmTitleTextView;
    this.zqmTopToolbar = zqmTopToolbar;
  }

  /**
   * Returns the same view object that bind received, so the root and every field reference belong
   * to one view tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root, so the
   * root's layout attributes from the XML are not applied at this point.
   */
  @NonNull
  public static LiveConsoleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveConsoleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view that bind must receive and cast.
    View root = inflater.inflate(R.layout.live_console_view, parent, false);
    // Attaching is done here with addView instead, which keeps the LayoutParams built from parent
    // during inflation; this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveConsoleViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.iv_live_screen_post_tv;
      // A view of another type under this id throws ClassCastException on this cast, not the
      // missing-view exception below.
      ImageView ivLiveScreenPostTv = (ImageView) rootView.findViewById(id);
      if (ivLiveScreenPostTv == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_vertical_audio_mode;
      ImageView ivLiveScreenVerticalAudioMode = (ImageView) rootView.findViewById(id);
      if (ivLiveScreenVerticalAudioMode == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_vertical_tv;
      ImageView ivLiveScreenVerticalTv = (ImageView) rootView.findViewById(id);
      if (ivLiveScreenVerticalTv == null) {
        break missingId;
      }

      id = R.id.ll_top_toolbar_right;
      LinearLayout llTopToolbarRight = (LinearLayout) rootView.findViewById(id);
      if (llTopToolbarRight == null) {
        break missingId;
      }

      id = R.id.rl_full_screen_recommend;
      RelativeLayout rlFullScreenRecommend = (RelativeLayout) rootView.findViewById(id);
      if (rlFullScreenRecommend == null) {
        break missingId;
      }

      id = R.id.tv_live_full_screen_favourite_anchor;
      TextView tvLiveFullScreenFavouriteAnchor = (TextView) rootView.findViewById(id);
      if (tvLiveFullScreenFavouriteAnchor == null) {
        break missingId;
      }

      id = R.id.zq_live_share;
      ImageView zqLiveShare = (ImageView) rootView.findViewById(id);
      if (zqLiveShare == null) {
        break missingId;
      }

      id = R.id.zqm_avatarOnline;
      TextView zqmAvatarOnline = (TextView) rootView.findViewById(id);
      if (zqmAvatarOnline == null) {
        break missingId;
      }

      id = R.id.zqm_avatarOnline_top;
      TextView zqmAvatarOnlineTop = (TextView) rootView.findViewById(id);
      if (zqmAvatarOnlineTop == null) {
        break missingId;
      }

      id = R.id.zqm_backView;
      RelativeLayout zqmBackView = (RelativeLayout) rootView.findViewById(id);
      if (zqmBackView == null) {
        break missingId;
      }

      id = R.id.zqm_backView_image;
      ImageView zqmBackViewImage = (ImageView) rootView.findViewById(id);
      if (zqmBackViewImage == null) {
        break missingId;
      }

      id = R.id.zqm_backViewLayout;
      RelativeLayout zqmBackViewLayout = (RelativeLayout) rootView.findViewById(id);
      if (zqmBackViewLayout == null) {
        break missingId;
      }

      id = R.id.zqm_SelectLineView;
      TextView zqmSelectLineView = (TextView) rootView.findViewById(id);
      if (zqmSelectLineView == null) {
        break missingId;
      }

      id = R.id.zqm_setupView;
      ImageView zqmSetupView = (ImageView) rootView.findViewById(id);
      if (zqmSetupView == null) {
        break missingId;
      }

      id = R.id.zqm_titleTextView;
      TextView zqmTitleTextView = (TextView) rootView.findViewById(id);
      if (zqmTitleTextView == null) {
        break missingId;
      }

      id = R.id.zqm_topToolbar;
      RelativeLayout zqmTopToolbar = (RelativeLayout) rootView.findViewById(id);
      if (zqmTopToolbar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast of rootView requires the layout's
      // root to be a RelativeLayout.
      return new LiveConsoleViewBinding((RelativeLayout) rootView, ivLiveScreenPostTv,
          ivLiveScreenVerticalAudioMode, ivLiveScreenVerticalTv, llTopToolbarRight,
          rlFullScreenRecommend, tvLiveFullScreenFavouriteAnchor, zqLiveShare, zqmAvatarOnline,
          zqmAvatarOnlineTop, zqmBackView, zqmBackViewImage, zqmBackViewLayout, zqmSelectLineView,
          zqmSetupView, zqmTitleTextView, zqmTopToolbar);
    }
    // For example, if the first two ids are found but R.id.iv_live_screen_vertical_tv is not, id
    // still holds that value when the block exits, and the message ends with a name of the form
    // package:id/iv_live_screen_vertical_tv; later ids are never looked up, so only one missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
