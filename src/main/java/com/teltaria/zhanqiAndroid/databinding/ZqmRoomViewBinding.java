/*
 * Builds a typed holder for the views of the zqm_room_view layout, so callers reach each view
 * through a final field instead of doing their own id lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or hands an already inflated
 * root straight to bind. bind walks the tree once, in the same order as the field declarations,
 * and resolves each id with findViewById. It wraps three included subtrees in their own binding
 * classes and reuses the root itself for one field. The first id that resolves to nothing stops
 * the walk with a NullPointerException naming that id, so only a fully resolved tree reaches the
 * private constructor, which stores every reference as given.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import cn.com.norvarex.mall.view.MallWebView;
import cn.com.zalrivik.pub.live.VideoLiveView;
import cn.com.zalrivik.pub.mall.VideoMallView;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.CustomView.ActGuessView;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.EndliveRecommendView;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoogleImageIconWebview;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.GuessView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.RebroadCastedMessageVerticalView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Instances are fixed once built: every field is final and set once by the private constructor,
 * and the only way to get an instance is bind or the inflate methods that call it. The binding
 * holds ordinary strong references to the views, so it keeps the whole view tree reachable for as
 * long as the binding object itself is held.
 */
public final class ZqmRoomViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it was handed to
   * RelativeLayout, so a layout whose top element is any other class fails with ClassCastException
   * rather than with the missing-id error. The same object is also stored in zqmRoomVideoViewMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.btn_skip, the first id bind checks; if the layout lacks it, the error
   * message names this id even when later ids are missing too.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final FrameLayout frameViewPager;

  @NonNull
  public final GoogleImageIconWebview giwGoogle;

  /**
   * Declared as ImageButton, so the view carrying R.id.ib_call_video_group must be an ImageButton
   * or a subclass, otherwise the implicit cast in bind fails.
   */
  @NonNull
  public final ImageButton ibCallVideoGroup;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioStop;

  @NonNull
  public final ImageView ivGoogleBack;

  @NonNull
  public final ImageView ivLiveScreenEmot;

  @NonNull
  public final ImageView ivLiveScreenGiftAnimSwitch;

  @NonNull
  public final ImageView ivLiveScreenPostTv;

  @NonNull
  public final ImageView ivLiveScreenRefresh;

  @NonNull
  public final ImageView ivLiveScreenVerticalGiftAnimOff;

  @NonNull
  public final ImageView ivLiveScreenVerticalMore;

  @NonNull
  public final ImageView ivLiveScreenVerticalShare;

  @NonNull
  public final ImageView ivLiveScreenVerticalTv;

  @NonNull
  public final ImageView ivLplLeaderBoard;

  @NonNull
  public final ImageView ivLplVote;

  /**
   * Looked up by R.id.layout_gooden_egg; the id and field keep that spelling, while the declared
   * type is GoldenEggDisplayLayout, so searches in the layout file must use the id as written.
   */
  @NonNull
  public final GoldenEggDisplayLayout layoutGoodenEgg;

  @NonNull
  public final RedEnvelopeDisplayLayout layoutRedEnvelope;

  @NonNull
  public final SalvoDisplayLayout layoutSalvo;

  @NonNull
  public final LinearLayout llBottomToolbarGift;

  @NonNull
  public final LinearLayout llBottomToolbarInput;

  @NonNull
  public final LinearLayout llTopToolbarRight;

  @NonNull
  public final RelativeLayout rlContainerGoogleAd;

  @NonNull
  public final RelativeLayout rlFullScreenRecommend;

  @NonNull
  public final RelativeLayout rlLpl;

  @NonNull
  public final RelativeLayout rlLplSpike;

  /**
   * Declared as TextView although the neighbouring rl-prefixed fields are RelativeLayouts; bind
   * looks it up by R.id.rl_lpl_spike_time_text and casts it to TextView.
   */
  @NonNull
  public final TextView rlLplSpikeTimeText;

  @NonNull
  public final TextView tvFireworkNotify;

  @NonNull
  public final TextView tvGoogleAdNotify;

  @NonNull
  public final TextView tvLiveFullScreenFavouriteAnchor;

  @NonNull
  public final VideoLiveView norvarexLive;

  @NonNull
  public final VideoMallView norvarexMallView;

  @NonNull
  public final MallWebView norvarexWebView;

  @NonNull
  public final RelativeLayout viewAnchorBottom;

  @NonNull
  public final RelativeLayout viewAnchorTop;

  @NonNull
  public final RelativeLayout viewAudio;

  @NonNull
  public final EndliveRecommendView viewEndLiveRecommend;

  /**
   * Holds the result of ViewGoogleAdBinding.bind applied to the view found under
   * R.id.view_google_ad, not that view itself; this class keeps no separate reference to the raw
   * view.
   */
  @NonNull
  public final ViewGoogleAdBinding viewGoogleAd;

  @NonNull
  public final GuardProvisionView viewGuardProvision;

  /**
   * Declared as ImageView, unlike most view-prefixed fields, which are layouts or custom views;
   * the element with R.id.view_rank_to_buy_tip must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView viewRankToBuyTip;

  @NonNull
  public final RebroadCastedMessageVerticalView viewRebroadCasted;

  @NonNull
  public final RichManAnimView viewRichManMuskAnim;

  @NonNull
  public final RelativeLayout zqDanmuSetting;

  @NonNull
  public final RelativeLayout zqEditLayout;

  @NonNull
  public final RelativeLayout zqEditTop;

  @NonNull
  public final ImageView zqFreeflowLogo;

  @NonNull
  public final RelativeLayout zqGiftPanBottomRich;

  @NonNull
  public final TextView zqGiftPanEntryRecharge;

  @NonNull
  public final TextView zqGiftPanHintCoin;

  @NonNull
  public final TextView zqGiftPanHintCoinNumber;

  @NonNull
  public final TextView zqGiftPanHintGold;

  @NonNull
  public final TextView zqGiftPanHintGoldNumber;

  @NonNull
  public final RelativeLayout zqGiftPanTopBar;

  @NonNull
  public final ListView zqHotwordsListview;

  /**
   * Another nested binding: bind finds the view under R.id.zq_live_chat_gift_message_view and
   * stores only what ZqMeipaiGiftMessageViewBinding.bind returns for it.
   */
  @NonNull
  public final ZqMeipaiGiftMessageViewBinding zqLiveChatGiftMessageView;

  /**
   * Declared as TextView, not Button; the element under R.id.zq_live_editButton only has to be a
   * TextView or subclass (Button itself qualifies, since it extends TextView).
   */
  @NonNull
  public final TextView zqLiveEditButton;

  @NonNull
  public final EditText zqLiveEditText;

  @NonNull
  public final EmotView zqLiveEmotView;

  @NonNull
  public final ImageView zqLiveHotwords;

  @NonNull
  public final ImageView zqLiveLock;

  @NonNull
  public final ImageView zqLiveLogo;

  @NonNull
  public final LinearLayout zqLivePendantView;

  @NonNull
  public final RecordButton zqLiveRecord;

  @NonNull
  public final ImageButton zqLiveSend;

  @NonNull
  public final LinearLayout zqLiveSendEmotButton;

  @NonNull
  public final ImageView zqLiveShare;

  @NonNull
  public final TextView zqMarqueeTextView;

  @NonNull
  public final LinearLayout zqMlytPoint;

  @NonNull
  public final SeekBar zqProgressSeekbar;

  @NonNull
  public final ImageView zqSpeedImageView;

  @NonNull
  public final LinearLayout zqSpeedLinearLayout;

  @NonNull
  public final TextView zqSpeedText;

  @NonNull
  public final TextView zqVideoCurTime;

  @NonNull
  public final TextView zqVideoTime;

  @NonNull
  public final ImageView zqVoiceImageView;

  @NonNull
  public final LinearLayout zqVoiceLinearLayout;

  @NonNull
  public final TextView zqVoiceText;

  /**
   * Looked up by R.id.zqm_avatarOnline; the field name drops the underscore and capitalises the
   * next letter, keeping the camel case already in the id.
   */
  @NonNull
  public final TextView zqmAvatarOnline;

  /**
   * Looked up by R.id.zqm_avatarOnline_top, a separate id from zqm_avatarOnline; both must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextView zqmAvatarOnlineTop;

  @NonNull
  public final ImageView zqmBackView;

  @NonNull
  public final ImageView zqmBackViewImage;

  @NonNull
  public final RelativeLayout zqmBackViewLayout;

  @NonNull
  public final TextView zqmBagPanGiftBtn;

  @NonNull
  public final TextView zqmBagPanInteractiveBtn;

  @NonNull
  public final TextView zqmBagPanPropsBtn;

  @NonNull
  public final RelativeLayout zqmBagPanTitleBar;

  /**
   * Typed as plain View, so any view class under R.id.zqm_bag_sep satisfies bind; the only
   * requirement is that the id exists.
   */
  @NonNull
  public final View zqmBagSep;

  /**
   * Also a plain View, looked up by R.id.zqm_bag_sep2 independently of zqm_bag_sep.
   */
  @NonNull
  public final View zqmBagSep2;

  @NonNull
  public final NestedViewPager zqmBagViewpage;

  @NonNull
  public final RelativeLayout zqmBottomGiftBar;

  @NonNull
  public final RelativeLayout zqmBottomToolbar;

  @NonNull
  public final ImageView zqmChatModeView;

  @NonNull
  public final ImageView zqmChatModeViewBack;

  @NonNull
  public final TextView zqmChatModeViewBackToVideo;

  @NonNull
  public final ImageView zqmChatTypeColor;

  @NonNull
  public final LinearLayout zqmChatTypeColorLayout;

  @NonNull
  public final ImageView zqmChatTypeGuard;

  @NonNull
  public final LinearLayout zqmChatTypeGuardLayout;

  @NonNull
  public final LinearLayout zqmChatTypeItem;

  @NonNull
  public final TextView zqmChatTypeName;

  @NonNull
  public final LinearLayout zqmChatTypeNameLayout;

  @NonNull
  public final ImageView zqmChatTypeXuancai;

  @NonNull
  public final LinearLayout zqmChatTypeXuancaiLayout;

  @NonNull
  public final ZQDanmuView zqmDanmakuFull;

  @NonNull
  public final NotSlideGridView zqmDanmuColor;

  @NonNull
  public final LinearLayout zqmEmotExample;

  /**
   * Nested binding produced by ZqmFirebroAnimLayoutBinding.bind from the view under
   * R.id.zqm_firebro_animLayout; the field type is the binding class, not a View.
   */
  @NonNull
  public final ZqmFirebroAnimLayoutBinding zqmFirebroAnimLayout;

  @NonNull
  public final GridView zqmFirebroView;

  /**
   * A ViewStub, so its content is not in the tree until something calls inflate on it. After that
   * the platform removes the stub from its parent, and this field keeps pointing at the detached
   * stub; a second inflate call on it then fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub zqmFreeFlowView;

  @NonNull
  public final HorizontalListView zqmFullScreenGiftList;

  @NonNull
  public final ImageView zqmFullscreenView;

  @NonNull
  public final LinearLayout zqmGiftButton;

  /**
   * Declared as CircleProgressView from the framework widgets package; the element under
   * R.id.zqm_gift_combo must be that class or a subclass.
   */
  @NonNull
  public final CircleProgressView zqmGiftCombo;

  @NonNull
  public final LinearLayout zqmGiftComboView;

  /**
   * A platform KeyboardView from android.inputmethodservice, looked up like any other widget by
   * R.id.zqm_gift_custom_count_keyboard.
   */
  @NonNull
  public final KeyboardView zqmGiftCustomCountKeyboard;

  @NonNull
  public final RelativeLayout zqmGiftCustomCountLayout;

  @NonNull
  public final TextView zqmGiftPanBagBtn;

  @NonNull
  public final TextView zqmGiftPanFirebroBtn;

  @NonNull
  public final TextView zqmGiftPanFirstRecharge;

  @NonNull
  public final TextView zqmGiftPanGiftBtn;

  @NonNull
  public final TextView zqmGiftPanPropsShopBtn;

  @NonNull
  public final Button zqmGiftSendButton;

  @NonNull
  public final GuessView zqmGuessView;

  @NonNull
  public final ImageView zqmLiveGiftImage;

  @NonNull
  public final LinearLayout zqmLiveItemsView;

  @NonNull
  public final ImageView zqmLiveReport;

  @NonNull
  public final LinearLayout zqmLoadingLinearLayout;

  @NonNull
  public final TextView zqmLoadingName;

  @NonNull
  public final ImageView zqmLoadingProgress;

  @NonNull
  public final ActGuessView zqmLplguessLayout;

  @NonNull
  public final ImageView zqmMarqueeSetView;

  /**
   * Looked up by R.id.zqm_roomChatView_layout; mixed underscore and camel case in the id collapse
   * to a single camel-case field name.
   */
  @NonNull
  public final LinearLayout zqmRoomChatViewLayout;

  @NonNull
  public final PagerSlidingTabStrip zqmRoomTab;

  @NonNull
  public final RelativeLayout zqmRoomTabLayout;

  @NonNull
  public final BanSlideViewPager zqmRoomTabPager;

  @NonNull
  public final RelativeLayout zqmRoomTabSign;

  @NonNull
  public final ImageView zqmRoomTabSignImg;

  @NonNull
  public final TextView zqmRoomTabSignText;

  /**
   * Video view from the tv.danmaku.ijk player package, looked up by R.id.zqm_roomVideoView_ijk;
   * the element in the layout must declare this class.
   */
  @NonNull
  public final IjkVideoView zqmRoomVideoViewIjk;

  @NonNull
  public final RelativeLayout zqmRoomVideoViewLayout;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a findViewById
   * lookup, so it never triggers the missing-id error and has no null check of its own.
   */
  @NonNull
  public final RelativeLayout zqmRoomVideoViewMain;

  /**
   * Looked up by R.id.zqm_SelectLineView, whose capital S after the prefix differs from most other
   * zqm_ ids.
   */
  @NonNull
  public final TextView zqmSelectLineView;

  @NonNull
  public final ImageView zqmSetupView;

  @NonNull
  public final ImageView zqmStopView;

  @NonNull
  public final TextView zqmTitleTextView;

  @NonNull
  public final RelativeLayout zqmTopToolbar;

  @NonNull
  public final RelativeLayout zqmWarning;

  @NonNull
  public final TextView zqmXuancaiCardNum;

  private ZqmRoomViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip,
      @NonNull FrameLayout frameViewPager, @NonNull GoogleImageIconWebview giwGoogle,
      @NonNull ImageButton ibCallVideoGroup, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioStop, @NonNull ImageView ivGoogleBack,
      @NonNull ImageView ivLiveScreenEmot, @NonNull ImageView ivLiveScreenGiftAnimSwitch,
      @NonNull ImageView ivLiveScreenPostTv, @NonNull ImageView ivLiveScreenRefresh,
      @NonNull ImageView ivLiveScreenVerticalGiftAnimOff,
      @NonNull ImageView ivLiveScreenVerticalMore, @NonNull ImageView ivLiveScreenVerticalShare,
      @NonNull ImageView ivLiveScreenVerticalTv, @NonNull ImageView ivLplLeaderBoard,
      @NonNull ImageView ivLplVote, @NonNull GoldenEggDisplayLayout layoutGoodenEgg,
      @NonNull RedEnvelopeDisplayLayout layoutRedEnvelope, @NonNull SalvoDisplayLayout layoutSalvo,
      @NonNull LinearLayout llBottomToolbarGift, @NonNull LinearLayout llBottomToolbarInput,
      @NonNull LinearLayout llTopToolbarRight, @NonNull RelativeLayout rlContainerGoogleAd,
      @NonNull RelativeLayout rlFullScreenRecommend, @NonNull RelativeLayout rlLpl,
      @NonNull RelativeLayout rlLplSpike, @NonNull TextView rlLplSpikeTimeText,
      @NonNull TextView tvFireworkNotify, @NonNull TextView tvGoogleAdNotify,
      @NonNull TextView tvLiveFullScreenFavouriteAnchor, @NonNull VideoLiveView norvarexLive,
      @NonNull VideoMallView norvarexMallView, @NonNull MallWebView norvarexWebView,
      @NonNull RelativeLayout viewAnchorBottom, @NonNull RelativeLayout viewAnchorTop,
      @NonNull RelativeLayout viewAudio, @NonNull EndliveRecommendView viewEndLiveRecommend,
      @NonNull ViewGoogleAdBinding viewGoogleAd, @NonNull GuardProvisionView viewGuardProvision,
      @NonNull ImageView viewRankToBuyTip,
      @NonNull RebroadCastedMessageVerticalView viewRebroadCasted,
      @NonNull RichManAnimView viewRichManMuskAnim, @NonNull RelativeLayout zqDanmuSetting,
      @NonNull RelativeLayout zqEditLayout, @NonNull RelativeLayout zqEditTop,
      @NonNull ImageView zqFreeflowLogo, @NonNull RelativeLayout zqGiftPanBottomRich,
      @NonNull TextView zqGiftPanEntryRecharge, @NonNull TextView zqGiftPanHintCoin,
      @NonNull TextView zqGiftPanHintCoinNumber, @NonNull TextView zqGiftPanHintGold,
      @NonNull TextView zqGiftPanHintGoldNumber, @NonNull RelativeLayout zqGiftPanTopBar,
      @NonNull ListView zqHotwordsListview,
      @NonNull ZqMeipaiGiftMessageViewBinding zqLiveChatGiftMessageView,
      @NonNull TextView zqLiveEditButton, @NonNull EditText zqLiveEditText,
      @NonNull EmotView zqLiveEmotView, @NonNull ImageView zqLiveHotwords,
      @NonNull ImageView zqLiveLock, @NonNull ImageView zqLiveLogo,
      @NonNull LinearLayout zqLivePendantView, @NonNull RecordButton zqLiveRecord,
      @NonNull ImageButton zqLiveSend, @NonNull LinearLayout zqLiveSendEmotButton,
      @NonNull ImageView zqLiveShare, @NonNull TextView zqMarqueeTextView,
      @NonNull LinearLayout zqMlytPoint, @NonNull SeekBar zqProgressSeekbar,
      @NonNull ImageView zqSpeedImageView, @NonNull LinearLayout zqSpeedLinearLayout,
      @NonNull TextView zqSpeedText, @NonNull TextView zqVideoCurTime,
      @NonNull TextView zqVideoTime, @NonNull ImageView zqVoiceImageView,
      @NonNull LinearLayout zqVoiceLinearLayout, @NonNull TextView zqVoiceText,
      @NonNull TextView zqmAvatarOnline, @NonNull TextView zqmAvatarOnlineTop,
      @NonNull ImageView zqmBackView, @NonNull ImageView zqmBackViewImage,
      @NonNull RelativeLayout zqmBackViewLayout, @NonNull TextView zqmBagPanGiftBtn,
      @NonNull TextView zqmBagPanInteractiveBtn, @NonNull TextView zqmBagPanPropsBtn,
      @NonNull RelativeLayout zqmBagPanTitleBar, @NonNull View zqmBagSep,
      @NonNull View zqmBagSep2, @NonNull NestedViewPager zqmBagViewpage,
      @NonNull RelativeLayout zqmBottomGiftBar, @NonNull RelativeLayout zqmBottomToolbar,
      @NonNull ImageView zqmChatModeView, @NonNull ImageView zqmChatModeViewBack,
      @NonNull TextView zqmChatModeViewBackToVideo, @NonNull ImageView zqmChatTypeColor,
      @NonNull LinearLayout zqmChatTypeColorLayout, @NonNull ImageView zqmChatTypeGuard,
      @NonNull LinearLayout zqmChatTypeGuardLayout, @NonNull LinearLayout zqmChatTypeItem,
      @NonNull TextView zqmChatTypeName, @NonNull LinearLayout zqmChatTypeNameLayout,
      @NonNull ImageView zqmChatTypeXuancai, @NonNull LinearLayout zqmChatTypeXuancaiLayout,
      @NonNull ZQDanmuView zqmDanmakuFull, @NonNull NotSlideGridView zqmDanmuColor,
      @NonNull LinearLayout zqmEmotExample,
      @NonNull ZqmFirebroAnimLayoutBinding zqmFirebroAnimLayout,
      @NonNull GridView zqmFirebroView, @NonNull ViewStub zqmFreeFlowView,
      @NonNull HorizontalListView zqmFullScreenGiftList, @NonNull ImageView zqmFullscreenView,
      @NonNull LinearLayout zqmGiftButton, @NonNull CircleProgressView zqmGiftCombo,
      @NonNull LinearLayout zqmGiftComboView, @NonNull KeyboardView zqmGiftCustomCountKeyboard,
      @NonNull RelativeLayout zqmGiftCustomCountLayout, @NonNull TextView zqmGiftPanBagBtn,
      @NonNull TextView zqmGiftPanFirebroBtn, @NonNull TextView zqmGiftPanFirstRecharge,
      @NonNull TextView zqmGiftPanGiftBtn, @NonNull TextView zqmGiftPanPropsShopBtn,
      @NonNull Button zqmGiftSendButton, @NonNull GuessView zqmGuessView,
      @NonNull ImageView zqmLiveGiftImage, @NonNull LinearLayout zqmLiveItemsView,
      @NonNull ImageView zqmLiveReport, @NonNull LinearLayout zqmLoadingLinearLayout,
      @NonNull TextView zqmLoadingName, @NonNull ImageView zqmLoadingProgress,
      @NonNull ActGuessView zqmLplguessLayout, @NonNull ImageView zqmMarqueeSetView,
      @NonNull LinearLayout zqmRoomChatViewLayout, @NonNull PagerSlidingTabStrip zqmRoomTab,
      @NonNull RelativeLayout zqmRoomTabLayout, @NonNull BanSlideViewPager zqmRoomTabPager,
      @NonNull RelativeLayout zqmRoomTabSign, @NonNull ImageView zqmRoomTabSignImg,
      @NonNull TextView zqmRoomTabSignText, @NonNull IjkVideoView zqmRoomVideoViewIjk,
      @NonNull RelativeLayout zqmRoomVideoViewLayout,
      @NonNull RelativeLayout zqmRoomVideoViewMain, @NonNull TextView zqmSelectLineView,
      @NonNull ImageView zqmSetupView, @NonNull ImageView zqmStopView,
      @NonNull TextView zqmTitleTextView, @NonNull RelativeLayout zqmTopToolbar,
      @NonNull RelativeLayout zqmWarning, @NonNull TextView zqmXuancaiCardNum) {
    // Assignments mirror the field declarations one to one; adding a view means adding a field, a
    // parameter, an assignment here and an argument in bind, all in matching positions.
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.frameViewPager = frameViewPager;
    this.giwGoogle = giwGoogle;
    this.ibCallVideoGroup = ibCallVideoGroup;
    this.ivAudio = ivAudio;
    this.ivAudioStop = ivAudioStop;
    this.ivGoogleBack = ivGoogleBack;
    this.ivLiveScreenEmot = ivLiveScreenEmot;
    this.ivLiveScreenGiftAnimSwitch = ivLiveScreenGiftAnimSwitch;
    this.ivLiveScreenPostTv = ivLiveScreenPostTv;
    this.ivLiveScreenRefresh = ivLiveScreenRefresh;
    this.ivLiveScreenVerticalGiftAnimOff = ivLiveScreenVerticalGiftAnimOff;
    this.ivLiveScreenVerticalMore = ivLiveScreenVerticalMore;
    this.ivLiveScreenVerticalShare = ivLiveScreenVerticalShare;
    this.ivLiveScreenVerticalTv = ivLiveScreenVerticalTv;
    this.ivLplLeaderBoard = ivLplLeaderBoard;
    this.ivLplVote = ivLplVote;
    this.layoutGoodenEgg = layoutGoodenEgg;
    this.layoutRedEnvelope = layoutRedEnvelope;
    this.layoutSalvo = layoutSalvo;
    this.llBottomToolbarGift = llBottomToolbarGift;
    this.llBottomToolbarInput = llBottomToolbarInput;
    this.llTopToolbarRight = llTopToolbarRight;
    this.rlContainerGoogleAd = rlContainerGoogleAd;
    this.rlFullScreenRecommend = rlFullScreenRecommend;
    this.rlLpl = rlLpl;
    this.rlLplSpike = rlLplSpike;
    this.rlLplSpikeTimeText = rlLplSpikeTimeText;
    this.tvFireworkNotify = tvFireworkNotify;
    this.tvGoogleAdNotify = tvGoogleAdNotify;
    this.tvLiveFullScreenFavouriteAnchor = tvLiveFullScreenFavouriteAnchor;
    this.norvarexLive = norvarexLive;
    this.norvarexMallView = norvarexMallView;
    this.norvarexWebView = norvarexWebView;
    this.viewAnchorBottom = viewAnchorBottom;
    this.viewAnchorTop = viewAnchorTop;
    this.viewAudio = viewAudio;
    this.viewEndLiveRecommend = viewEndLiveRecommend;
    // Receives the nested binding object built in bind from the view under R.id.view_google_ad,
    // not a View.
    this.viewGoogleAd = viewGoogleAd;
    this.viewGuardProvision = viewGuardProvision;
    this.viewRankToBuyTip = viewRankToBuyTip;
    this.viewRebroadCasted = viewRebroadCasted;
    this.viewRichManMuskAnim = viewRichManMuskAnim;
    this.zqDanmuSetting = zqDanmuSetting;
    this.zqEditLayout = zqEditLayout;
    this.zqEditTop = zqEditTop;
    this.zqFreeflowLogo = zqFreeflowLogo;
    this.zqGiftPanBottomRich = zqGiftPanBottomRich;
    this.zqGiftPanEntryRecharge = zqGiftPanEntryRecharge;
    this.zqGiftPanHintCoin = zqGiftPanHintCoin;
    this.zqGiftPanHintCoinNumber = zqGiftPanHintCoinNumber;
    this.zqGiftPanHintGold = zqGiftPanHintGold;
    this.zqGiftPanHintGoldNumber = zqGiftPanHintGoldNumber;
    this.zqGiftPanTopBar = zqGiftPanTopBar;
    this.zqHotwordsListview = zqHotwordsListview;
    // Like viewGoogleAd, this stores a binding object, bindingZqLiveChatGiftMessageView from bind.
    this.zqLiveChatGiftMessageView = zqLiveChatGiftMessageView;
    this.zqLiveEditButton = zqLiveEditButton;
    this.zqLiveEditText = zqLiveEditText;
    this.zqLiveEmotView = zqLiveEmotView;
    this.zqLiveHotwords = zqLiveHotwords;
    this.zqLiveLock = zqLiveLock;
    this.zqLiveLogo = zqLiveLogo;
    this.zqLivePendantView = zqLivePendantView;
    this.zqLiveRecord = zqLiveRecord;
    this.zqLiveSend = zqLiveSend;
    this.zqLiveSendEmotButton = zqLiveSendEmotButton;
    this.zqLiveShare = zqLiveShare;
    this.zqMarqueeTextView = zqMarqueeTextView;
    this.zqMlytPoint = zqMlytPoint;
    this.zqProgressSeekbar = zqProgressSeekbar;
    this.zqSpeedImageView = zqSpeedImageView;
    this.zqSpeedLinearLayout = zqSpeedLinearLayout;
    this.zqSpeedText = zqSpeedText;
    this.zqVideoCurTime = zqVideoCurTime;
    this.zqVideoTime = zqVideoTime;
    this.zqVoiceImageView = zqVoiceImageView;
    this.zqVoiceLinearLayout = zqVoiceLinearLayout;
    this.zqVoiceText = zqVoiceText;
    this.zqmAvatarOnline = zqmAvatarOnline;
    this.zqmAvatarOnlineTop = zqmAvatarOnlineTop;
    this.zqmBackView = zqmBackView;
    this.zqmBackViewImage = zqmBackViewImage;
    this.zqmBackViewLayout = zqmBackViewLayout;
    this.zqmBagPanGiftBtn = zqmBagPanGiftBtn;
    this.zqmBagPanInteractiveBtn = zqmBagPanInteractiveBtn;
    this.zqmBagPanPropsBtn = zqmBagPanPropsBtn;
    this.zqmBagPanTitleBar = zqmBagPanTitleBar;
    this.zqmBagSep = zqmBagSep;
    this.zqmBagSep2 = zqmBagSep2;
    this.zqmBagViewpage = zqmBagViewpage;
    this.zqmBottomGiftBar = zqmBottomGiftBar;
    this.zqmBottomToolbar = zqmBottomToolbar;
    this.zqmChatModeView = zqmChatModeView;
    this.zqmChatModeViewBack = zqmChatModeViewBack;
    this.zqmChatModeViewBackToVideo = zqmChatModeViewBackToVideo;
    this.zqmChatTypeColor = zqmChatTypeColor;
    this.zqmChatTypeColorLayout = zqmChatTypeColorLayout;
    this.zqmChatTypeGuard = zqmChatTypeGuard;
    this.zqmChatTypeGuardLayout = zqmChatTypeGuardLayout;
    this.zqmChatTypeItem = zqmChatTypeItem;
    this.zqmChatTypeName = zqmChatTypeName;
    this.zqmChatTypeNameLayout = zqmChatTypeNameLayout;
    this.zqmChatTypeXuancai = zqmChatTypeXuancai;
    this.zqmChatTypeXuancaiLayout = zqmChatTypeXuancaiLayout;
    this.zqmDanmakuFull = zqmDanmakuFull;
    this.zqmDanmuColor = zqmDanmuColor;
    this.zqmEmotExample = zqmEmotExample;
    // Stores bindingZqmFirebroAnimLayout, the third nested binding built by bind.
    this.zqmFirebroAnimLayout = zqmFirebroAnimLayout;
    this.zqmFirebroView = zqmFirebroView;
    this.zqmFreeFlowView = zqmFreeFlowView;
    this.zqmFullScreenGiftList = zqmFullScreenGiftList;
    this.zqmFullscreenView = zqmFullscreenView;
    this.zqmGiftButton = zqmGiftButton;
    this.zqmGiftCombo = zqmGiftCombo;
    this.zqmGiftComboView = zqmGiftComboView;
    this.zqmGiftCustomCountKeyboard = zqmGiftCustomCountKeyboard;
    this.zqmGiftCustomCountLayout = zqmGiftCustomCountLayout;
    this.zqmGiftPanBagBtn = zqmGiftPanBagBtn;
    this.zqmGiftPanFirebroBtn = zqmGiftPanFirebroBtn;
    this.zqmGiftPanFirstRecharge = zqmGiftPanFirstRecharge;
    this.zqmGiftPanGiftBtn = zqmGiftPanGiftBtn;
    this.zqmGiftPanPropsShopBtn = zqmGiftPanPropsShopBtn;
    this.zqmGiftSendButton = zqmGiftSendButton;
    this.zqmGuessView = zqmGuessView;
    this.zqmLiveGiftImage = zqmLiveGiftImage;
    this.zqmLiveItemsView = zqmLiveItemsView;
    this.zqmLiveReport = zqmLiveReport;
    this.zqmLoadingLinearLayout = zqmLoadingLinearLayout;
    this.zqmLoadingName = zqmLoadingName;
    this.zqmLoadingProgress = zqmLoadingProgress;
    this.zqmLplguessLayout = zqmLplguessLayout;
    this.zqmMarqueeSetView = zqmMarqueeSetView;
    this.zqmRoomChatViewLayout = zqmRoomChatViewLayout;
    this.zqmRoomTab = zqmRoomTab;
    this.zqmRoomTabLayout = zqmRoomTabLayout;
    this.zqmRoomTabPager = zqmRoomTabPager;
    this.zqmRoomTabSign = zqmRoomTabSign;
    this.zqmRoomTabSignImg = zqmRoomTabSignImg;
    this.zqmRoomTabSignText = zqmRoomTabSignText;
    this.zqmRoomVideoViewIjk = zqmRoomVideoViewIjk;
    this.zqmRoomVideoViewLayout = zqmRoomVideoViewLayout;
    // Receives the root a second time; in bind this argument is the cast root view, the same
    // object as rootView.
    this.zqmRoomVideoViewMain = zqmRoomVideoViewMain;
    this.zqmSelectLineView = zqmSelectLineView;
    this.zqmSetupView = zqmSetupView;
    this.zqmStopView = zqmStopView;
    this.zqmTitleTextView = zqmTitleTextView;
    this.zqmTopToolbar = zqmTopToolbar;
    this.zqmWarning = zqmWarning;
    this.zqmXuancaiCardNum = zqmXuancaiCardNum;
  }

  /**
   * Returns the RelativeLayout that bind received. The ViewBinding interface declares getRoot as
   * returning View, so this narrower return type lets callers use RelativeLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has no container to
   * build layout parameters from, so the width and height declared on the layout's root element
   * are not applied until the caller adds the root to a container with parameters of its own.
   */
  @NonNull
  public static ZqmRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates zqm_room_view, optionally attaches it to parent, then resolves every view through
   * bind. A non-null parent is useful even without attaching, because the inflater uses it to
   * create layout parameters of the right type for the root.
   */
  @NonNull
  public static ZqmRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so it returns the layout's own root
    // rather than parent; attachment, if wanted, is done explicitly on the next lines so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.zqm_room_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws for a missing id, the root has already been
    // added to parent and remains there.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in one pass and returns a binding, or throws. Each
   * step first writes the id into the shared local id, then looks the view up, so when a lookup
   * returns null the break leaves id holding exactly the id that failed. findViewById checks
   * rootView itself and its descendants and returns the first match it meets, so if an id is used
   * twice in the tree, only one of those views is bound.
   */
  @NonNull
  public static ZqmRoomViewBinding bind(@NonNull View rootView) {
    // Shared by all steps and read only after a break. Java's definite-assignment rules accept it
    // uninitialised because every break follows an assignment to it.
    int id;
    // Labeled block used as a jump target: each failed check breaks out to the error code after
    // the block, while success leaves through the return inside it, so the statements after the
    // block run only when a view is missing.
    missingId: {
      // First lookup; like every step below, it sets id before searching so that the error path
      // can name this id.
      id = R.id.btn_skip;
      // findViewById is generic, so this assignment inserts a cast: a view with this id but of an
      // unrelated class throws ClassCastException here instead of taking the missing-id path.
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.frame_view_pager;
      FrameLayout frameViewPager = rootView.findViewById(id);
      if (frameViewPager == null) {
        break missingId;
      }

      // A custom view class: the layout must declare GoogleImageIconWebview or a subclass under
      // R.id.giw_google, or the implicit cast fails before the null check is reached.
      id = R.id.giw_google;
      GoogleImageIconWebview giwGoogle = rootView.findViewById(id);
      if (giwGoogle == null) {
        break missingId;
      }

      id = R.id.ib_call_video_group;
      ImageButton ibCallVideoGroup = rootView.findViewById(id);
      if (ibCallVideoGroup == null) {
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

      id = R.id.iv_google_back;
      ImageView ivGoogleBack = rootView.findViewById(id);
      if (ivGoogleBack == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_emot;
      ImageView ivLiveScreenEmot = rootView.findViewById(id);
      if (ivLiveScreenEmot == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_gift_anim_switch;
      ImageView ivLiveScreenGiftAnimSwitch = rootView.findViewById(id);
      if (ivLiveScreenGiftAnimSwitch == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_post_tv;
      ImageView ivLiveScreenPostTv = rootView.findViewById(id);
      if (ivLiveScreenPostTv == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_refresh;
      ImageView ivLiveScreenRefresh = rootView.findViewById(id);
      if (ivLiveScreenRefresh == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_vertical_gift_anim_off;
      ImageView ivLiveScreenVerticalGiftAnimOff = rootView.findViewById(id);
      if (ivLiveScreenVerticalGiftAnimOff == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_vertical_more;
      ImageView ivLiveScreenVerticalMore = rootView.findViewById(id);
      if (ivLiveScreenVerticalMore == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_vertical_share;
      ImageView ivLiveScreenVerticalShare = rootView.findViewById(id);
      if (ivLiveScreenVerticalShare == null) {
        break missingId;
      }

      id = R.id.iv_live_screen_vertical_tv;
      ImageView ivLiveScreenVerticalTv = rootView.findViewById(id);
      if (ivLiveScreenVerticalTv == null) {
        break missingId;
      }

      id = R.id.iv_lpl_leader_board;
      ImageView ivLplLeaderBoard = rootView.findViewById(id);
      if (ivLplLeaderBoard == null) {
        break missingId;
      }

      id = R.id.iv_lpl_vote;
      ImageView ivLplVote = rootView.findViewById(id);
      if (ivLplVote == null) {
        break missingId;
      }

      // The id as written, layout_gooden_egg, must match the layout file exactly; a differently
      // spelled id in the layout would make this lookup return null and bind throw with this id.
      id = R.id.layout_gooden_egg;
      GoldenEggDisplayLayout layoutGoodenEgg = rootView.findViewById(id);
      if (layoutGoodenEgg == null) {
        break missingId;
      }

      id = R.id.layout_red_envelope;
      RedEnvelopeDisplayLayout layoutRedEnvelope = rootView.findViewById(id);
      if (layoutRedEnvelope == null) {
        break missingId;
      }

      id = R.id.layout_salvo;
      SalvoDisplayLayout layoutSalvo = rootView.findViewById(id);
      if (layoutSalvo == null) {
        break missingId;
      }

      // From here the lookups follow the field declaration order, which is also the order in which
      // missing ids are discovered; only the first missing one is ever reported.
      id = R.id.ll_bottom_toolbar_gift;
      LinearLayout llBottomToolbarGift = rootView.findViewById(id);
      if (llBottomToolbarGift == null) {
        break missingId;
      }

      id = R.id.ll_bottom_toolbar_input;
      LinearLayout llBottomToolbarInput = rootView.findViewById(id);
      if (llBottomToolbarInput == null) {
        break missingId;
      }

      id = R.id.ll_top_toolbar_right;
      LinearLayout llTopToolbarRight = rootView.findViewById(id);
      if (llTopToolbarRight == null) {
        break missingId;
      }

      id = R.id.rl_container_google_ad;
      RelativeLayout rlContainerGoogleAd = rootView.findViewById(id);
      if (rlContainerGoogleAd == null) {
        break missingId;
      }

      id = R.id.rl_full_screen_recommend;
      RelativeLayout rlFullScreenRecommend = rootView.findViewById(id);
      if (rlFullScreenRecommend == null) {
        break missingId;
      }

      id = R.id.rl_lpl;
      RelativeLayout rlLpl = rootView.findViewById(id);
      if (rlLpl == null) {
        break missingId;
      }

      id = R.id.rl_lpl_spike;
      RelativeLayout rlLplSpike = rootView.findViewById(id);
      if (rlLplSpike == null) {
        break missingId;
      }

      id = R.id.rl_lpl_spike_time_text;
      TextView rlLplSpikeTimeText = rootView.findViewById(id);
      if (rlLplSpikeTimeText == null) {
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

      id = R.id.tv_live_full_screen_favourite_anchor;
      TextView tvLiveFullScreenFavouriteAnchor = rootView.findViewById(id);
      if (tvLiveFullScreenFavouriteAnchor == null) {
        break missingId;
      }

      id = R.id.norvarex_Live;
      VideoLiveView norvarexLive = rootView.findViewById(id);
      if (norvarexLive == null) {
        break missingId;
      }

      id = R.id.norvarex_mall_view;
      VideoMallView norvarexMallView = rootView.findViewById(id);
      if (norvarexMallView == null) {
        break missingId;
      }

      id = R.id.norvarex_web_view;
      MallWebView norvarexWebView = rootView.findViewById(id);
      if (norvarexWebView == null) {
        break missingId;
      }

      id = R.id.view_anchor_bottom;
      RelativeLayout viewAnchorBottom = rootView.findViewById(id);
      if (viewAnchorBottom == null) {
        break missingId;
      }

      id = R.id.view_anchor_top;
      RelativeLayout viewAnchorTop = rootView.findViewById(id);
      if (viewAnchorTop == null) {
        break missingId;
      }

      id = R.id.view_audio;
      RelativeLayout viewAudio = rootView.findViewById(id);
      if (viewAudio == null) {
        break missingId;
      }

      id = R.id.view_end_live_recommend;
      EndliveRecommendView viewEndLiveRecommend = rootView.findViewById(id);
      if (viewEndLiveRecommend == null) {
        break missingId;
      }

      // Only presence is checked here, with the result held as a plain View, so any class is
      // accepted under R.id.view_google_ad; the next statement turns it into a nested binding.
      id = R.id.view_google_ad;
      View viewGoogleAd = rootView.findViewById(id);
      if (viewGoogleAd == null) {
        break missingId;
      }
      // The nested bind runs in the middle of this walk, so anything it throws stops this bind
      // before any later id is checked.
      ViewGoogleAdBinding bindingViewGoogleAd = ViewGoogleAdBinding.bind(viewGoogleAd);

      id = R.id.view_guard_provision;
      GuardProvisionView viewGuardProvision = rootView.findViewById(id);
      if (viewGuardProvision == null) {
        break missingId;
      }

      id = R.id.view_rank_to_buy_tip;
      ImageView viewRankToBuyTip = rootView.findViewById(id);
      if (viewRankToBuyTip == null) {
        break missingId;
      }

      id = R.id.view_rebroad_casted;
      RebroadCastedMessageVerticalView viewRebroadCasted = rootView.findViewById(id);
      if (viewRebroadCasted == null) {
        break missingId;
      }

      id = R.id.view_rich_man_musk_anim;
      RichManAnimView viewRichManMuskAnim = rootView.findViewById(id);
      if (viewRichManMuskAnim == null) {
        break missingId;
      }

      id = R.id.zq_danmu_setting;
      RelativeLayout zqDanmuSetting = rootView.findViewById(id);
      if (zqDanmuSetting == null) {
        break missingId;
      }

      id = R.id.zq_edit_layout;
      RelativeLayout zqEditLayout = rootView.findViewById(id);
      if (zqEditLayout == null) {
        break missingId;
      }

      id = R.id.zq_edit_top;
      RelativeLayout zqEditTop = rootView.findViewById(id);
      if (zqEditTop == null) {
        break missingId;
      }

      id = R.id.zq_freeflow_logo;
      ImageView zqFreeflowLogo = rootView.findViewById(id);
      if (zqFreeflowLogo == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_bottom_rich;
      RelativeLayout zqGiftPanBottomRich = rootView.findViewById(id);
      if (zqGiftPanBottomRich == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_entry_recharge;
      TextView zqGiftPanEntryRecharge = rootView.findViewById(id);
      if (zqGiftPanEntryRecharge == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_coin;
      TextView zqGiftPanHintCoin = rootView.findViewById(id);
      if (zqGiftPanHintCoin == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_coin_number;
      TextView zqGiftPanHintCoinNumber = rootView.findViewById(id);
      if (zqGiftPanHintCoinNumber == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_gold;
      TextView zqGiftPanHintGold = rootView.findViewById(id);
      if (zqGiftPanHintGold == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_gold_number;
      TextView zqGiftPanHintGoldNumber = rootView.findViewById(id);
      if (zqGiftPanHintGoldNumber == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_bar;
      RelativeLayout zqGiftPanTopBar = rootView.findViewById(id);
      if (zqGiftPanTopBar == null) {
        break missingId;
      }

      id = R.id.zq_hotwords_listview;
      ListView zqHotwordsListview = rootView.findViewById(id);
      if (zqHotwordsListview == null) {
        break missingId;
      }

      // Same two-step pattern as view_google_ad: find a plain View and check it for null, then
      // wrap it in its own binding class.
      id = R.id.zq_live_chat_gift_message_view;
      View zqLiveChatGiftMessageView = rootView.findViewById(id);
      if (zqLiveChatGiftMessageView == null) {
        break missingId;
      }
      // The raw View is not kept; only this nested binding is passed to the constructor, in the
      // zqLiveChatGiftMessageView position.
      ZqMeipaiGiftMessageViewBinding bindingZqLiveChatGiftMessageView = ZqMeipaiGiftMessageViewBinding.bind(zqLiveChatGiftMessageView);

      // The id mixes underscores and camel case (zq_live_editButton); the matching field
      // zqLiveEditButton removes underscores and keeps the existing capitals.
      id = R.id.zq_live_editButton;
      TextView zqLiveEditButton = rootView.findViewById(id);
      if (zqLiveEditButton == null) {
        break missingId;
      }

      id = R.id.zq_live_editText;
      EditText zqLiveEditText = rootView.findViewById(id);
      if (zqLiveEditText == null) {
        break missingId;
      }

      id = R.id.zq_live_emot_view;
      EmotView zqLiveEmotView = rootView.findViewById(id);
      if (zqLiveEmotView == null) {
        break missingId;
      }

      id = R.id.zq_live_hotwords;
      ImageView zqLiveHotwords = rootView.findViewById(id);
      if (zqLiveHotwords == null) {
        break missingId;
      }

      id = R.id.zq_live_lock;
      ImageView zqLiveLock = rootView.findViewById(id);
      if (zqLiveLock == null) {
        break missingId;
      }

      id = R.id.zq_live_logo;
      ImageView zqLiveLogo = rootView.findViewById(id);
      if (zqLiveLogo == null) {
        break missingId;
      }

      id = R.id.zq_live_pendant_view;
      LinearLayout zqLivePendantView = rootView.findViewById(id);
      if (zqLivePendantView == null) {
        break missingId;
      }

      id = R.id.zq_live_record;
      RecordButton zqLiveRecord = rootView.findViewById(id);
      if (zqLiveRecord == null) {
        break missingId;
      }

      id = R.id.zq_live_send;
      ImageButton zqLiveSend = rootView.findViewById(id);
      if (zqLiveSend == null) {
        break missingId;
      }

      // Id zq_live_send_emot_Button has a capital B after an underscore; the field
      // zqLiveSendEmotButton is derived from it the same way.
      id = R.id.zq_live_send_emot_Button;
      LinearLayout zqLiveSendEmotButton = rootView.findViewById(id);
      if (zqLiveSendEmotButton == null) {
        break missingId;
      }

      id = R.id.zq_live_share;
      ImageView zqLiveShare = rootView.findViewById(id);
      if (zqLiveShare == null) {
        break missingId;
      }

      id = R.id.zq_marqueeTextView;
      TextView zqMarqueeTextView = rootView.findViewById(id);
      if (zqMarqueeTextView == null) {
        break missingId;
      }

      id = R.id.zq_mlyt_point;
      LinearLayout zqMlytPoint = rootView.findViewById(id);
      if (zqMlytPoint == null) {
        break missingId;
      }

      id = R.id.zq_progress_seekbar;
      SeekBar zqProgressSeekbar = rootView.findViewById(id);
      if (zqProgressSeekbar == null) {
        break missingId;
      }

      id = R.id.zq_speedImageView;
      ImageView zqSpeedImageView = rootView.findViewById(id);
      if (zqSpeedImageView == null) {
        break missingId;
      }

      id = R.id.zq_speedLinearLayout;
      LinearLayout zqSpeedLinearLayout = rootView.findViewById(id);
      if (zqSpeedLinearLayout == null) {
        break missingId;
      }

      id = R.id.zq_speedText;
      TextView zqSpeedText = rootView.findViewById(id);
      if (zqSpeedText == null) {
        break missingId;
      }

      id = R.id.zq_video_cur_time;
      TextView zqVideoCurTime = rootView.findViewById(id);
      if (zqVideoCurTime == null) {
        break missingId;
      }

      id = R.id.zq_video_time;
      TextView zqVideoTime = rootView.findViewById(id);
      if (zqVideoTime == null) {
        break missingId;
      }

      id = R.id.zq_voiceImageView;
      ImageView zqVoiceImageView = rootView.findViewById(id);
      if (zqVoiceImageView == null) {
        break missingId;
      }

      id = R.id.zq_voiceLinearLayout;
      LinearLayout zqVoiceLinearLayout = rootView.findViewById(id);
      if (zqVoiceLinearLayout == null) {
        break missingId;
      }

      id = R.id.zq_voiceText;
      TextView zqVoiceText = rootView.findViewById(id);
      if (zqVoiceText == null) {
        break missingId;
      }

      id = R.id.zqm_avatarOnline;
      TextView zqmAvatarOnline = rootView.findViewById(id);
      if (zqmAvatarOnline == null) {
        break missingId;
      }

      id = R.id.zqm_avatarOnline_top;
      TextView zqmAvatarOnlineTop = rootView.findViewById(id);
      if (zqmAvatarOnlineTop == null) {
        break missingId;
      }

      id = R.id.zqm_backView;
      ImageView zqmBackView = rootView.findViewById(id);
      if (zqmBackView == null) {
        break missingId;
      }

      id = R.id.zqm_backView_image;
      ImageView zqmBackViewImage = rootView.findViewById(id);
      if (zqmBackViewImage == null) {
        break missingId;
      }

      id = R.id.zqm_backViewLayout;
      RelativeLayout zqmBackViewLayout = rootView.findViewById(id);
      if (zqmBackViewLayout == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_gift_btn;
      TextView zqmBagPanGiftBtn = rootView.findViewById(id);
      if (zqmBagPanGiftBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_interactive_btn;
      TextView zqmBagPanInteractiveBtn = rootView.findViewById(id);
      if (zqmBagPanInteractiveBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_props_btn;
      TextView zqmBagPanPropsBtn = rootView.findViewById(id);
      if (zqmBagPanPropsBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_title_bar;
      RelativeLayout zqmBagPanTitleBar = rootView.findViewById(id);
      if (zqmBagPanTitleBar == null) {
        break missingId;
      }

      // Looked up as plain View, so the null check is the only requirement for zqm_bag_sep; no
      // cast can fail at this step.
      id = R.id.zqm_bag_sep;
      View zqmBagSep = rootView.findViewById(id);
      if (zqmBagSep == null) {
        break missingId;
      }

      id = R.id.zqm_bag_sep2;
      View zqmBagSep2 = rootView.findViewById(id);
      if (zqmBagSep2 == null) {
        break missingId;
      }

      id = R.id.zqm_bag_viewpage;
      NestedViewPager zqmBagViewpage = rootView.findViewById(id);
      if (zqmBagViewpage == null) {
        break missingId;
      }

      id = R.id.zqm_bottom_gift_bar;
      RelativeLayout zqmBottomGiftBar = rootView.findViewById(id);
      if (zqmBottomGiftBar == null) {
        break missingId;
      }

      id = R.id.zqm_bottomToolbar;
      RelativeLayout zqmBottomToolbar = rootView.findViewById(id);
      if (zqmBottomToolbar == null) {
        break missingId;
      }

      id = R.id.zqm_chatModeView;
      ImageView zqmChatModeView = rootView.findViewById(id);
      if (zqmChatModeView == null) {
        break missingId;
      }

      id = R.id.zqm_chatModeView_back;
      ImageView zqmChatModeViewBack = rootView.findViewById(id);
      if (zqmChatModeViewBack == null) {
        break missingId;
      }

      id = R.id.zqm_chatModeView_back_to_video;
      TextView zqmChatModeViewBackToVideo = rootView.findViewById(id);
      if (zqmChatModeViewBackToVideo == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_color;
      ImageView zqmChatTypeColor = rootView.findViewById(id);
      if (zqmChatTypeColor == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_color_layout;
      LinearLayout zqmChatTypeColorLayout = rootView.findViewById(id);
      if (zqmChatTypeColorLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_guard;
      ImageView zqmChatTypeGuard = rootView.findViewById(id);
      if (zqmChatTypeGuard == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_guard_layout;
      LinearLayout zqmChatTypeGuardLayout = rootView.findViewById(id);
      if (zqmChatTypeGuardLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_item;
      LinearLayout zqmChatTypeItem = rootView.findViewById(id);
      if (zqmChatTypeItem == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_name;
      TextView zqmChatTypeName = rootView.findViewById(id);
      if (zqmChatTypeName == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_name_layout;
      LinearLayout zqmChatTypeNameLayout = rootView.findViewById(id);
      if (zqmChatTypeNameLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_xuancai;
      ImageView zqmChatTypeXuancai = rootView.findViewById(id);
      if (zqmChatTypeXuancai == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_xuancai_layout;
      LinearLayout zqmChatTypeXuancaiLayout = rootView.findViewById(id);
      if (zqmChatTypeXuancaiLayout == null) {
        break missingId;
      }

      // ZQDanmuView is a custom class, so the layout element under R.id.zqm_danmaku_full must be
      // declared as that class or a subclass for the implicit cast to pass.
      id = R.id.zqm_danmaku_full;
      ZQDanmuView zqmDanmakuFull = rootView.findViewById(id);
      if (zqmDanmakuFull == null) {
        break missingId;
      }

      id = R.id.zqm_danmu_color;
      NotSlideGridView zqmDanmuColor = rootView.findViewById(id);
      if (zqmDanmuColor == null) {
        break missingId;
      }

      id = R.id.zqm_emot_example;
      LinearLayout zqmEmotExample = rootView.findViewById(id);
      if (zqmEmotExample == null) {
        break missingId;
      }

      // Third included subtree: R.id.zqm_firebro_animLayout is checked for presence as a plain
      // View, then bound on the following line.
      id = R.id.zqm_firebro_animLayout;
      View zqmFirebroAnimLayout = rootView.findViewById(id);
      if (zqmFirebroAnimLayout == null) {
        break missingId;
      }
      // Built before the lookups that follow, so an exception raised while building this nested
      // binding prevents zqm_firebro_view and every later id from being checked.
      ZqmFirebroAnimLayoutBinding bindingZqmFirebroAnimLayout = ZqmFirebroAnimLayoutBinding.bind(zqmFirebroAnimLayout);

      id = R.id.zqm_firebro_view;
      GridView zqmFirebroView = rootView.findViewById(id);
      if (zqmFirebroView == null) {
        break missingId;
      }

      // The stub has to be uninflated when bind runs: once inflated it leaves its parent, and this
      // lookup then yields either null, making bind throw for this id, or the inflated view, which
      // fails the ViewStub cast if it carries the same id.
      id = R.id.zqm_freeFlowView;
      ViewStub zqmFreeFlowView = rootView.findViewById(id);
      if (zqmFreeFlowView == null) {
        break missingId;
      }

      id = R.id.zqm_full_screen_gift_list;
      HorizontalListView zqmFullScreenGiftList = rootView.findViewById(id);
      if (zqmFullScreenGiftList == null) {
        break missingId;
      }

      id = R.id.zqm_fullscreenView;
      ImageView zqmFullscreenView = rootView.findViewById(id);
      if (zqmFullscreenView == null) {
        break missingId;
      }

      id = R.id.zqm_gift_button;
      LinearLayout zqmGiftButton = rootView.findViewById(id);
      if (zqmGiftButton == null) {
        break missingId;
      }

      id = R.id.zqm_gift_combo;
      CircleProgressView zqmGiftCombo = rootView.findViewById(id);
      if (zqmGiftCombo == null) {
        break missingId;
      }

      id = R.id.zqm_gift_combo_view;
      LinearLayout zqmGiftComboView = rootView.findViewById(id);
      if (zqmGiftComboView == null) {
        break missingId;
      }

      // Platform KeyboardView; if the layout uses a subclass of it under
      // R.id.zqm_gift_custom_count_keyboard, the field still holds it through the base type.
      id = R.id.zqm_gift_custom_count_keyboard;
      KeyboardView zqmGiftCustomCountKeyboard = rootView.findViewById(id);
      if (zqmGiftCustomCountKeyboard == null) {
        break missingId;
      }

      id = R.id.zqm_gift_custom_count_layout;
      RelativeLayout zqmGiftCustomCountLayout = rootView.findViewById(id);
      if (zqmGiftCustomCountLayout == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_bag_btn;
      TextView zqmGiftPanBagBtn = rootView.findViewById(id);
      if (zqmGiftPanBagBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_firebro_btn;
      TextView zqmGiftPanFirebroBtn = rootView.findViewById(id);
      if (zqmGiftPanFirebroBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_first_recharge;
      TextView zqmGiftPanFirstRecharge = rootView.findViewById(id);
      if (zqmGiftPanFirstRecharge == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_gift_btn;
      TextView zqmGiftPanGiftBtn = rootView.findViewById(id);
      if (zqmGiftPanGiftBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_props_shop_btn;
      TextView zqmGiftPanPropsShopBtn = rootView.findViewById(id);
      if (zqmGiftPanPropsShopBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_send_button;
      Button zqmGiftSendButton = rootView.findViewById(id);
      if (zqmGiftSendButton == null) {
        break missingId;
      }

      id = R.id.zqm_guess_view;
      GuessView zqmGuessView = rootView.findViewById(id);
      if (zqmGuessView == null) {
        break missingId;
      }

      id = R.id.zqm_live_gift_image;
      ImageView zqmLiveGiftImage = rootView.findViewById(id);
      if (zqmLiveGiftImage == null) {
        break missingId;
      }

      id = R.id.zqm_live_items_view;
      LinearLayout zqmLiveItemsView = rootView.findViewById(id);
      if (zqmLiveItemsView == null) {
        break missingId;
      }

      id = R.id.zqm_live_report;
      ImageView zqmLiveReport = rootView.findViewById(id);
      if (zqmLiveReport == null) {
        break missingId;
      }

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

      id = R.id.zqm_lplguess_layout;
      ActGuessView zqmLplguessLayout = rootView.findViewById(id);
      if (zqmLplguessLayout == null) {
        break missingId;
      }

      id = R.id.zqm_marqueeSetView;
      ImageView zqmMarqueeSetView = rootView.findViewById(id);
      if (zqmMarqueeSetView == null) {
        break missingId;
      }

      id = R.id.zqm_roomChatView_layout;
      LinearLayout zqmRoomChatViewLayout = rootView.findViewById(id);
      if (zqmRoomChatViewLayout == null) {
        break missingId;
      }

      // PagerSlidingTabStrip comes from the framework widgets package; the element under
      // R.id.zqm_roomTab must be that class or a subclass.
      id = R.id.zqm_roomTab;
      PagerSlidingTabStrip zqmRoomTab = rootView.findViewById(id);
      if (zqmRoomTab == null) {
        break missingId;
      }

      id = R.id.zqm_roomTab_layout;
      RelativeLayout zqmRoomTabLayout = rootView.findViewById(id);
      if (zqmRoomTabLayout == null) {
        break missingId;
      }

      // BanSlideViewPager is a custom pager class, so a plain ViewPager declared in the layout
      // under R.id.zqm_roomTab_pager would fail the implicit cast.
      id = R.id.zqm_roomTab_pager;
      BanSlideViewPager zqmRoomTabPager = rootView.findViewById(id);
      if (zqmRoomTabPager == null) {
        break missingId;
      }

      id = R.id.zqm_roomTab_sign;
      RelativeLayout zqmRoomTabSign = rootView.findViewById(id);
      if (zqmRoomTabSign == null) {
        break missingId;
      }

      id = R.id.zqm_roomTab_sign_img;
      ImageView zqmRoomTabSignImg = rootView.findViewById(id);
      if (zqmRoomTabSignImg == null) {
        break missingId;
      }

      id = R.id.zqm_roomTab_sign_text;
      TextView zqmRoomTabSignText = rootView.findViewById(id);
      if (zqmRoomTabSignText == null) {
        break missingId;
      }

      // The player view must be declared in the layout as this IjkVideoView class; any other view
      // under R.id.zqm_roomVideoView_ijk fails the cast here.
      id = R.id.zqm_roomVideoView_ijk;
      IjkVideoView zqmRoomVideoViewIjk = rootView.findViewById(id);
      if (zqmRoomVideoViewIjk == null) {
        break missingId;
      }

      id = R.id.zqm_roomVideoView_layout;
      RelativeLayout zqmRoomVideoViewLayout = rootView.findViewById(id);
      if (zqmRoomVideoViewLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, cast to RelativeLayout. A root of another
      // class therefore throws ClassCastException at this point, but only after every earlier
      // lookup has succeeded and before the later ones run.
      RelativeLayout zqmRoomVideoViewMain = (RelativeLayout) rootView;

      // Lookups resume after the root cast; the remaining ids are still checked in declaration
      // order.
      id = R.id.zqm_SelectLineView;
      TextView zqmSelectLineView = rootView.findViewById(id);
      if (zqmSelectLineView == null) {
        break missingId;
      }

      id = R.id.zqm_setupView;
      ImageView zqmSetupView = rootView.findViewById(id);
      if (zqmSetupView == null) {
        break missingId;
      }

      id = R.id.zqm_stopView;
      ImageView zqmStopView = rootView.findViewById(id);
      if (zqmStopView == null) {
        break missingId;
      }

      id = R.id.zqm_titleTextView;
      TextView zqmTitleTextView = rootView.findViewById(id);
      if (zqmTitleTextView == null) {
        break missingId;
      }

      id = R.id.zqm_topToolbar;
      RelativeLayout zqmTopToolbar = rootView.findViewById(id);
      if (zqmTopToolbar == null) {
        break missingId;
      }

      id = R.id.zqm_warning;
      RelativeLayout zqmWarning = rootView.findViewById(id);
      if (zqmWarning == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup in the block succeeded.
      id = R.id.zqm_xuancai_card_num;
      TextView zqmXuancaiCardNum = rootView.findViewById(id);
      if (zqmXuancaiCardNum == null) {
        break missingId;
      }

      // The root is cast again for the first argument. Arguments follow the constructor's
      // parameter order, with the three nested bindings passed in place of the raw views found for
      // their ids and the cast root passed again for zqmRoomVideoViewMain.
      return new ZqmRoomViewBinding((RelativeLayout) rootView, btnSkip, frameViewPager, giwGoogle,
          ibCallVideoGroup, ivAudio, ivAudioStop, ivGoogleBack, ivLiveScreenEmot,
          ivLiveScreenGiftAnimSwitch, ivLiveScreenPostTv, ivLiveScreenRefresh,
          ivLiveScreenVerticalGiftAnimOff, ivLiveScreenVerticalMore, ivLiveScreenVerticalShare,
          ivLiveScreenVerticalTv, ivLplLeaderBoard, ivLplVote, layoutGoodenEgg, layoutRedEnvelope,
          layoutSalvo, llBottomToolbarGift, llBottomToolbarInput, llTopToolbarRight,
          rlContainerGoogleAd, rlFullScreenRecommend, rlLpl, rlLplSpike, rlLplSpikeTimeText,
          tvFireworkNotify, tvGoogleAdNotify, tvLiveFullScreenFavouriteAnchor, norvarexLive,
          norvarexMallView, norvarexWebView, viewAnchorBottom, viewAnchorTop, viewAudio,
          viewEndLiveRecommend, bindingViewGoogleAd, viewGuardProvision, viewRankToBuyTip,
          viewRebroadCasted, viewRichManMuskAnim, zqDanmuSetting, zqEditLayout, zqEditTop,
          zqFreeflowLogo, zqGiftPanBottomRich, zqGiftPanEntryRecharge, zqGiftPanHintCoin,
          zqGiftPanHintCoinNumber, zqGiftPanHintGold, zqGiftPanHintGoldNumber, zqGiftPanTopBar,
          zqHotwordsListview, bindingZqLiveChatGiftMessageView, zqLiveEditButton, zqLiveEditText,
          zqLiveEmotView, zqLiveHotwords, zqLiveLock, zqLiveLogo, zqLivePendantView, zqLiveRecord,
          zqLiveSend, zqLiveSendEmotButton, zqLiveShare, zqMarqueeTextView, zqMlytPoint,
          zqProgressSeekbar, zqSpeedImageView, zqSpeedLinearLayout, zqSpeedText, zqVideoCurTime,
          zqVideoTime, zqVoiceImageView, zqVoiceLinearLayout, zqVoiceText, zqmAvatarOnline,
          zqmAvatarOnlineTop, zqmBackView, zqmBackViewImage, zqmBackViewLayout, zqmBagPanGiftBtn,
          zqmBagPanInteractiveBtn, zqmBagPanPropsBtn, zqmBagPanTitleBar, zqmBagSep, zqmBagSep2,
          zqmBagViewpage, zqmBottomGiftBar, zqmBottomToolbar, zqmChatModeView, zqmChatModeViewBack,
          zqmChatModeViewBackToVideo, zqmChatTypeColor, zqmChatTypeColorLayout, zqmChatTypeGuard,
          zqmChatTypeGuardLayout, zqmChatTypeItem, zqmChatTypeName, zqmChatTypeNameLayout,
          zqmChatTypeXuancai, zqmChatTypeXuancaiLayout, zqmDanmakuFull, zqmDanmuColor,
          zqmEmotExample, bindingZqmFirebroAnimLayout, zqmFirebroView, zqmFreeFlowView,
          zqmFullScreenGiftList, zqmFullscreenView, zqmGiftButton, zqmGiftCombo, zqmGiftComboView,
          zqmGiftCustomCountKeyboard, zqmGiftCustomCountLayout, zqmGiftPanBagBtn,
          zqmGiftPanFirebroBtn, zqmGiftPanFirstRecharge, zqmGiftPanGiftBtn, zqmGiftPanPropsShopBtn,
          zqmGiftSendButton, zqmGuessView, zqmLiveGiftImage, zqmLiveItemsView, zqmLiveReport,
          zqmLoadingLinearLayout, zqmLoadingName, zqmLoadingProgress, zqmLplguessLayout,
          zqmMarqueeSetView, zqmRoomChatViewLayout, zqmRoomTab, zqmRoomTabLayout, zqmRoomTabPager,
          zqmRoomTabSign, zqmRoomTabSignImg, zqmRoomTabSignText, zqmRoomVideoViewIjk,
          zqmRoomVideoViewLayout, zqmRoomVideoViewMain, zqmSelectLineView, zqmSetupView,
          zqmStopView, zqmTitleTextView, zqmTopToolbar, zqmWarning, zqmXuancaiCardNum);
    }
    // Reached only through a break. Example: if zqm_stopView is absent but every earlier lookup
    // succeeded, id holds R.id.zqm_stopView, getResourceName gives the full resource name in
    // package:type/entry form ending in id/zqm_stopView, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can receive a partly filled binding; the
    // views found before the failure are simply discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
