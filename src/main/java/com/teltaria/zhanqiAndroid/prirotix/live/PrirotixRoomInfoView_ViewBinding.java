/*
 * Each clickable view is looked up once, cast into its field and also kept in a private field, so
 * unbind can detach its listener; plain views are only looked up and cast. Every lookup throws if
 * the id is missing from source or the view has another type. Construction therefore fails at once
 * when the layout and PrirotixRoomInfoView's fields drift apart. unbind first nulls every field on
 * the target, then clears each stored listener, and it may be called only once.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PrirotixRoomInfoView's fields by view id and attaches click handlers that forward to its
 * methods. unbind reverses both.
 */
public class PrirotixRoomInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the sign that the bindings are still
   * live.
   */
  private PrirotixRoomInfoView target;

  /**
   * Each of these eleven holds a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View exitView;
  private View anchorFollowView;
  private View fansClubView;
  private View anchorAvatarView;
  private View roomIntegralView;
  private View roomWardView;
  private View roomChangeView;
  private View roomFollowView;
  private View roomGiftView;
  private View luckGiftView;
  private View mikeView;

  /**
   * Both constructors are marked for the main thread because they set listeners on views.
   */
  @UiThread
  public PrirotixRoomInfoView_ViewBinding(PrirotixRoomInfoView target) {
    // The view is its own root, so lookups search its own hierarchy.
    this(target, target);
  }

  @UiThread
  public PrirotixRoomInfoView_ViewBinding(final PrirotixRoomInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and castView then
    // checks the class. The description string names both the field and the handler for that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onBack'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    exitView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before its
    // posted reset runs on the main thread, so a fast double tap reaches onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.fiUserRankThirdAvatar = Utils.findRequiredViewAsType(source, R.id.fi_user_rank_third_avatar, "field 'fiUserRankThirdAvatar'", FrescoImage.class);
    target.fiUserRankSecondAvatar = Utils.findRequiredViewAsType(source, R.id.fi_user_rank_second_avatar, "field 'fiUserRankSecondAvatar'", FrescoImage.class);
    target.fiUserRankFirstAvatar = Utils.findRequiredViewAsType(source, R.id.fi_user_rank_first_avatar, "field 'fiUserRankFirstAvatar'", FrescoImage.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);

    // tv_anchor_follow and iv_room_follow both forward to onFollow. The handler receives the
    // clicked view and can tell the two apart.
    view = Utils.findRequiredView(source, R.id.tv_anchor_follow, "field 'tvAnchorFollow' and method 'onFollow'");
    target.tvAnchorFollow = Utils.castView(view, R.id.tv_anchor_follow, "field 'tvAnchorFollow'", TextView.class);
    anchorFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollow(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_fans_club, "field 'tvFansClub' and method 'onFansClub'");
    target.tvFansClub = Utils.castView(view, R.id.tv_fans_club, "field 'tvFansClub'", TextView.class);
    fansClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFansClub(v);
      }
    });

    // onViewClicked takes no argument, unlike most handlers here, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.fi_anchor_avatar, "field 'fiAnchorAvatar' and method 'onViewClicked'");
    target.fiAnchorAvatar = Utils.castView(view, R.id.fi_anchor_avatar, "field 'fiAnchorAvatar'", FrescoImage.class);
    anchorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAnchorId = Utils.findRequiredViewAsType(source, R.id.tv_anchor_id, "field 'tvAnchorId'", TextView.class);

    // onIntegral, onWard, onChange and onGift follow the same pattern: look up, cast, store, then
    // set a debounced listener that forwards the view.
    view = Utils.findRequiredView(source, R.id.tv_room_integral, "field 'tvRoomIntegral' and method 'onIntegral'");
    target.tvRoomIntegral = Utils.castView(view, R.id.tv_room_integral, "field 'tvRoomIntegral'", TextView.class);
    roomIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntegral(v);
      }
    });

    // Plain lookups like this one add no listener and need no stored view for unbind.
    target.rcvAudienceList = Utils.findRequiredViewAsType(source, R.id.rcv_audience_list, "field 'rcvAudienceList'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.iv_room_ward, "field 'ivRoomWard' and method 'onWard'");
    target.ivRoomWard = Utils.castView(view, R.id.iv_room_ward, "field 'ivRoomWard'", ImageView.class);
    roomWardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWard(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_room_change, "field 'ivRoomChange' and method 'onChange'");
    target.ivRoomChange = Utils.castView(view, R.id.iv_room_change, "field 'ivRoomChange'", ImageView.class);
    roomChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChange(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_room_follow, "field 'ivRoomFollow' and method 'onFollow'");
    target.ivRoomFollow = Utils.castView(view, R.id.iv_room_follow, "field 'ivRoomFollow'", ImageView.class);
    roomFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollow(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_room_gift, "field 'ivRoomGift' and method 'onGift'");
    target.ivRoomGift = Utils.castView(view, R.id.iv_room_gift, "field 'ivRoomGift'", ImageView.class);
    roomGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGift(v);
      }
    });

    // The rank frames, anchorInfoView and the luck-gift images are bound without listeners.
    target.flUserRankThird = Utils.findRequiredViewAsType(source, R.id.fl_user_rank_third, "field 'flUserRankThird'", FrameLayout.class);
    target.flUserRankSecond = Utils.findRequiredViewAsType(source, R.id.fl_user_rank_second, "field 'flUserRankSecond'", FrameLayout.class);
    target.flUserRankFirst = Utils.findRequiredViewAsType(source, R.id.fl_user_rank_first, "field 'flUserRankFirst'", FrameLayout.class);
    target.anchorInfoView = Utils.findRequiredViewAsType(source, R.id.anchor_info_view, "field 'anchorInfoView'", RelativeLayout.class);
    target.fiLuckGift = Utils.findRequiredViewAsType(source, R.id.fi_luck_gift, "field 'fiLuckGift'", FrescoImage.class);
    target.ivLuck = Utils.findRequiredViewAsType(source, R.id.iv_luck, "field 'ivLuck'", ImageView.class);

    // Clicks are taken on fl_luck_gift_view; fiLuckGift and ivLuck get no listener of their own
    // here.
    view = Utils.findRequiredView(source, R.id.fl_luck_gift_view, "field 'flLuckGiftView' and method 'onLuckyStar'");
    target.flLuckGiftView = Utils.castView(view, R.id.fl_luck_gift_view, "field 'flLuckGiftView'", FrameLayout.class);
    luckGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLuckyStar(v);
      }
    });

    target.rvMike = Utils.findRequiredViewAsType(source, R.id.rv_mike, "field 'rvMike'", RecyclerView.class);
    target.tvMike = Utils.findRequiredViewAsType(source, R.id.tv_mike, "field 'tvMike'", TextView.class);
    target.ivMike = Utils.findRequiredViewAsType(source, R.id.iv_mike, "field 'ivMike'", ImageView.class);
    target.llRoomCountInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_count_info, "field 'llRoomCountInfo'", LinearLayout.class);

    // Like the anchor avatar, rl_mike calls a no-argument handler, onMikeClicked.
    view = Utils.findRequiredView(source, R.id.rl_mike, "field 'rlMike' and method 'onMikeClicked'");
    target.rlMike = Utils.castView(view, R.id.rl_mike, "field 'rlMike'", RelativeLayout.class);
    mikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMikeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixRoomInfoView target = this.target;
    // A second unbind call fails here, because the first call nulled this.target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // this.target is nulled before the fields are cleared, so the binding counts as cleared even
    // if a later step throws.
    this.target = null;

    // Fields are nulled so the target no longer holds these views; code on the target that reads
    // them afterwards gets null.
    target.ivExit = null;
    target.fiUserRankThirdAvatar = null;
    target.fiUserRankSecondAvatar = null;
    target.fiUserRankFirstAvatar = null;
    target.tvOnlineCount = null;
    target.tvTotalCount = null;
    target.tvAnchorFollow = null;
    target.tvFansClub = null;
    target.fiAnchorAvatar = null;
    target.tvAnchorName = null;
    target.tvAnchorId = null;
    target.tvRoomIntegral = null;
    target.rcvAudienceList = null;
    target.ivRoomWard = null;
    target.ivRoomChange = null;
    target.ivRoomFollow = null;
    target.ivRoomGift = null;
    target.flUserRankThird = null;
    target.flUserRankSecond = null;
    target.flUserRankFirst = null;
    target.anchorInfoView = null;
    target.fiLuckGift = null;
    target.ivLuck = null;
    target.flLuckGiftView = null;
    target.rvMike = null;
    target.tvMike = null;
    target.ivMike = null;
    target.llRoomCountInfo = null;
    target.rlMike = null;

    // Listeners are removed after the fields are cleared, so a later click on these views no
    // longer reaches the target's methods.
    exitView.setOnClickListener(null);
    exitView = null;
    anchorFollowView.setOnClickListener(null);
    anchorFollowView = null;
    fansClubView.setOnClickListener(null);
    fansClubView = null;
    anchorAvatarView.setOnClickListener(null);
    anchorAvatarView = null;
    roomIntegralView.setOnClickListener(null);
    roomIntegralView = null;
    roomWardView.setOnClickListener(null);
    roomWardView = null;
    roomChangeView.setOnClickListener(null);
    roomChangeView = null;
    roomFollowView.setOnClickListener(null);
    roomFollowView = null;
    roomGiftView.setOnClickListener(null);
    roomGiftView = null;
    luckGiftView.setOnClickListener(null);
    luckGiftView = null;
    mikeView.setOnClickListener(null);
    mikeView = null;
  }
}
