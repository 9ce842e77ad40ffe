/*
 * Binds mine_fragment_layout to one object holding its RelativeLayout root and 35 child views as
 * final fields. The inflate overloads produce the root tree and pass it to bind. bind resolves all
 * 35 ids in a fixed sequence, reusing id at each step so the first absent view can be named in the
 * exception, and calls the private constructor only after every lookup succeeds. Because nothing
 * else creates instances, code holding a binding may use any field without a null check. The
 * layout, in turn, must keep each id present and of the declared class.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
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

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

/**
 * Instances cannot change once built: every field is final and is assigned only in the private
 * constructor, which only bind calls.
 */
public final class MineFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final FrescoImage fiUserAvatar;

  /**
   * Declared as FlowLayout, so bind requires fl_common_features to be that class or a subclass; a
   * plain container with this id fails the cast.
   */
  @NonNull
  public final FlowLayout flCommonFeatures;

  @NonNull
  public final FrameLayout flNicknameContainer;

  @NonNull
  public final CustomDrawableTextView itemActivity;

  @NonNull
  public final CustomDrawableTextView itemAnchorRecruit;

  /**
   * Typed as FirstLevelTitleLayout, unlike most item fields, so the layout must declare that class
   * for item_attention.
   */
  @NonNull
  public final FirstLevelTitleLayout itemAttention;

  @NonNull
  public final CustomDrawableTextView itemBookStore;

  @NonNull
  public final CustomDrawableTextView itemEsportGuess;

  @NonNull
  public final CustomDrawableTextView itemFeedback;

  @NonNull
  public final CustomDrawableTextView itemFreeTraffic;

  @NonNull
  public final CustomDrawableTextView itemGameCenter;

  /**
   * Also a FirstLevelTitleLayout, so the same class rule as itemAttention applies to item_history.
   */
  @NonNull
  public final FirstLevelTitleLayout itemHistory;

  @NonNull
  public final CustomDrawableTextView itemMatch;

  @NonNull
  public final CustomDrawableTextView itemMission;

  @NonNull
  public final CustomDrawableTextView itemMyAccount;

  @NonNull
  public final CustomDrawableTextView itemMyMedal;

  @NonNull
  public final CustomDrawableTextView itemMyOrder;

  @NonNull
  public final CustomDrawableTextView itemRank;

  @NonNull
  public final CustomDrawableTextView itemRecharge;

  @NonNull
  public final CustomDrawableTextView itemVideo;

  @NonNull
  public final ImageView ivAttentionMore;

  /**
   * ImageButton rather than ImageView: bind casts the found view to ImageButton, so a plain
   * ImageView carrying iv_message would throw ClassCastException.
   */
  @NonNull
  public final ImageButton ivMessage;

  @NonNull
  public final ImageButton ivSettings;

  @NonNull
  public final ImageView ivUserConsumeLevel;

  /**
   * Both mypage fields are plain TextView, so any TextView subclass in the layout satisfies bind.
   */
  @NonNull
  public final TextView mypageGold;

  @NonNull
  public final TextView mypageZhanqibi;

  /**
   * Looked up as RelativeLayout, like rl_history and rl_profile_header. findViewById checks the
   * root first, so the root itself would match if it carried this id.
   */
  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlProfileHeader;

  /**
   * Found as a descendant of the root, not the root itself, which stays the RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final ObservableScrollView svContainer;

  /**
   * Despite its tv prefix, this is a CustomDrawableTextView, the same class as the item entries,
   * and bind casts it as such.
   */
  @NonNull
  public final CustomDrawableTextView tvEntryHomePage;

  @NonNull
  public final TextView tvHeaderNickname;

  @NonNull
  public final TextView tvNoAttentionHint;

  @NonNull
  public final TextView tvTitleNickname;

  /**
   * Many parameters share a type: sixteen are CustomDrawableTextView and five are TextView. A
   * swapped argument in bind's call would still compile and store the wrong view, so keep the
   * argument order identical to this list.
   */
  private MineFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout extraContainer, @NonNull FrescoImage fiUserAvatar,
      @NonNull FlowLayout flCommonFeatures, @NonNull FrameLayout flNicknameContainer,
      @NonNull CustomDrawableTextView itemActivity,
      @NonNull CustomDrawableTextView itemAnchorRecruit,
      @NonNull FirstLevelTitleLayout itemAttention, @NonNull CustomDrawableTextView itemBookStore,
      @NonNull CustomDrawableTextView itemEsportGuess,
      @NonNull CustomDrawableTextView itemFeedback, @NonNull CustomDrawableTextView itemFreeTraffic,
      @NonNull CustomDrawableTextView itemGameCenter, @NonNull FirstLevelTitleLayout itemHistory,
      @NonNull CustomDrawableTextView itemMatch, @NonNull CustomDrawableTextView itemMission,
      @NonNull CustomDrawableTextView itemMyAccount, @NonNull CustomDrawableTextView itemMyMedal,
      @NonNull CustomDrawableTextView itemMyOrder, @NonNull CustomDrawableTextView itemRank,
      @NonNull CustomDrawableTextView itemRecharge, @NonNull CustomDrawableTextView itemVideo,
      @NonNull ImageView ivAttentionMore, @NonNull ImageButton ivMessage,
      @NonNull ImageButton ivSettings, @NonNull ImageView ivUserConsumeLevel,
      @NonNull TextView mypageGold, @NonNull TextView mypageZhanqibi,
      @NonNull RelativeLayout rlAttention, @NonNull RelativeLayout rlHistory,
      @NonNull RelativeLayout rlProfileHeader, @NonNull ObservableScrollView svContainer,
      @NonNull CustomDrawableTextView tvEntryHomePage, @NonNull TextView tvHeaderNickname,
      @NonNull TextView tvNoAttentionHint, @NonNull TextView tvTitleNickname) {
    this.rootView = rootView;
    this.extraContainer = extraContainer;
    this.fiUserAvatar = fiUserAvatar;
    this.flCommonFeatures = flCommonFeatures;
    this.flNicknameContainer = flNicknameContainer;
    this.itemActivity = itemActivity;
    this.itemAnchorRecruit = itemAnchorRecruit;
    this.itemAttention = itemAttention;
    this.itemBookStore = itemBookStore;
    this.itemEsportGuess = itemEsportGuess;
    this.itemFeedback = itemFeedback;
    this.itemFreeTraffic = itemFreeTraffic;
    this.itemGameCenter = itemGameCenter;
    this.itemHistory = itemHistory;
    this.itemMatch = itemMatch;
    this.itemMission = itemMission;
    this.itemMyAccount = itemMyAccount;
    this.itemMyMedal = itemMyMedal;
    this.itemMyOrder = itemMyOrder;
    this.itemRank = itemRank;
    this.itemRecharge = itemRecharge;
    this.itemVideo = itemVideo;
    this.ivAttentionMore = ivAttentionMore;
    this.ivMessage = ivMessage;
    this.ivSettings = ivSettings;
    this.ivUserConsumeLevel = ivUserConsumeLevel;
    this.mypageGold = mypageGold;
    this.mypageZhanqibi = mypageZhanqibi;
    this.rlAttention = rlAttention;
    this.rlHistory = rlHistory;
    this.rlProfileHeader = rlProfileHeader;
    this.svContainer = svContainer;
    this.tvEntryHomePage = tvEntryHomePage;
    this.tvHeaderNickname = tvHeaderNickname;
    this.tvNoAttentionHint = tvNoAttentionHint;
    this.tvTitleNickname = tvTitleNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance bind received, so this is the tree that every field points
    // into.
    return rootView;
  }

  @NonNull
  public static MineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params; whatever
    // container later adopts it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that parent only provides layout params; the addView
    // below does the attaching exactly once when requested.
    View root = inflater.inflate(R.layout.mine_fragment_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // First of 35 lookups. The sequence decides which id is reported when several are absent: a
      // layout lacking both extra_container and tv_title_nickname reports extra_container.
      id = R.id.extra_container;
      LinearLayout extraContainer = rootView.findViewById(id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.fi_user_avatar;
      // A view under fi_user_avatar that is not a FrescoImage throws ClassCastException on this
      // assignment rather than reaching the missing-view error.
      FrescoImage fiUserAvatar = rootView.findViewById(id);
      if (fiUserAvatar == null) {
        break missingId;
      }

      id = R.id.fl_common_features;
      FlowLayout flCommonFeatures = rootView.findViewById(id);
      if (flCommonFeatures == null) {
        break missingId;
      }

      id = R.id.fl_nickname_container;
      FrameLayout flNicknameContainer = rootView.findViewById(id);
      if (flNicknameContainer == null) {
        break missingId;
      }

      id = R.id.item_activity;
      CustomDrawableTextView itemActivity = rootView.findViewById(id);
      if (itemActivity == null) {
        break missingId;
      }

      id = R.id.item_anchor_recruit;
      CustomDrawableTextView itemAnchorRecruit = rootView.findViewById(id);
      if (itemAnchorRecruit == null) {
        break missingId;
      }

      id = R.id.item_attention;
      // Cast to FirstLevelTitleLayout here, unlike the CustomDrawableTextView lookups around it.
      FirstLevelTitleLayout itemAttention = rootView.findViewById(id);
      if (itemAttention == null) {
        break missingId;
      }

      id = R.id.item_book_store;
      CustomDrawableTextView itemBookStore = rootView.findViewById(id);
      if (itemBookStore == null) {
        break missingId;
      }

      id = R.id.item_esport_guess;
      CustomDrawableTextView itemEsportGuess = rootView.findViewById(id);
      if (itemEsportGuess == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      CustomDrawableTextView itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_free_traffic;
      CustomDrawableTextView itemFreeTraffic = rootView.findViewById(id);
      if (itemFreeTraffic == null) {
        break missingId;
      }

      id = R.id.item_game_center;
      CustomDrawableTextView itemGameCenter = rootView.findViewById(id);
      if (itemGameCenter == null) {
        break missingId;
      }

      id = R.id.item_history;
      // Same FirstLevelTitleLayout cast as item_attention.
      FirstLevelTitleLayout itemHistory = rootView.findViewById(id);
      if (itemHistory == null) {
        break missingId;
      }

      id = R.id.item_match;
      CustomDrawableTextView itemMatch = rootView.findViewById(id);
      if (itemMatch == null) {
        break missingId;
      }

      id = R.id.item_mission;
      CustomDrawableTextView itemMission = rootView.findViewById(id);
      if (itemMission == null) {
        break missingId;
      }

      id = R.id.item_my_account;
      CustomDrawableTextView itemMyAccount = rootView.findViewById(id);
      if (itemMyAccount == null) {
        break missingId;
      }

      id = R.id.item_my_medal;
      CustomDrawableTextView itemMyMedal = rootView.findViewById(id);
      if (itemMyMedal == null) {
        break missingId;
      }

      id = R.id.item_my_order;
      CustomDrawableTextView itemMyOrder = rootView.findViewById(id);
      if (itemMyOrder == null) {
        break missingId;
      }

      id = R.id.item_rank;
      CustomDrawableTextView itemRank = rootView.findViewById(id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_recharge;
      CustomDrawableTextView itemRecharge = rootView.findViewById(id);
      if (itemRecharge == null) {
        break missingId;
      }

      id = R.id.item_video;
      CustomDrawableTextView itemVideo = rootView.findViewById(id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.iv_attention_more;
      ImageView ivAttentionMore = rootView.findViewById(id);
      if (ivAttentionMore == null) {
        break missingId;
      }

      id = R.id.iv_message;
      // The ImageButton cast here means an ImageView with iv_message fails even though it is
      // found.
      ImageButton ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      // Same ImageButton requirement for iv_settings.
      ImageButton ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_user_consume_level;
      ImageView ivUserConsumeLevel = rootView.findViewById(id);
      if (ivUserConsumeLevel == null) {
        break missingId;
      }

      id = R.id.mypage_gold;
      TextView mypageGold = rootView.findViewById(id);
      if (mypageGold == null) {
        break missingId;
      }

      id = R.id.mypage_zhanqibi;
      TextView mypageZhanqibi = rootView.findViewById(id);
      if (mypageZhanqibi == null) {
        break missingId;
      }

      id = R.id.rl_attention;
      RelativeLayout rlAttention = rootView.findViewById(id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = rootView.findViewById(id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_profile_header;
      RelativeLayout rlProfileHeader = rootView.findViewById(id);
      if (rlProfileHeader == null) {
        break missingId;
      }

      id = R.id.sv_container;
      // The ObservableScrollView cast requires sv_container to be that class or a subclass.
      ObservableScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_entry_home_page;
      CustomDrawableTextView tvEntryHomePage = rootView.findViewById(id);
      if (tvEntryHomePage == null) {
        break missingId;
      }

      id = R.id.tv_header_nickname;
      TextView tvHeaderNickname = rootView.findViewById(id);
      if (tvHeaderNickname == null) {
        break missingId;
      }

      id = R.id.tv_no_attention_hint;
      TextView tvNoAttentionHint = rootView.findViewById(id);
      if (tvNoAttentionHint == null) {
        break missingId;
      }

      id = R.id.tv_title_nickname;
      // Last lookup; passing this check means all 35 views resolved.
      TextView tvTitleNickname = rootView.findViewById(id);
      if (tvTitleNickname == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other class throws
      // ClassCastException after every child lookup has already succeeded.
      return new MineFragmentLayoutBinding((RelativeLayout) rootView, extraContainer, fiUserAvatar,
          flCommonFeatures, flNicknameContainer, itemActivity, itemAnchorRecruit, itemAttention,
          itemBookStore, itemEsportGuess, itemFeedback, itemFreeTraffic, itemGameCenter,
          itemHistory, itemMatch, itemMission, itemMyAccount, itemMyMedal, itemMyOrder, itemRank,
          itemRecharge, itemVideo, ivAttentionMore, ivMessage, ivSettings, ivUserConsumeLevel,
          mypageGold, mypageZhanqibi, rlAttention, rlHistory, rlProfileHeader, svContainer,
          tvEntryHomePage, tvHeaderNickname, tvNoAttentionHint, tvTitleNickname);
    }
    // getResourceName turns id into its package:type/entry name, so a missing tv_title_nickname
    // gives a message ending in :id/tv_title_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
