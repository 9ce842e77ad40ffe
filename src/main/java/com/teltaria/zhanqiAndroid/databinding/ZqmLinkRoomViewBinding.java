/*
 * Holds typed references to the views of the zqm_link_room_view layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which always end in bind, or passes an already inflated root to bind directly. bind
 * finds each required child by id in a fixed order. It wraps the top bar and bottom bar
 * sub-layouts in their own binding classes and hands everything to the private constructor, so
 * every public field is non-null once an instance exists. If any lookup fails, no binding is
 * returned and a NullPointerException names the missing resource id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;
import com.teltaria.zhanqiAndroid.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * All fields are final and set once by the constructor; the root stays private and is reached
 * through getRoot, as ViewBinding requires.
 */
public final class ZqmLinkRoomViewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ResizeChangeFrameLayout, so the layout's top-level element
   * must be of that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final ResizeChangeFrameLayout rootView;

  @NonNull
  public final TextureView lmAnchorTextureView;

  @NonNull
  public final ViewLive lmUserTextureView;

  @NonNull
  public final ImageButton zqLinkClose;

  @NonNull
  public final ImageView zqLinkInitialLoading;

  @NonNull
  public final RelativeLayout zqLinkInitialLoadingLayout;

  /**
   * This is a nested binding, not a view; the included top bar view itself is reached through its
   * getRoot.
   */
  @NonNull
  public final ZqMeipaiLiveTopbarBinding zqLinkTopbarView;

  @NonNull
  public final ImageView zqLiveLogo;

  @NonNull
  public final DanmakuView zqmDanmakuLink;

  @NonNull
  public final DanmakuView zqmDanmakuSystemLink;

  @NonNull
  public final LinkLiveBottomBarBinding zqmLinkBottomBar;

  @NonNull
  public final LinearLayout zqmLoadingLinearLayout;

  @NonNull
  public final TextView zqmLoadingName;

  @NonNull
  public final ImageView zqmLoadingProgress;

  @NonNull
  public final FrameLayout zqmMainView;

  @NonNull
  public final FrameLayout zqmRoomVideoViewLayout;

  /**
   * Refers to the same object as rootView: bind assigns it from the cast root rather than from an
   * id lookup.
   */
  @NonNull
  public final ResizeChangeFrameLayout zqmRoomVideoViewMain;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ZqmLinkRoomViewBinding(@NonNull ResizeChangeFrameLayout rootView,
      @NonNull TextureView lmAnchorTextureView, @NonNull ViewLive lmUserTextureView,
      @NonNull ImageButton zqLinkClose, @NonNull ImageView zqLinkInitialLoading,
      @NonNull RelativeLayout zqLinkInitialLoadingLayout,
      @NonNull ZqMeipaiLiveTopbarBinding zqLinkTopbarView, @NonNull ImageView zqLiveLogo,
      @NonNull DanmakuView zqmDanmakuLink, @NonNull DanmakuView zqmDanmakuSystemLink,
      @NonNull LinkLiveBottomBarBinding zqmLinkBottomBar,
      @NonNull LinearLayout zqmLoadingLinearLayout, @NonNull TextView zqmLoadingName,
      @NonNull ImageView zqmLoadingProgress, @NonNull FrameLayout zqmMainView,
      @NonNull FrameLayout zqmRoomVideoViewLayout,
      @NonNull ResizeChangeFrameLayout zqmRoomVideoViewMain) {
    this.rootView = rootView;
    this.lmAnchorTextureView = lmAnchorTextureView;
    this.lmUserTextureView = lmUserTextureView;
    this.zqLinkClose = zqLinkClose;
    this.zqLinkInitialLoading = zqLinkInitialLoading;
    this.zqLinkInitialLoadingLayout = zqLinkInitialLoadingLayout;
    this.zqLinkTopbarView = zqLinkTopbarView;
    this.zqLiveLogo = zqLiveLogo;
    this.zqmDanmakuLink = zqmDanmakuLink;
    this.zqmDanmakuSystemLink = zqmDanmakuSystemLink;
    this.zqmLinkBottomBar = zqmLinkBottomBar;
    this.zqmLoadingLinearLayout = zqmLoadingLinearLayout;
    this.zqmLoadingName = zqmLoadingName;
    this.zqmLoadingProgress = zqmLoadingProgress;
    this.zqmMainView = zqmMainView;
    this.zqmRoomVideoViewLayout = zqmRoomVideoViewLayout;
    this.zqmRoomVideoViewMain = zqmRoomVideoViewMain;
  }

  @Override
  @NonNull
  public ResizeChangeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order below and stop at the first miss. For example, if
   * lm_anchor_textureView is found but lm_user_textureView is not, id still holds
   * R.id.lm_user_textureView when the break fires, so the exception names that view and the anchor
   * view found earlier is discarded.
   */
  @NonNull
  public static ZqmLinkRoomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a break reports a missing view.
    missingId: {
      id = R.id.lm_anchor_textureView;
      TextureView lmAnchorTextureView = rootView.findViewById(id);
      if (lmAnchorTextureView == null) {
        break missingId;
      }

      id = R.id.lm_user_textureView;
      ViewLive lmUserTextureView = rootView.findViewById(id);
      if (lmUserTextureView == null) {
        break missingId;
      }

      id = R.id.zq_link_close;
      ImageButton zqLinkClose = rootView.findViewById(id);
      if (zqLinkClose == null) {
        break missingId;
      }

      id = R.id.zq_link_initial_loading;
      ImageView zqLinkInitialLoading = rootView.findViewById(id);
      if (zqLinkInitialLoading == null) {
        break missingId;
      }

      id = R.id.zq_link_initial_loading_layout;
      RelativeLayout zqLinkInitialLoadingLayout = rootView.findViewById(id);
      if (zqLinkInitialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.zq_link_topbar_view;
      // The included layout is first found as a plain View and then bound;
      // ZqMeipaiLiveTopbarBinding.bind applies its own checks to its children and may throw before
      // the later lookups here run.
      View zqLinkTopbarView = rootView.findViewById(id);
      if (zqLinkTopbarView == null) {
        break missingId;
      }
      ZqMeipaiLiveTopbarBinding binding_zqLinkTopbarView = ZqMeipaiLiveTopbarBinding.bind(zqLinkTopbarView);

      id = R.id.zq_live_logo;
      ImageView zqLiveLogo = rootView.findViewById(id);
      if (zqLiveLogo == null) {
        break missingId;
      }

      id = R.id.zqm_danmaku_link;
      DanmakuView zqmDanmakuLink = rootView.findViewById(id);
      if (zqmDanmakuLink == null) {
        break missingId;
      }

      id = R.id.zqm_danmaku_system_link;
      DanmakuView zqmDanmakuSystemLink = rootView.findViewById(id);
      if (zqmDanmakuSystemLink == null) {
        break missingId;
      }

      id = R.id.zqm_link_bottom_bar;
      View zqmLinkBottomBar = rootView.findViewById(id);
      if (zqmLinkBottomBar == null) {
        break missingId;
      }
      // Same pattern as the top bar: the bottom bar's own children are checked by
      // LinkLiveBottomBarBinding.bind at this point in the sequence.
      LinkLiveBottomBarBinding binding_zqmLinkBottomBar = LinkLiveBottomBarBinding.bind(zqmLinkBottomBar);

      id = R.id.zqm_loadingLinearLayout;
      LinearLayout zqmLoadingLinearLayout = rootView.findViewById(id);
      if (zqmLoadingLinearLayout == null) {
        break missingId;
      }

      id = R.id.zqm_loading_name;
      TextView zqmLoadingName = rootView.findViewById(id);
      if (zqmLoadingName == null) {
        break missingId;
      }

      id = R.id.zqm_loadingProgress;
      ImageView zqmLoadingProgress = rootView.findViewById(id);
      if (zqmLoadingProgress == null) {
        break missingId;
      }

      id = R.id.zqm_main_view;
      FrameLayout zqmMainView = rootView.findViewById(id);
      if (zqmMainView == null) {
        break missingId;
      }

      id = R.id.zqm_roomVideoView_layout;
      FrameLayout zqmRoomVideoViewLayout = rootView.findViewById(id);
      if (zqmRoomVideoViewLayout == null) {
        break missingId;
      }

      // No lookup is made because this id belongs to the root itself; a root of another type fails
      // here with ClassCastException rather than the missing-view exception.
      ResizeChangeFrameLayout zqmRoomVideoViewMain = (ResizeChangeFrameLayout) rootView;

      return new ZqmLinkRoomViewBinding((ResizeChangeFrameLayout) rootView, lmAnchorTextureView,
          lmUserTextureView, zqLinkClose, zqLinkInitialLoading, zqLinkInitialLoadingLayout,
          binding_zqLinkTopbarView, zqLiveLogo, zqmDanmakuLink, zqmDanmakuSystemLink,
          binding_zqmLinkBottomBar, zqmLoadingLinearLayout, zqmLoadingName, zqmLoadingProgress,
          zqmMainView, zqmRoomVideoViewLayout, zqmRoomVideoViewMain);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach; the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static ZqmLinkRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmLinkRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // which is the view bind needs; parent still supplies the root's layout params. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.zqm_link_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
