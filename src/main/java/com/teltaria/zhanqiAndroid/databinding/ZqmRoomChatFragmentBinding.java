/*
 * Binds the chat-room layout zqm_room_chat_fragment to typed fields, so callers reach its views
 * without repeated lookups. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind searches the root for each
 * required id in a fixed order and wraps five included sub-layouts in their own binding classes.
 * Only then does it call the private constructor, which stores each result in a final field. A
 * missing id stops the search and surfaces as a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoogleImageIconWebview;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityBar;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ZqmRoomChatFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it
   * receives to ScrollView, so the layout's root element must be a ScrollView or a
   * ClassCastException follows once all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind, so it
   * points at the view present when bind ran; if other code later removes or replaces that view in
   * the hierarchy, the field still holds the old reference.
   */
  @NonNull
  public final FrameLayout flChatInteractionButtons;

  @NonNull
  public final FrameLayout flFansMedal;

  @NonNull
  public final FrameLayout flGuess;

  @NonNull
  public final FrameLayout flLottery;

  @NonNull
  public final GoogleImageIconWebview giwGoogle;

  @NonNull
  public final ImageView ivCloseAdBar;

  @NonNull
  public final ImageView ivGuacai;

  @NonNull
  public final ImageView ivLplLeaderBoard;

  @NonNull
  public final ImageView ivLplVote;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final GoldenEggDisplayLayout layoutGoodenEgg;

  @NonNull
  public final RedEnvelopeDisplayLayout layoutRedEnvelope;

  @NonNull
  public final SalvoDisplayLayout layoutSalvo;

  @NonNull
  public final LinearLayout llRoomInteractionButtons;

  @NonNull
  public final RelativeLayout rlLpl;

  @NonNull
  public final RelativeLayout rlLplSpike;

  @NonNull
  public final TextView rlLplSpikeTimeText;

  @NonNull
  public final FrescoImage sdvImageAd;

  /**
   * Holds the ViewStub itself, not the view it inflates; after the stub's inflate runs, the stub
   * leaves the hierarchy and this field refers to a detached object, so the inflated view must be
   * taken from inflate's return value.
   */
  @NonNull
  public final ViewStub stubInteractiveProps;

  @NonNull
  public final TextView tvLotteryText;

  @NonNull
  public final SimpleDraweeSpanTextView tvMedal;

  /**
   * Same rule as stubInteractiveProps: bind must run before this stub is inflated, because once
   * inflated the stub is no longer in the tree, findViewById returns null for its id and bind
   * throws.
   */
  @NonNull
  public final ViewStub vbFansGuide;

  @NonNull
  public final RelativeLayout viewAdBar;

  @NonNull
  public final FansEnterView viewFansEntry;

  @NonNull
  public final RoomChatFollowView viewFollowView;

  @NonNull
  public final GuardEnterView viewGuardEntry;

  @NonNull
  public final GuardProvisionView viewGuardProvision;

  /**
   * A ViewStub can be inflated only once; a second inflate call on this field fails because the
   * stub no longer has a parent after the first.
   */
  @NonNull
  public final ViewStub viewStubGuardDredgeBox;

  /**
   * Not a view but the binding of an included layout, built by passing the view found under
   * zq_live_chat_gift_message_view to that layout's own bind; the included layout's children are
   * reached through this object's fields.
   */
  @NonNull
  public final ZqMeipaiGiftMessageViewBinding zqLiveChatGiftMessageView;

  @NonNull
  public final RoomActivityBar zqmAdsbar;

  @NonNull
  public final RecyclerView zqmChatBarrageListview;

  @NonNull
  public final LinearLayout zqmChatBottomBar;

  @NonNull
  public final NotSlideGridView zqmChatColorGrid;

  @NonNull
  public final LinearLayout zqmChatColorLayout;

  @NonNull
  public final LinearLayout zqmChatGiftViewLayout;

  @NonNull
  public final LinearLayout zqmChatInputLayout;

  /**
   * Nested binding for the view found under zqm_chat_roomSendGiftView, filled the same way as
   * zqLiveChatGiftMessageView.
   */
  @NonNull
  public final ZqmRoomSendGiftPanBinding zqmChatRoomSendGiftView;

  @NonNull
  public final FrameLayout zqmChatTypeChose;

  @NonNull
  public final ImageView zqmChatTypeColor;

  @NonNull
  public final ImageView zqmChatTypeGuard;

  @NonNull
  public final LinearLayout zqmChatTypeItem;

  @NonNull
  public final TextView zqmChatTypeName;

  @NonNull
  public final ImageView zqmChatTypeXuancai;

  @NonNull
  public final LinearLayout zqmChatTypeXuancaiLayout;

  @NonNull
  public final EditText zqmEditText1;

  @NonNull
  public final ImageView zqmEmotImage;

  @NonNull
  public final EmotView zqmEmotView;

  /**
   * Nested binding from zqm_firebro_animLayout; it is distinct from zqmFirebroLayout below, which
   * comes from the separate id zqm_firebroLayout, with a plain TextView declared between them.
   */
  @NonNull
  public final ZqmFirebroAnimLayoutBinding zqmFirebroAnimLayout;

  @NonNull
  public final TextView zqmFirebroCountdownClock;

  @NonNull
  public final ZqmFirebroLayoutBinding zqmFirebroLayout;

  @NonNull
  public final FrameLayout zqmGiftFrame;

  @NonNull
  public final ImageView zqmGiftImage;

  /**
   * Nested binding for zqm_gift_input_layout, the last of the five included layouts wrapped in
   * their own binding objects.
   */
  @NonNull
  public final ZqmGiftInputPanBinding zqmGiftInputLayout;

  @NonNull
  public final LinearLayout zqmInputNoneView;

  @NonNull
  public final ImageView zqmMoreImage;

  @NonNull
  public final TextView zqmNewChatMsgNum;

  @NonNull
  public final RelativeLayout zqmRoomChatViewLayout;

  @NonNull
  public final ImageView zqmShopImage;

  @NonNull
  public final TextView zqmXuancaiCardNum;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor does no checks of its own and only copies each argument into its field.
   */
  private ZqmRoomChatFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout flChatInteractionButtons, @NonNull FrameLayout flFansMedal,
      @NonNull FrameLayout flGuess, @NonNull FrameLayout flLottery,
      @NonNull GoogleImageIconWebview giwGoogle, @NonNull ImageView ivCloseAdBar,
      @NonNull ImageView ivGuacai, @NonNull ImageView ivLplLeaderBoard,
      @NonNull ImageView ivLplVote, @NonNull ImageView ivMedal,
      @NonNull GoldenEggDisplayLayout layoutGoodenEgg,
      @NonNull RedEnvelopeDisplayLayout layoutRedEnvelope, @NonNull SalvoDisplayLayout layoutSalvo,
      @NonNull LinearLayout llRoomInteractionButtons, @NonNull RelativeLayout rlLpl,
      @NonNull RelativeLayout rlLplSpike, @NonNull TextView rlLplSpikeTimeText,
      @NonNull FrescoImage sdvImageAd, @NonNull ViewStub stubInteractiveProps,
      @NonNull TextView tvLotteryText, @NonNull SimpleDraweeSpanTextView tvMedal,
      @NonNull ViewStub vbFansGuide, @NonNull RelativeLayout viewAdBar,
      @NonNull FansEnterView viewFansEntry, @NonNull RoomChatFollowView viewFollowView,
      @NonNull GuardEnterView viewGuardEntry, @NonNull GuardProvisionView viewGuardProvision,
      @NonNull ViewStub viewStubGuardDredgeBox,
      @NonNull ZqMeipaiGiftMessageViewBinding zqLiveChatGiftMessageView,
      @NonNull RoomActivityBar zqmAdsbar, @NonNull RecyclerView zqmChatBarrageListview,
      @NonNull LinearLayout zqmChatBottomBar, @NonNull NotSlideGridView zqmChatColorGrid,
      @NonNull LinearLayout zqmChatColorLayout, @NonNull LinearLayout zqmChatGiftViewLayout,
      @NonNull LinearLayout zqmChatInputLayout,
      @NonNull ZqmRoomSendGiftPanBinding zqmChatRoomSendGiftView,
      @NonNull FrameLayout zqmChatTypeChose, @NonNull ImageView zqmChatTypeColor,
      @NonNull ImageView zqmChatTypeGuard, @NonNull LinearLayout zqmChatTypeItem,
      @NonNull TextView zqmChatTypeName, @NonNull ImageView zqmChatTypeXuancai,
      @NonNull LinearLayout zqmChatTypeXuancaiLayout, @NonNull EditText zqmEditText1,
      @NonNull ImageView zqmEmotImage, @NonNull EmotView zqmEmotView,
      @NonNull ZqmFirebroAnimLayoutBinding zqmFirebroAnimLayout,
      @NonNull TextView zqmFirebroCountdownClock,
      @NonNull ZqmFirebroLayoutBinding zqmFirebroLayout, @NonNull FrameLayout zqmGiftFrame,
      @NonNull ImageView zqmGiftImage, @NonNull ZqmGiftInputPanBinding zqmGiftInputLayout,
      @NonNull LinearLayout zqmInputNoneView, @NonNull ImageView zqmMoreImage,
      @NonNull TextView zqmNewChatMsgNum, @NonNull RelativeLayout zqmRoomChatViewLayout,
      @NonNull ImageView zqmShopImage, @NonNull TextView zqmXuancaiCardNum) {
    // Argument order must match the order in which bind passes values. Many parameters share a
    // type such as ImageView or LinearLayout, so swapping two of them would still compile and
    // would silently bind the wrong views.
    this.rootView = rootView;
    this.flChatInteractionButtons = flChatInteractionButtons;
    this.flFansMedal = flFansMedal;
    this.flGuess = flGuess;
    this.flLottery = flLottery;
    this.giwGoogle = giwGoogle;
    this.ivCloseAdBar = ivCloseAdBar;
    this.ivGuacai = ivGuacai;
    this.ivLplLeaderBoard = ivLplLeaderBoard;
    this.ivLplVote = ivLplVote;
    this.ivMedal = ivMedal;
    this.layoutGoodenEgg = layoutGoodenEgg;
    this.layoutRedEnvelope = layoutRedEnvelope;
    this.layoutSalvo = layoutSalvo;
    this.llRoomInteractionButtons = llRoomInteractionButtons;
    this.rlLpl = rlLpl;
    this.rlLplSpike = rlLplSpike;
    this.rlLplSpikeTimeText = rlLplSpikeTimeText;
    this.sdvImageAd = sdvImageAd;
    this.stubInteractiveProps = stubInteractiveProps;
    this.tvLotteryText = tvLotteryText;
    this.tvMedal = tvMedal;
    this.vbFansGuide = vbFansGuide;
    this.viewAdBar = viewAdBar;
    this.viewFansEntry = viewFansEntry;
    this.viewFollowView = viewFollowView;
    this.viewGuardEntry = viewGuardEntry;
    this.viewGuardProvision = viewGuardProvision;
    this.viewStubGuardDredgeBox = viewStubGuardDredgeBox;
    this.zqLiveChatGiftMessageView = zqLiveChatGiftMessageView;
    this.zqmAdsbar = zqmAdsbar;
    this.zqmChatBarrageListview = zqmChatBarrageListview;
    this.zqmChatBottomBar = zqmChatBottomBar;
    this.zqmChatColorGrid = zqmChatColorGrid;
    this.zqmChatColorLayout = zqmChatColorLayout;
    this.zqmChatGiftViewLayout = zqmChatGiftViewLayout;
    this.zqmChatInputLayout = zqmChatInputLayout;
    this.zqmChatRoomSendGiftView = zqmChatRoomSendGiftView;
    this.zqmChatTypeChose = zqmChatTypeChose;
    this.zqmChatTypeColor = zqmChatTypeColor;
    this.zqmChatTypeGuard = zqmChatTypeGuard;
    this.zqmChatTypeItem = zqmChatTypeItem;
    this.zqmChatTypeName = zqmChatTypeName;
    this.zqmChatTypeXuancai = zqmChatTypeXuancai;
    this.zqmChatTypeXuancaiLayout = zqmChatTypeXuancaiLayout;
    this.zqmEditText1 = zqmEditText1;
    this.zqmEmotImage = zqmEmotImage;
    this.zqmEmotView = zqmEmotView;
    this.zqmFirebroAnimLayout = zqmFirebroAnimLayout;
    this.zqmFirebroCountdownClock = zqmFirebroCountdownClock;
    this.zqmFirebroLayout = zqmFirebroLayout;
    this.zqmGiftFrame = zqmGiftFrame;
    this.zqmGiftImage = zqmGiftImage;
    this.zqmGiftInputLayout = zqmGiftInputLayout;
    this.zqmInputNoneView = zqmInputNoneView;
    this.zqmMoreImage = zqmMoreImage;
    this.zqmNewChatMsgNum = zqmNewChatMsgNum;
    this.zqmRoomChatViewLayout = zqmRoomChatViewLayout;
    this.zqmShopImage = zqmShopImage;
    this.zqmXuancaiCardNum = zqmXuancaiCardNum;
  }

  /**
   * Satisfies ViewBinding with the narrower ScrollView return type, and returns the same instance
   * that bind received on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmRoomChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent the inflater has nothing
    // to build layout parameters from, so the root's own layout_ attributes are dropped, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmRoomChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true, because inflating with true
    // would return the parent rather than the new root, and bind needs the layout's own root.
    // Passing parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.zqm_room_chat_fragment, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a lookup fails and bind throws, a root already added to
    // parent stays attached to it.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be this layout's root rather than a
   * container holding it, because it is cast to ScrollView and later returned by getRoot.
   */
  @NonNull
  public static ZqmRoomChatFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing breaks out with its id.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the remaining lookups
    // and the return, and falls through to the throw after the block.
    missingId: {
      // id is set before each lookup rather than after it, so at a break it already names the view
      // that came back null.
      id = R.id.fl_chat_interaction_buttons;
      // findViewById checks rootView and then its descendants and returns null when none carries
      // the id; if an id occurs more than once in the tree, the first match found is the one
      // bound.
      FrameLayout flChatInteractionButtons = rootView.findViewById(id);
      if (flChatInteractionButtons == null) {
        break missingId;
      }

      id = R.id.fl_fans_medal;
      FrameLayout flFansMedal = rootView.findViewById(id);
      // Checks run strictly in this order. If both fl_fans_medal and fl_guess were missing, this
      // check breaks first and the error names only fl_fans_medal; fl_guess goes unreported until
      // the first one is present and bind runs again.
      if (flFansMedal == null) {
        break missingId;
      }

      id = R.id.fl_guess;
      FrameLayout flGuess = rootView.findViewById(id);
      if (flGuess == null) {
        break missingId;
      }

      id = R.id.fl_lottery;
      FrameLayout flLottery = rootView.findViewById(id);
      if (flLottery == null) {
        break missingId;
      }

      id = R.id.giw_google;
      GoogleImageIconWebview giwGoogle = rootView.findViewById(id);
      if (giwGoogle == null) {
        break missingId;
      }

      id = R.id.iv_close_ad_bar;
      ImageView ivCloseAdBar = rootView.findViewById(id);
      if (ivCloseAdBar == null) {
        break missingId;
      }

      id = R.id.iv_guacai;
      ImageView ivGuacai = rootView.findViewById(id);
      if (ivGuacai == null) {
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

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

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

      id = R.id.ll_room_interaction_buttons;
      LinearLayout llRoomInteractionButtons = rootView.findViewById(id);
      if (llRoomInteractionButtons == null) {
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

      id = R.id.sdv_image_ad;
      FrescoImage sdvImageAd = rootView.findViewById(id);
      if (sdvImageAd == null) {
        break missingId;
      }

      id = R.id.stub_interactive_props;
      ViewStub stubInteractiveProps = rootView.findViewById(id);
      if (stubInteractiveProps == null) {
        break missingId;
      }

      id = R.id.tv_lottery_text;
      TextView tvLotteryText = rootView.findViewById(id);
      if (tvLotteryText == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      SimpleDraweeSpanTextView tvMedal = rootView.findViewById(id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.vb_fans_guide;
      ViewStub vbFansGuide = rootView.findViewById(id);
      if (vbFansGuide == null) {
        break missingId;
      }

      id = R.id.view_ad_bar;
      RelativeLayout viewAdBar = rootView.findViewById(id);
      if (viewAdBar == null) {
        break missingId;
      }

      id = R.id.view_fans_entry;
      FansEnterView viewFansEntry = rootView.findViewById(id);
      if (viewFansEntry == null) {
        break missingId;
      }

      id = R.id.view_follow_view;
      RoomChatFollowView viewFollowView = rootView.findViewById(id);
      if (viewFollowView == null) {
        break missingId;
      }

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

      id = R.id.view_stub_guard_dredge_box;
      ViewStub viewStubGuardDredgeBox = rootView.findViewById(id);
      if (viewStubGuardDredgeBox == null) {
        break missingId;
      }

      id = R.id.zq_live_chat_gift_message_view;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // typed children are resolved by the nested bind two lines below.
      View zqLiveChatGiftMessageView = rootView.findViewById(id);
      if (zqLiveChatGiftMessageView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Nothing
      // here catches exceptions, so anything thrown inside that bind leaves this method directly
      // instead of going through the missingId exit.
      ZqMeipaiGiftMessageViewBinding binding_zqLiveChatGiftMessageView = ZqMeipaiGiftMessageViewBinding.bind(zqLiveChatGiftMessageView);

      id = R.id.zqm_adsbar;
      RoomActivityBar zqmAdsbar = rootView.findViewById(id);
      if (zqmAdsbar == null) {
        break missingId;
      }

      id = R.id.zqm_chat_barrage_listview;
      RecyclerView zqmChatBarrageListview = rootView.findViewById(id);
      if (zqmChatBarrageListview == null) {
        break missingId;
      }

      id = R.id.zqm_chat_bottom_bar;
      LinearLayout zqmChatBottomBar = rootView.findViewById(id);
      if (zqmChatBottomBar == null) {
        break missingId;
      }

      id = R.id.zqm_chat_color_grid;
      NotSlideGridView zqmChatColorGrid = rootView.findViewById(id);
      if (zqmChatColorGrid == null) {
        break missingId;
      }

      id = R.id.zqm_chat_color_layout;
      LinearLayout zqmChatColorLayout = rootView.findViewById(id);
      if (zqmChatColorLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_gift_view_layout;
      LinearLayout zqmChatGiftViewLayout = rootView.findViewById(id);
      if (zqmChatGiftViewLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_input_layout;
      LinearLayout zqmChatInputLayout = rootView.findViewById(id);
      if (zqmChatInputLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_roomSendGiftView;
      View zqmChatRoomSendGiftView = rootView.findViewById(id);
      if (zqmChatRoomSendGiftView == null) {
        break missingId;
      }
      // Same two steps as the gift message view: check the found view for null first, then wrap it
      // in its own binding.
      ZqmRoomSendGiftPanBinding binding_zqmChatRoomSendGiftView = ZqmRoomSendGiftPanBinding.bind(zqmChatRoomSendGiftView);

      id = R.id.zqm_chat_type_chose;
      FrameLayout zqmChatTypeChose = rootView.findViewById(id);
      if (zqmChatTypeChose == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_color;
      ImageView zqmChatTypeColor = rootView.findViewById(id);
      if (zqmChatTypeColor == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_guard;
      ImageView zqmChatTypeGuard = rootView.findViewById(id);
      if (zqmChatTypeGuard == null) {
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

      id = R.id.zqm_editText1;
      EditText zqmEditText1 = rootView.findViewById(id);
      if (zqmEditText1 == null) {
        break missingId;
      }

      id = R.id.zqm_emotImage;
      ImageView zqmEmotImage = rootView.findViewById(id);
      if (zqmEmotImage == null) {
        break missingId;
      }

      id = R.id.zqm_emot_view;
      EmotView zqmEmotView = rootView.findViewById(id);
      if (zqmEmotView == null) {
        break missingId;
      }

      id = R.id.zqm_firebro_animLayout;
      View zqmFirebroAnimLayout = rootView.findViewById(id);
      if (zqmFirebroAnimLayout == null) {
        break missingId;
      }
      // This nested binding is built partway through the sequence, so the lookups after it run
      // only if both this lookup and the nested bind succeed.
      ZqmFirebroAnimLayoutBinding binding_zqmFirebroAnimLayout = ZqmFirebroAnimLayoutBinding.bind(zqmFirebroAnimLayout);

      id = R.id.zqm_firebro_countdown_clock;
      TextView zqmFirebroCountdownClock = rootView.findViewById(id);
      if (zqmFirebroCountdownClock == null) {
        break missingId;
      }

      id = R.id.zqm_firebroLayout;
      View zqmFirebroLayout = rootView.findViewById(id);
      if (zqmFirebroLayout == null) {
        break missingId;
      }
      // Second firebro binding, wrapped from a different view than the one above; mixing the two
      // ids up would hand each binding class the wrong layout.
      ZqmFirebroLayoutBinding binding_zqmFirebroLayout = ZqmFirebroLayoutBinding.bind(zqmFirebroLayout);

      id = R.id.zqm_gift_frame;
      FrameLayout zqmGiftFrame = rootView.findViewById(id);
      if (zqmGiftFrame == null) {
        break missingId;
      }

      id = R.id.zqm_giftImage;
      ImageView zqmGiftImage = rootView.findViewById(id);
      if (zqmGiftImage == null) {
        break missingId;
      }

      id = R.id.zqm_gift_input_layout;
      View zqmGiftInputLayout = rootView.findViewById(id);
      if (zqmGiftInputLayout == null) {
        break missingId;
      }
      // Last nested binding; every lookup after this point stores a plain view directly.
      ZqmGiftInputPanBinding binding_zqmGiftInputLayout = ZqmGiftInputPanBinding.bind(zqmGiftInputLayout);

      id = R.id.zqm_input_none_view;
      LinearLayout zqmInputNoneView = rootView.findViewById(id);
      if (zqmInputNoneView == null) {
        break missingId;
      }

      id = R.id.zqm_moreImage;
      ImageView zqmMoreImage = rootView.findViewById(id);
      if (zqmMoreImage == null) {
        break missingId;
      }

      id = R.id.zqm_new_chat_msg_num;
      TextView zqmNewChatMsgNum = rootView.findViewById(id);
      if (zqmNewChatMsgNum == null) {
        break missingId;
      }

      id = R.id.zqm_room_chat_view_layout;
      RelativeLayout zqmRoomChatViewLayout = rootView.findViewById(id);
      if (zqmRoomChatViewLayout == null) {
        break missingId;
      }

      id = R.id.zqm_shopImage;
      ImageView zqmShopImage = rootView.findViewById(id);
      if (zqmShopImage == null) {
        break missingId;
      }

      id = R.id.zqm_xuancai_card_num;
      TextView zqmXuancaiCardNum = rootView.findViewById(id);
      if (zqmXuancaiCardNum == null) {
        // Final lookup; passing this check means every required view exists and the block ends in
        // the return below rather than in the throw.
        break missingId;
      }

      // The cast runs only after every lookup passes, so a root of the wrong type shows up as a
      // ClassCastException only when the layout is otherwise complete.
      return new ZqmRoomChatFragmentBinding((ScrollView) rootView, flChatInteractionButtons,
          flFansMedal, flGuess, flLottery, giwGoogle, ivCloseAdBar, ivGuacai, ivLplLeaderBoard,
          ivLplVote, ivMedal, layoutGoodenEgg, layoutRedEnvelope, layoutSalvo,
          llRoomInteractionButtons, rlLpl, rlLplSpike, rlLplSpikeTimeText, sdvImageAd,
          stubInteractiveProps, tvLotteryText, tvMedal, vbFansGuide, viewAdBar, viewFansEntry,
          viewFollowView, viewGuardEntry, viewGuardProvision, viewStubGuardDredgeBox,
          binding_zqLiveChatGiftMessageView, zqmAdsbar, zqmChatBarrageListview, zqmChatBottomBar,
          zqmChatColorGrid, zqmChatColorLayout, zqmChatGiftViewLayout, zqmChatInputLayout,
          binding_zqmChatRoomSendGiftView, zqmChatTypeChose, zqmChatTypeColor, zqmChatTypeGuard,
          zqmChatTypeItem, zqmChatTypeName, zqmChatTypeXuancai, zqmChatTypeXuancaiLayout,
          zqmEditText1, zqmEmotImage, zqmEmotView, binding_zqmFirebroAnimLayout,
          zqmFirebroCountdownClock, binding_zqmFirebroLayout, zqmGiftFrame, zqmGiftImage,
          binding_zqmGiftInputLayout, zqmInputNoneView, zqmMoreImage, zqmNewChatMsgNum,
          zqmRoomChatViewLayout, zqmShopImage, zqmXuancaiCardNum);
    }
    // id still holds the last id assigned before the break, which is the first view found missing.
    // getResourceName turns it into the full name, for example
    // "com.teltaria.zhanqiAndroid:id/fl_guess".
    String missingId = rootView.getResources().getResourceName(id);
    // With iv_medal missing, concat yields "Missing required view with ID:
    // com.teltaria.zhanqiAndroid:id/iv_medal". Control reaches this line only by a break out of
    // the block, because a successful run returns from inside it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
