/*
 * Gives typed access to every view of the zqm_qp_room_view layout that room code needs, so callers
 * reach those views through fields instead of repeated lookups. A caller can hand a LayoutInflater
 * to inflate, which builds the hierarchy, optionally adds it to a parent and passes the root on. A
 * caller can also call bind directly on a root view it already has. bind searches the hierarchy
 * for each required id in a fixed order, wraps every included sub-layout in that layout's own
 * binding class, and passes the results to the private constructor. If any required view is
 * absent, no binding is created and a NullPointerException names the first missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.FirebroAnimLayout;
import com.teltaria.zhanqiAndroid.CustomView.FireworkDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Each field is assigned once in the constructor and never reassigned. The constructor is private,
 * so the only way to get an instance is through bind, called directly or via inflate. The views
 * themselves stay mutable; the binding only holds references to them, so keeping a binding keeps
 * the whole view tree reachable.
 */
public final class ZqmQpRoomViewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It is the same object as
   * zqmRoomVideoViewMain, because bind fills both from the root view passed in.
   */
  @NonNull
  private final ResizeChangeFrameLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioStop;

  @NonNull
  public final ImageView ivQupaiGuideAudioTip;

  @NonNull
  public final GoldenEggDisplayLayout layoutGoodenEgg;

  @NonNull
  public final SalvoDisplayLayout layoutSalvo;

  /**
   * A binding for an included sub-layout rather than a plain view. MeipaiLiveInputViewBinding.bind
   * builds it from the view found under meipai_live_input_view, so that sub-layout's children are
   * reached through this object's fields.
   */
  @NonNull
  public final MeipaiLiveInputViewBinding meipaiLiveInputView;

  @NonNull
  public final ImageView meipaiVerticalLastRoomCover;

  @NonNull
  public final ImageView meipaiVerticalNextRoomCover;

  @NonNull
  public final VerticalScrollLayout meipaiVerticalScrollLayout;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final RelativeLayout rlContainerGoogleAd;

  @NonNull
  public final TextView tvFireworkNotify;

  @NonNull
  public final TextView tvGoogleAdNotify;

  @NonNull
  public final TextView tvLianmaiTip;

  @NonNull
  public final RelativeLayout viewAudio;

  @NonNull
  public final FansEnterView viewFansEntry;

  @NonNull
  public final FireworkDisplayLayout viewFireWork;

  /**
   * Like meipaiLiveInputView, this is a nested binding, built from the view with id
   * view_google_ad.
   */
  @NonNull
  public final ViewGoogleAdBinding viewGoogleAd;

  @NonNull
  public final GuardEnterView viewGuardEntry;

  @NonNull
  public final GuardProvisionView viewGuardProvision;

  @NonNull
  public final ImageView viewQupaiGuide;

  @NonNull
  public final RelativeLayout viewQupaiGuideMore;

  @NonNull
  public final RichManAnimView viewRichManMuskAnim;

  /**
   * Holds the ViewStub itself, not the layout it inflates. ViewStub.inflate removes the stub from
   * its parent and returns the new view, so code should keep that returned view after inflation;
   * this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub viewStubGuardDredgeBox;

  @NonNull
  public final ImageView zqFreeflowLogo;

  @NonNull
  public final ImageView zqLiveLogo;

  @NonNull
  public final ImageButton zqMeipaiClose;

  @NonNull
  public final FirebroAnimLayout zqMeipaiFirebroAnimView;

  @NonNull
  public final ZqMeipaiLiveTopbarBinding zqMeipaiTopbarView;

  @NonNull
  public final ImageView zqMiepaiInitialLoading;

  @NonNull
  public final RelativeLayout zqMiepaiInitialLoadingLayout;

  @NonNull
  public final ZQDanmuView zqmDanmakuQupai;

  @NonNull
  public final EmotView zqmEmotView;

  /**
   * The same stub rule as viewStubGuardDredgeBox applies: this is the stub found under
   * zqm_freeFlowView, and it leaves the hierarchy once inflated.
   */
  @NonNull
  public final ViewStub zqmFreeFlowView;

  @NonNull
  public final CircleProgressView zqmGiftComboFull;

  @NonNull
  public final LinearLayout zqmGiftComboViewFull;

  /**
   * A nested binding: the included view found under zqm_gift_input_layout, wrapped by
   * ZqmGiftInputPanBinding.bind.
   */
  @NonNull
  public final ZqmGiftInputPanBinding zqmGiftInputLayout;

  @NonNull
  public final ZqmLianmaiBinding zqmLianmai;

  @NonNull
  public final ZqmLianmaiTipBinding zqmLianmaiTip;

  @NonNull
  public final LinearLayout zqmLoadingLinearLayout;

  @NonNull
  public final TextView zqmLoadingName;

  @NonNull
  public final ImageView zqmLoadingProgress;

  @NonNull
  public final FrameLayout zqmMainView;

  /**
   * A nested binding, built the same way from the view under zqm_meipai_bottom_bar.
   */
  @NonNull
  public final MeipaiLiveBottomBarBinding zqmMeipaiBottomBar;

  @NonNull
  public final QupaiLiveEndViewBinding zqmMeipaiEndView;

  @NonNull
  public final ImageView zqmMeipaiLiveEndImage;

  @NonNull
  public final RelativeLayout zqmMeipaiLiveEndView;

  @NonNull
  public final LinearLayout zqmQpChatGiftViewLayout;

  @NonNull
  public final ZqmRoomSendGiftPanBinding zqmRoomSendGiftView;

  @NonNull
  public final IjkVideoView zqmRoomVideoViewIjk;

  @NonNull
  public final FrameLayout zqmRoomVideoViewLayout;

  /**
   * Not looked up by id. bind casts the root itself into this field, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final ResizeChangeFrameLayout zqmRoomVideoViewMain;

  @NonNull
  public final HorizontalSlideView zqmRoomVideoViewScrollFaceView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the constructor just stores them and does no checks of its own. Arguments follow the field
   * order. Many share a type (ImageView, TextView, RelativeLayout), so swapping two in the call
   * would still compile but would wire fields to the wrong views.
   */
  private ZqmQpRoomViewBinding(@NonNull ResizeChangeFrameLayout rootView, @NonNull TextView btnSkip,
      @NonNull ImageView ivAudio, @NonNull ImageView ivAudioStop,
      @NonNull ImageView ivQupaiGuideAudioTip, @NonNull GoldenEggDisplayLayout layoutGoodenEgg,
      @NonNull SalvoDisplayLayout layoutSalvo, @NonNull MeipaiLiveInputViewBinding meipaiLiveInputView,
      @NonNull ImageView meipaiVerticalLastRoomCover, @NonNull ImageView meipaiVerticalNextRoomCover,
      @NonNull VerticalScrollLayout meipaiVerticalScrollLayout, @NonNull TextView recordTip,
      @NonNull RelativeLayout rlContainerGoogleAd, @NonNull TextView tvFireworkNotify,
      @NonNull TextView tvGoogleAdNotify, @NonNull TextView tvLianmaiTip,
      @NonNull RelativeLayout viewAudio, @NonNull FansEnterView viewFansEntry,
      @NonNull FireworkDisplayLayout viewFireWork, @NonNull ViewGoogleAdBinding viewGoogleAd,
      @NonNull GuardEnterView viewGuardEntry, @NonNull GuardProvisionView viewGuardProvision,
      @NonNull ImageView viewQupaiGuide, @NonNull RelativeLayout viewQupaiGuideMore,
      @NonNull RichManAnimView viewRichManMuskAnim, @NonNull ViewStub viewStubGuardDredgeBox,
      @NonNull ImageView zqFreeflowLogo, @NonNull ImageView zqLiveLogo,
      @NonNull ImageButton zqMeipaiClose, @NonNull FirebroAnimLayout zqMeipaiFirebroAnimView,
      @NonNull ZqMeipaiLiveTopbarBinding zqMeipaiTopbarView, @NonNull ImageView zqMiepaiInitialLoading,
      @NonNull RelativeLayout zqMiepaiInitialLoadingLayout, @NonNull ZQDanmuView zqmDanmakuQupai,
      @NonNull EmotView zqmEmotView, @NonNull ViewStub zqmFreeFlowView,
      @NonNull CircleProgressView zqmGiftComboFull, @NonNull LinearLayout zqmGiftComboViewFull,
      @NonNull ZqmGiftInputPanBinding zqmGiftInputLayout, @NonNull ZqmLianmaiBinding zqmLianmai,
      @NonNull ZqmLianmaiTipBinding zqmLianmaiTip, @NonNull LinearLayout zqmLoadingLinearLayout,
      @NonNull TextView zqmLoadingName, @NonNull ImageView zqmLoadingProgress,
      @NonNull FrameLayout zqmMainView, @NonNull MeipaiLiveBottomBarBinding zqmMeipaiBottomBar,
      @NonNull QupaiLiveEndViewBinding zqmMeipaiEndView, @NonNull ImageView zqmMeipaiLiveEndImage,
      @NonNull RelativeLayout zqmMeipaiLiveEndView, @NonNull LinearLayout zqmQpChatGiftViewLayout,
      @NonNull ZqmRoomSendGiftPanBinding zqmRoomSendGiftView,
      @NonNull IjkVideoView zqmRoomVideoViewIjk, @NonNull FrameLayout zqmRoomVideoViewLayout,
      @NonNull ResizeChangeFrameLayout zqmRoomVideoViewMain,
      @NonNull HorizontalSlideView zqmRoomVideoViewScrollFaceView) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.ivAudio = ivAudio;
    this.ivAudioStop = ivAudioStop;
    this.ivQupaiGuideAudioTip = ivQupaiGuideAudioTip;
    this.layoutGoodenEgg = layoutGoodenEgg;
    this.layoutSalvo = layoutSalvo;
    this.meipaiLiveInputView = meipaiLiveInputView;
    this.meipaiVerticalLastRoomCover = meipaiVerticalLastRoomCover;
    this.meipaiVerticalNextRoomCover = meipaiVerticalNextRoomCover;
    this.meipaiVerticalScrollLayout = meipaiVerticalScrollLayout;
    this.recordTip = recordTip;
    this.rlContainerGoogleAd = rlContainerGoogleAd;
    this.tvFireworkNotify = tvFireworkNotify;
    this.tvGoogleAdNotify = tvGoogleAdNotify;
    this.tvLianmaiTip = tvLianmaiTip;
    this.viewAudio = viewAudio;
    this.viewFansEntry = viewFansEntry;
    this.viewFireWork = viewFireWork;
    this.viewGoogleAd = viewGoogleAd;
    this.viewGuardEntry = viewGuardEntry;
    this.viewGuardProvision = viewGuardProvision;
    this.viewQupaiGuide = viewQupaiGuide;
    this.viewQupaiGuideMore = viewQupaiGuideMore;
    this.viewRichManMuskAnim = viewRichManMuskAnim;
    this.viewStubGuardDredgeBox = viewStubGuardDredgeBox;
    this.zqFreeflowLogo = zqFreeflowLogo;
    this.zqLiveLogo = zqLiveLogo;
    this.zqMeipaiClose = zqMeipaiClose;
    this.zqMeipaiFirebroAnimView = zqMeipaiFirebroAnimView;
    this.zqMeipaiTopbarView = zqMeipaiTopbarView;
    this.zqMiepaiInitialLoading = zqMiepaiInitialLoading;
    this.zqMiepaiInitialLoadingLayout = zqMiepaiInitialLoadingLayout;
    this.zqmDanmakuQupai = zqmDanmakuQupai;
    this.zqmEmotView = zqmEmotView;
    this.zqmFreeFlowView = zqmFreeFlowView;
    this.zqmGiftComboFull = zqmGiftComboFull;
    this.zqmGiftComboViewFull = zqmGiftComboViewFull;
    this.zqmGiftInputLayout = zqmGiftInputLayout;
    this.zqmLianmai = zqmLianmai;
    this.zqmLianmaiTip = zqmLianmaiTip;
    this.zqmLoadingLinearLayout = zqmLoadingLinearLayout;
    this.zqmLoadingName = zqmLoadingName;
    this.zqmLoadingProgress = zqmLoadingProgress;
    this.zqmMainView = zqmMainView;
    this.zqmMeipaiBottomBar = zqmMeipaiBottomBar;
    this.zqmMeipaiEndView = zqmMeipaiEndView;
    this.zqmMeipaiLiveEndImage = zqmMeipaiLiveEndImage;
    this.zqmMeipaiLiveEndView = zqmMeipaiLiveEndView;
    this.zqmQpChatGiftViewLayout = zqmQpChatGiftViewLayout;
    this.zqmRoomSendGiftView = zqmRoomSendGiftView;
    this.zqmRoomVideoViewIjk = zqmRoomVideoViewIjk;
    this.zqmRoomVideoViewLayout = zqmRoomVideoViewLayout;
    this.zqmRoomVideoViewMain = zqmRoomVideoViewMain;
    this.zqmRoomVideoViewScrollFaceView = zqmRoomVideoViewScrollFaceView;
  }

  /**
   * Narrows ViewBinding's View return type to ResizeChangeFrameLayout, so callers can use that
   * class's methods on the root without a cast.
   */
  @Override
  @NonNull
  public ResizeChangeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and leaves it detached. With a null parent the inflater has
   * nothing to turn the root's layout_ attributes into LayoutParams, so those attributes are not
   * applied; the params come from however the caller later adds the view.
   */
  @NonNull
  public static ZqmQpRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmQpRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type from the
    // XML root. attachToRoot is false, so inflate returns the layout root itself rather than the
    // parent, which is what bind needs for its cast. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.zqm_qp_room_view, parent, false);
    // Adding after inflation keeps the LayoutParams created above. When attachToParent is false,
    // the view is returned unattached and the caller places it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, which it casts to ResizeChangeFrameLayout.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws. It works for
   * any hierarchy built from this layout, not only one made by inflate. rootView must be the
   * layout's root, though: it is cast to ResizeChangeFrameLayout, and a root of another class
   * makes that cast throw ClassCastException. Lookups use findViewById, which also matches
   * rootView itself and searches all its descendants, returning the first match found.
   */
  @NonNull
  public static ZqmQpRoomViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in the order written, so when several views are missing only the first one
      // reached is reported. For example, if both iv_audio and zqm_main_view are absent, the
      // message names iv_audio and the later lookups never run.
      id = R.id.btn_skip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_stop;
      ImageView ivAudioStop = rootView.findViewById(id);
      if (ivAudioStop == null) {
        break missingId;
      }

      id = R.id.iv_qupai_guide_audio_tip;
      ImageView ivQupaiGuideAudioTip = rootView.findViewById(id);
      if (ivQupaiGuideAudioTip == null) {
        break missingId;
      }

      id = R.id.layout_gooden_egg;
      GoldenEggDisplayLayout layoutGoodenEgg = rootView.findViewById(id);
      if (layoutGoodenEgg == null) {
        break missingId;
      }

      id = R.id.layout_salvo;
      SalvoDisplayLayout layoutSalvo = rootView.findViewById(id);
      if (layoutSalvo == null) {
        break missingId;
      }

      id = R.id.meipai_live_input_view;
      // Typed as a plain View because this id marks an included sub-layout. Only its presence is
      // checked here; the children inside it are resolved by the nested binding on the next step.
      View meipaiLiveInputView = rootView.findViewById(id);
      if (meipaiLiveInputView == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a present view.
      // The same check-then-bind pair repeats for each included sub-layout below.
      MeipaiLiveInputViewBinding binding_meipaiLiveInputView = MeipaiLiveInputViewBinding.bind(meipaiLiveInputView);

      id = R.id.meipai_vertical_last_room_cover;
      ImageView meipaiVerticalLastRoomCover = rootView.findViewById(id);
      if (meipaiVerticalLastRoomCover == null) {
        break missingId;
      }

      id = R.id.meipai_vertical_next_room_cover;
      ImageView meipaiVerticalNextRoomCover = rootView.findViewById(id);
      if (meipaiVerticalNextRoomCover == null) {
        break missingId;
      }

      id = R.id.meipai_vertical_scroll_layout;
      VerticalScrollLayout meipaiVerticalScrollLayout = rootView.findViewById(id);
      if (meipaiVerticalScrollLayout == null) {
        break missingId;
      }

      id = R.id.recordTip;
      TextView recordTip = rootView.findViewById(id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.rl_container_google_ad;
      RelativeLayout rlContainerGoogleAd = rootView.findViewById(id);
      if (rlContainerGoogleAd == null) {
        break missingId;
      }

      id = R.id.tv_firework_notify;
      TextView tvFireworkNotify = rootView.findViewById(id);
      if (tvFireworkNotify == null) {
        break missingId;
      }

      id = R.id.tv_google_ad_notify;
      TextView tvGoogleAdNotify = rootView.findViewById(id);
      if (tvGoogleAdNotify == null) {
        break missingId;
      }

      id = R.id.tv_lianmai_tip;
      TextView tvLianmaiTip = rootView.findViewById(id);
      if (tvLianmaiTip == null) {
        break missingId;
      }

      id = R.id.view_audio;
      RelativeLayout viewAudio = rootView.findViewById(id);
      if (viewAudio == null) {
        break missingId;
      }

      id = R.id.view_fans_entry;
      FansEnterView viewFansEntry = rootView.findViewById(id);
      if (viewFansEntry == null) {
        break missingId;
      }

      id = R.id.view_fire_work;
      FireworkDisplayLayout viewFireWork = rootView.findViewById(id);
      if (viewFireWork == null) {
        break missingId;
      }

      id = R.id.view_google_ad;
      View viewGoogleAd = rootView.findViewById(id);
      if (viewGoogleAd == null) {
        break missingId;
      }
      ViewGoogleAdBinding binding_viewGoogleAd = ViewGoogleAdBinding.bind(viewGoogleAd);

      id = R.id.view_guard_entry;
      GuardEnterView viewGuardEntry = rootView.findViewById(id);
      if (viewGuardEntry == null) {
        break missingId;
      }

      id = R.id.view_guard_provision;
      GuardProvisionView viewGuardProvision = rootView.findViewById(id);
      if (viewGuardProvision == null) {
        break missingId;
      }

      id = R.id.view_qupai_guide;
      ImageView viewQupaiGuide = rootView.findViewById(id);
      if (viewQupaiGuide == null) {
        break missingId;
      }

      id = R.id.view_qupai_guide_more;
      RelativeLayout viewQupaiGuideMore = rootView.findViewById(id);
      if (viewQupaiGuideMore == null) {
        break missingId;
      }

      id = R.id.view_rich_man_musk_anim;
      RichManAnimView viewRichManMuskAnim = rootView.findViewById(id);
      if (viewRichManMuskAnim == null) {
        break missingId;
      }

      // Only the stub's presence is checked. The layout it would inflate is not examined, so that
      // content stays unverified until the stub is inflated.
      id = R.id.view_stub_guard_dredge_box;
      ViewStub viewStubGuardDredgeBox = rootView.findViewById(id);
      if (viewStubGuardDredgeBox == null) {
        break missingId;
      }

      id = R.id.zq_freeflow_logo;
      ImageView zqFreeflowLogo = rootView.findViewById(id);
      if (zqFreeflowLogo == null) {
        break missingId;
      }

      id = R.id.zq_live_logo;
      ImageView zqLiveLogo = rootView.findViewById(id);
      if (zqLiveLogo == null) {
        break missingId;
      }

      id = R.id.zq_meipai_close;
      ImageButton zqMeipaiClose = rootView.findViewById(id);
      if (zqMeipaiClose == null) {
        break missingId;
      }

      id = R.id.zq_meipai_firebro_anim_view;
      FirebroAnimLayout zqMeipaiFirebroAnimView = rootView.findViewById(id);
      if (zqMeipaiFirebroAnimView == null) {
        break missingId;
      }

      id = R.id.zq_meipai_topbar_view;
      View zqMeipaiTopbarView = rootView.findViewById(id);
      if (zqMeipaiTopbarView == null) {
        break missingId;
      }
      ZqMeipaiLiveTopbarBinding binding_zqMeipaiTopbarView = ZqMeipaiLiveTopbarBinding.bind(zqMeipaiTopbarView);

      id = R.id.zq_miepai_initial_loading;
      ImageView zqMiepaiInitialLoading = rootView.findViewById(id);
      if (zqMiepaiInitialLoading == null) {
        break missingId;
      }

      id = R.id.zq_miepai_initial_loading_layout;
      RelativeLayout zqMiepaiInitialLoadingLayout = rootView.findViewById(id);
      if (zqMiepaiInitialLoadingLayout == null) {
        break missingId;
      }

      id = R.id.zqm_danmaku_qupai;
      ZQDanmuView zqmDanmakuQupai = rootView.findViewById(id);
      if (zqmDanmakuQupai == null) {
        break missingId;
      }

      id = R.id.zqm_emot_view;
      EmotView zqmEmotView = rootView.findViewById(id);
      if (zqmEmotView == null) {
        break missingId;
      }

      id = R.id.zqm_freeFlowView;
      ViewStub zqmFreeFlowView = rootView.findViewById(id);
      if (zqmFreeFlowView == null) {
        break missingId;
      }

      id = R.id.zqm_gift_combo_full;
      CircleProgressView zqmGiftComboFull = rootView.findViewById(id);
      if (zqmGiftComboFull == null) {
        break missingId;
      }

      id = R.id.zqm_gift_combo_view_full;
      LinearLayout zqmGiftComboViewFull = rootView.findViewById(id);
      if (zqmGiftComboViewFull == null) {
        break missingId;
      }

      id = R.id.zqm_gift_input_layout;
      View zqmGiftInputLayout = rootView.findViewById(id);
      if (zqmGiftInputLayout == null) {
        break missingId;
      }
      ZqmGiftInputPanBinding binding_zqmGiftInputLayout = ZqmGiftInputPanBinding.bind(zqmGiftInputLayout);

      id = R.id.zqm_lianmai;
      View zqmLianmai = rootView.findViewById(id);
      if (zqmLianmai == null) {
        break missingId;
      }
      ZqmLianmaiBinding binding_zqmLianmai = ZqmLianmaiBinding.bind(zqmLianmai);

      id = R.id.zqm_lianmai_tip;
      View zqmLianmaiTip = rootView.findViewById(id);
      if (zqmLianmaiTip == null) {
        break missingId;
      }
      ZqmLianmaiTipBinding binding_zqmLianmaiTip = ZqmLianmaiTipBinding.bind(zqmLianmaiTip);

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

      id = R.id.zqm_meipai_bottom_bar;
      View zqmMeipaiBottomBar = rootView.findViewById(id);
      if (zqmMeipaiBottomBar == null) {
        break missingId;
      }
      MeipaiLiveBottomBarBinding binding_zqmMeipaiBottomBar = MeipaiLiveBottomBarBinding.bind(zqmMeipaiBottomBar);

      id = R.id.zqm_meipai_end_view;
      View zqmMeipaiEndView = rootView.findViewById(id);
      if (zqmMeipaiEndView == null) {
        break missingId;
      }
      QupaiLiveEndViewBinding binding_zqmMeipaiEndView = QupaiLiveEndViewBinding.bind(zqmMeipaiEndView);

      id = R.id.zqm_meipai_live_end_image;
      ImageView zqmMeipaiLiveEndImage = rootView.findViewById(id);
      if (zqmMeipaiLiveEndImage == null) {
        break missingId;
      }

      id = R.id.zqm_meipai_live_end_view;
      RelativeLayout zqmMeipaiLiveEndView = rootView.findViewById(id);
      if (zqmMeipaiLiveEndView == null) {
        break missingId;
      }

      id = R.id.zqm_qp_chat_gift_view_layout;
      LinearLayout zqmQpChatGiftViewLayout = rootView.findViewById(id);
      if (zqmQpChatGiftViewLayout == null) {
        break missingId;
      }

      id = R.id.zqm_roomSendGiftView;
      View zqmRoomSendGiftView = rootView.findViewById(id);
      if (zqmRoomSendGiftView == null) {
        break missingId;
      }
      ZqmRoomSendGiftPanBinding binding_zqmRoomSendGiftView = ZqmRoomSendGiftPanBinding.bind(zqmRoomSendGiftView);

      id = R.id.zqm_roomVideoView_ijk;
      IjkVideoView zqmRoomVideoViewIjk = rootView.findViewById(id);
      if (zqmRoomVideoViewIjk == null) {
        break missingId;
      }

      id = R.id.zqm_roomVideoView_layout;
      FrameLayout zqmRoomVideoViewLayout = rootView.findViewById(id);
      if (zqmRoomVideoViewLayout == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so no id check applies. This cast and the one in
      // the return statement both depend on the root being a ResizeChangeFrameLayout.
      ResizeChangeFrameLayout zqmRoomVideoViewMain = (ResizeChangeFrameLayout) rootView;

      id = R.id.zqm_roomVideoView_scroll_face_view;
      HorizontalSlideView zqmRoomVideoViewScrollFaceView = rootView.findViewById(id);
      if (zqmRoomVideoViewScrollFaceView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Nested sub-layouts are passed as their
      // binding objects (the binding_ locals), not as the raw views found for them.
      return new ZqmQpRoomViewBinding((ResizeChangeFrameLayout) rootView, btnSkip, ivAudio,
          ivAudioStop, ivQupaiGuideAudioTip, layoutGoodenEgg, layoutSalvo,
          binding_meipaiLiveInputView, meipaiVerticalLastRoomCover, meipaiVerticalNextRoomCover,
          meipaiVerticalScrollLayout, recordTip, rlContainerGoogleAd, tvFireworkNotify,
          tvGoogleAdNotify, tvLianmaiTip, viewAudio, viewFansEntry, viewFireWork,
          binding_viewGoogleAd, viewGuardEntry, viewGuardProvision, viewQupaiGuide,
          viewQupaiGuideMore, viewRichManMuskAnim, viewStubGuardDredgeBox, zqFreeflowLogo,
          zqLiveLogo, zqMeipaiClose, zqMeipaiFirebroAnimView, binding_zqMeipaiTopbarView,
          zqMiepaiInitialLoading, zqMiepaiInitialLoadingLayout, zqmDanmakuQupai, zqmEmotView,
          zqmFreeFlowView, zqmGiftComboFull, zqmGiftComboViewFull, binding_zqmGiftInputLayout,
          binding_zqmLianmai, binding_zqmLianmaiTip, zqmLoadingLinearLayout, zqmLoadingName,
          zqmLoadingProgress, zqmMainView, binding_zqmMeipaiBottomBar, binding_zqmMeipaiEndView,
          zqmMeipaiLiveEndImage, zqmMeipaiLiveEndView, zqmQpChatGiftViewLayout,
          binding_zqmRoomSendGiftView, zqmRoomVideoViewIjk, zqmRoomVideoViewLayout,
          zqmRoomVideoViewMain, zqmRoomVideoViewScrollFaceView);
    }
    // Reached only through a break, since a successful pass returns inside the block.
    // getResourceName turns the numeric id into its readable form, package:id/entry; in the
    // iv_audio case above, the message ends in ":id/iv_audio".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding ever exists with a null field, which keeps every @NonNull
    // field annotation true for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
