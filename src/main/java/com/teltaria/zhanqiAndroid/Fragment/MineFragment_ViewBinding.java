/*
 * Looks up every view MineFragment needs inside the given root view by resource id, stores the
 * views in the fragment's fields, and attaches debounced click listeners that forward each tap to
 * a fragment handler method. The constructor does all lookups and wiring at once on the UI thread,
 * and a missing id or wrong view type throws there with the field or method named in the message.
 * Every view that gets a listener is also kept in a private field here, so unbind can later detach
 * the listeners and drop the fragment's view references. unbind may run only once per instance.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null marks the bindings as
   * cleared and makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * Holds one view per attached listener, only so unbind can call setOnClickListener(null) on
   * each. These fields are needed because some wired views, such as the home-page entry and both
   * history views, have no fragment field to reach them through.
   */
  private View viewSettings;

  private View viewMessage;

  private View viewHeaderNickname;

  private View viewUserAvatar;

  private View viewRecharge;

  private View viewMission;

  private View viewVideo;

  private View viewMyMatch;

  private View viewMyMedal;

  private View viewActivity;

  private View viewGameCenter;

  private View viewMyOrder;

  private View viewFreeTraffic;

  private View viewAnchorRecruit;

  private View viewFeedback;

  private View viewAttention;

  private View viewEntryHomePage;

  private View viewHistoryItem;

  private View viewHistory;

  private View viewRank;

  private View viewESportGuess;

  private View viewMyAccount;

  /**
   * Must run on the main thread because it touches views. A failing lookup aborts the constructor,
   * which leaves the earlier fragment fields set and the later ones unset.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the found view can be cast,
    // kept and wired without a second lookup.
    View view;
    // findRequiredView throws an IllegalStateException if the id is absent from source. The quoted
    // text only feeds that error message.
    target.flNicknameContainer = Utils.findRequiredView(source, R.id.fl_nickname_container, "field 'flNicknameContainer'");
    target.tvTitleNickname = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname, "field 'tvTitleNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onEntrySettingsClick'");
    // castView checks the view against ImageButton and throws, naming the field, if it is another
    // type. A widget-type change in the layout therefore fails here rather than at first use.
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageButton.class);
    viewSettings = view;
    // The debouncing listener ignores further taps until a re-enable is posted to the main thread,
    // so a quick double tap calls onEntrySettingsClick once. The listener captures target, which
    // is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntrySettingsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onEntryMessageClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageButton.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryMessageClick(p0);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ObservableScrollView.class);
    target.rlProfileHeader = Utils.findRequiredViewAsType(source, R.id.rl_profile_header, "field 'rlProfileHeader'", RelativeLayout.class);
    // The nickname text and the avatar below both call enterUserEditor, so either one opens the
    // same handler. The handler receives the tapped view and can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_header_nickname, "field 'tvHeaderNickname' and method 'enterUserEditor'");
    target.tvHeaderNickname = Utils.castView(view, R.id.tv_header_nickname, "field 'tvHeaderNickname'", TextView.class);
    viewHeaderNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUserEditor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_user_avatar, "field 'fiUserAvatar' and method 'enterUserEditor'");
    target.fiUserAvatar = Utils.castView(view, R.id.fi_user_avatar, "field 'fiUserAvatar'", FrescoImage.class);
    viewUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUserEditor(p0);
      }
    });
    // These three views are bound as fields only and get no listener, so they do not appear in
    // unbind's listener clean-up.
    target.ivUserConsumeLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_consume_level, "field 'ivUserConsumeLevel'", ImageView.class);
    target.goldView = Utils.findRequiredViewAsType(source, R.id.mypage_gold, "field 'goldView'", TextView.class);
    target.zhanqibiView = Utils.findRequiredViewAsType(source, R.id.mypage_zhanqibi, "field 'zhanqibiView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_recharge, "field 'itemRecharge' and method 'onRechargeClick'");
    target.itemRecharge = Utils.castView(view, R.id.item_recharge, "field 'itemRecharge'", CustomDrawableTextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mission, "field 'itemMission' and method 'onMissionClick'");
    target.itemMission = Utils.castView(view, R.id.item_mission, "field 'itemMission'", CustomDrawableTextView.class);
    viewMission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_video, "field 'itemVideo' and method 'onVideoClick'");
    target.itemVideo = Utils.castView(view, R.id.item_video, "field 'itemVideo'", CustomDrawableTextView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_match, "field 'itemMyMatch' and method 'onMyMatchClick'");
    target.itemMyMatch = Utils.castView(view, R.id.item_match, "field 'itemMyMatch'", CustomDrawableTextView.class);
    viewMyMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyMatchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_medal, "field 'itemMyMedal' and method 'onMedalManagerClick'");
    target.itemMyMedal = Utils.castView(view, R.id.item_my_medal, "field 'itemMyMedal'", CustomDrawableTextView.class);
    viewMyMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedalManagerClick(p0);
      }
    });
    // The book store item, the extra container and the common-features flow layout are bound
    // without a click handler, so this class wires no tap behavior for them.
    target.itemBookStore = Utils.findRequiredViewAsType(source, R.id.item_book_store, "field 'itemBookStore'", CustomDrawableTextView.class);
    target.extraContainer = Utils.findRequiredViewAsType(source, R.id.extra_container, "field 'extraContainer'", LinearLayout.class);
    target.flCommonFeatures = Utils.findRequiredViewAsType(source, R.id.fl_common_features, "field 'flCommonFeatures'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.item_activity, "field 'itemActivity' and method 'onActivityCenterClick'");
    target.itemActivity = Utils.castView(view, R.id.item_activity, "field 'itemActivity'", CustomDrawableTextView.class);
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityCenterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_game_center, "field 'itemGameCenter' and method 'onGameCenterClick'");
    target.itemGameCenter = Utils.castView(view, R.id.item_game_center, "field 'itemGameCenter'", CustomDrawableTextView.class);
    viewGameCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameCenterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_order, "field 'itemMyOrder' and method 'onMyOrderClick'");
    target.itemMyOrder = Utils.castView(view, R.id.item_my_order, "field 'itemMyOrder'", CustomDrawableTextView.class);
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_free_traffic, "field 'itemFreeTraffic' and method 'onFreeTrafficClick'");
    target.itemFreeTraffic = Utils.castView(view, R.id.item_free_traffic, "field 'itemFreeTraffic'", CustomDrawableTextView.class);
    viewFreeTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeTrafficClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_recruit, "field 'itemAnchorRecruit' and method 'onAnchorRecruitClick'");
    target.itemAnchorRecruit = Utils.castView(view, R.id.item_anchor_recruit, "field 'itemAnchorRecruit'", CustomDrawableTextView.class);
    viewAnchorRecruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnchorRecruitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback' and method 'onFeedbackClick'");
    target.itemFeedback = Utils.castView(view, R.id.item_feedback, "field 'itemFeedback'", CustomDrawableTextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick(p0);
      }
    });
    // The attention row is bound as a RelativeLayout, so the whole row area is the click target
    // for onAttentionClick.
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttentionContainer' and method 'onAttentionClick'");
    target.rlAttentionContainer = Utils.castView(view, R.id.rl_attention, "field 'rlAttentionContainer'", RelativeLayout.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttentionClick(p0);
      }
    });
    target.tvNoAttentionHint = Utils.findRequiredViewAsType(source, R.id.tv_no_attention_hint, "field 'tvNoAttentionHint'", TextView.class);
    // From here on, views get only a listener and no fragment field. The view reference lives
    // solely in this class's private field.
    view = Utils.findRequiredView(source, R.id.tv_entry_home_page, "method 'onEntryHomePageClick'");
    viewEntryHomePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryHomePageClick(p0);
      }
    });
    // The history menu item and the history row layout below share onHistoryItemClick, giving two
    // entry points to one handler.
    view = Utils.findRequiredView(source, R.id.item_history, "method 'onHistoryItemClick'");
    viewHistoryItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onHistoryItemClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rank, "method 'onRankClick'");
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_esport_guess, "method 'onESportGuessClick'");
    viewESportGuess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onESportGuessClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_account, "method 'onMyAccountClick'");
    viewMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAccountClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind, after target was nulled, fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above rejects any later call even though this
    // method keeps working on a local copy.
    this.target = null;

    // Dropping the view references keeps the fragment from holding the old view hierarchy after
    // its view is gone. A binding built for a new view sets them again.
    target.flNicknameContainer = null;
    target.tvTitleNickname = null;
    target.ivSettings = null;
    target.ivMessage = null;
    target.svContainer = null;
    target.rlProfileHeader = null;
    target.tvHeaderNickname = null;
    target.fiUserAvatar = null;
    target.ivUserConsumeLevel = null;
    target.goldView = null;
    target.zhanqibiView = null;
    target.itemRecharge = null;
    target.itemMission = null;
    target.itemVideo = null;
    target.itemMyMatch = null;
    target.itemMyMedal = null;
    target.itemBookStore = null;
    target.extraContainer = null;
    target.flCommonFeatures = null;
    target.itemActivity = null;
    target.itemGameCenter = null;
    target.itemMyOrder = null;
    target.itemFreeTraffic = null;
    target.itemAnchorRecruit = null;
    target.itemFeedback = null;
    target.rlAttentionContainer = null;
    target.tvNoAttentionHint = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to the fragment; nulling the field then lets the view go. This requires that the
    // constructor completed, because every one of these fields is dereferenced without a null
    // check.
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewHeaderNickname.setOnClickListener(null);
    viewHeaderNickname = null;
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewMission.setOnClickListener(null);
    viewMission = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewMyMatch.setOnClickListener(null);
    viewMyMatch = null;
    viewMyMedal.setOnClickListener(null);
    viewMyMedal = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;
    viewGameCenter.setOnClickListener(null);
    viewGameCenter = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewFreeTraffic.setOnClickListener(null);
    viewFreeTraffic = null;
    viewAnchorRecruit.setOnClickListener(null);
    viewAnchorRecruit = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewEntryHomePage.setOnClickListener(null);
    viewEntryHomePage = null;
    viewHistoryItem.setOnClickListener(null);
    viewHistoryItem = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewESportGuess.setOnClickListener(null);
    viewESportGuess = null;
    viewMyAccount.setOnClickListener(null);
    viewMyAccount = null;
  }
}
