/*
 * Holds typed references to every required child of R.layout.prirotix_room_info_view together with
 * its ConstraintLayout root. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each child by ID in alphabetical order of field name, from anchor_info_view
 * to tv_total_count. The first lookup that returns null ends the sequence, and its ID goes into
 * the exception message. Only when every lookup succeeds is the root cast and the private
 * constructor called. Fields are final and never reassigned, so an instance keeps the views found
 * at bind time.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for R.layout.prirotix_room_info_view with 31 required child views under a ConstraintLayout
 * root. A layout variant lacking any one of them cannot be bound.
 */
public final class PrirotixRoomInfoViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout anchorInfoView;

  @NonNull
  public final FrescoImage fiAnchorAvatar;

  @NonNull
  public final FrescoImage fiLuckGift;

  /**
   * One of three avatar fields named first, second and third. Each pairs by name with a
   * FrameLayout field, and all six are bound in the same alphabetical sequence as the rest.
   */
  @NonNull
  public final FrescoImage fiUserRankFirstAvatar;

  @NonNull
  public final FrescoImage fiUserRankSecondAvatar;

  @NonNull
  public final FrescoImage fiUserRankThirdAvatar;

  @NonNull
  public final FrameLayout flLuckGiftView;

  @NonNull
  public final FrameLayout flUserFollow;

  @NonNull
  public final FrameLayout flUserRankFirst;

  @NonNull
  public final FrameLayout flUserRankSecond;

  @NonNull
  public final FrameLayout flUserRankThird;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivLuck;

  @NonNull
  public final ImageView ivMike;

  @NonNull
  public final ImageView ivRoomChange;

  @NonNull
  public final ImageView ivRoomFollow;

  @NonNull
  public final ImageView ivRoomGift;

  @NonNull
  public final ImageView ivRoomWard;

  @NonNull
  public final LinearLayout llRoomCountInfo;

  @NonNull
  public final RecyclerView rcvAudienceList;

  @NonNull
  public final RelativeLayout rlAnchorInfo;

  @NonNull
  public final RelativeLayout rlMike;

  /**
   * rvMike, rlMike, ivMike and tvMike come from four distinct IDs: rv_mike, rl_mike, iv_mike and
   * tv_mike. Renaming any one of them in the layout makes bind throw with that ID's name.
   */
  @NonNull
  public final RecyclerView rvMike;

  @NonNull
  public final TextView tvAnchorFollow;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvFansClub;

  @NonNull
  public final TextView tvMike;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvRoomIntegral;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Takes the root plus the views in the same alphabetical order as the fields. Arguments are
   * positional and many share a type, such as the eight TextViews, so two swapped arguments still
   * compile. A new view must be added here, to the fields and to bind, in matching position.
   */
  private PrirotixRoomInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout anchorInfoView, @NonNull FrescoImage fiAnchorAvatar,
      @NonNull FrescoImage fiLuckGift, @NonNull FrescoImage fiUserRankFirstAvatar,
      @NonNull FrescoImage fiUserRankSecondAvatar, @NonNull FrescoImage fiUserRankThirdAvatar,
      @NonNull FrameLayout flLuckGiftView, @NonNull FrameLayout flUserFollow,
      @NonNull FrameLayout flUserRankFirst, @NonNull FrameLayout flUserRankSecond,
      @NonNull FrameLayout flUserRankThird, @NonNull ImageView ivExit, @NonNull ImageView ivLuck,
      @NonNull ImageView ivMike, @NonNull ImageView ivRoomChange, @NonNull ImageView ivRoomFollow,
      @NonNull ImageView ivRoomGift, @NonNull ImageView ivRoomWard,
      @NonNull LinearLayout llRoomCountInfo, @NonNull RecyclerView rcvAudienceList,
      @NonNull RelativeLayout rlAnchorInfo, @NonNull RelativeLayout rlMike,
      @NonNull RecyclerView rvMike, @NonNull TextView tvAnchorFollow, @NonNull TextView tvAnchorId,
      @NonNull TextView tvAnchorName, @NonNull TextView tvFansClub, @NonNull TextView tvMike,
      @NonNull TextView tvOnlineCount, @NonNull TextView tvRoomIntegral,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.anchorInfoView = anchorInfoView;
    this.fiAnchorAvatar = fiAnchorAvatar;
    this.fiLuckGift = fiLuckGift;
    this.fiUserRankFirstAvatar = fiUserRankFirstAvatar;
    this.fiUserRankSecondAvatar = fiUserRankSecondAvatar;
    this.fiUserRankThirdAvatar = fiUserRankThirdAvatar;
    this.flLuckGiftView = flLuckGiftView;
    this.flUserFollow = flUserFollow;
    this.flUserRankFirst = flUserRankFirst;
    this.flUserRankSecond = flUserRankSecond;
    this.flUserRankThird = flUserRankThird;
    this.ivExit = ivExit;
    this.ivLuck = ivLuck;
    this.ivMike = ivMike;
    this.ivRoomChange = ivRoomChange;
    this.ivRoomFollow = ivRoomFollow;
    this.ivRoomGift = ivRoomGift;
    this.ivRoomWard = ivRoomWard;
    this.llRoomCountInfo = llRoomCountInfo;
    this.rcvAudienceList = rcvAudienceList;
    this.rlAnchorInfo = rlAnchorInfo;
    this.rlMike = rlMike;
    this.rvMike = rvMike;
    this.tvAnchorFollow = tvAnchorFollow;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorName = tvAnchorName;
    this.tvFansClub = tvFansClub;
    this.tvMike = tvMike;
    this.tvOnlineCount = tvOnlineCount;
    this.tvRoomIntegral = tvRoomIntegral;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Returns the same object that was passed to bind, typed as its ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixRoomInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and
    // attachToParent false keeps addView from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixRoomInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. The parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.prirotix_room_info_view, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixRoomInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Worked case: if iv_luck (13th) and tv_mike (28th) are both absent, the first twelve lookups
    // succeed and id is set to R.id.iv_luck. The null check then breaks out and the exception
    // names iv_luck, so tv_mike is never looked up.
    missingId: {
      id = R.id.anchor_info_view;
      // findViewById also matches the root itself and returns a single view per call. If an ID
      // repeats in the layout, only one of those views is bound.
      RelativeLayout anchorInfoView = rootView.findViewById(id);
      if (anchorInfoView == null) {
        break missingId;
      }

      id = R.id.fi_anchor_avatar;
      FrescoImage fiAnchorAvatar = rootView.findViewById(id);
      if (fiAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.fi_luck_gift;
      FrescoImage fiLuckGift = rootView.findViewById(id);
      if (fiLuckGift == null) {
        break missingId;
      }

      id = R.id.fi_user_rank_first_avatar;
      FrescoImage fiUserRankFirstAvatar = rootView.findViewById(id);
      if (fiUserRankFirstAvatar == null) {
        break missingId;
      }

      id = R.id.fi_user_rank_second_avatar;
      FrescoImage fiUserRankSecondAvatar = rootView.findViewById(id);
      if (fiUserRankSecondAvatar == null) {
        break missingId;
      }

      id = R.id.fi_user_rank_third_avatar;
      FrescoImage fiUserRankThirdAvatar = rootView.findViewById(id);
      if (fiUserRankThirdAvatar == null) {
        break missingId;
      }

      id = R.id.fl_luck_gift_view;
      FrameLayout flLuckGiftView = rootView.findViewById(id);
      if (flLuckGiftView == null) {
        break missingId;
      }

      id = R.id.fl_user_follow;
      FrameLayout flUserFollow = rootView.findViewById(id);
      if (flUserFollow == null) {
        break missingId;
      }

      id = R.id.fl_user_rank_first;
      FrameLayout flUserRankFirst = rootView.findViewById(id);
      if (flUserRankFirst == null) {
        break missingId;
      }

      id = R.id.fl_user_rank_second;
      FrameLayout flUserRankSecond = rootView.findViewById(id);
      if (flUserRankSecond == null) {
        break missingId;
      }

      id = R.id.fl_user_rank_third;
      FrameLayout flUserRankThird = rootView.findViewById(id);
      if (flUserRankThird == null) {
        break missingId;
      }

      // ivExit starts the seven ImageView lookups. A view with this ID that is not an ImageView
      // throws ClassCastException at this assignment rather than breaking out.
      id = R.id.iv_exit;
      ImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_luck;
      ImageView ivLuck = rootView.findViewById(id);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.iv_mike;
      ImageView ivMike = rootView.findViewById(id);
      if (ivMike == null) {
        break missingId;
      }

      id = R.id.iv_room_change;
      ImageView ivRoomChange = rootView.findViewById(id);
      if (ivRoomChange == null) {
        break missingId;
      }

      id = R.id.iv_room_follow;
      ImageView ivRoomFollow = rootView.findViewById(id);
      if (ivRoomFollow == null) {
        break missingId;
      }

      id = R.id.iv_room_gift;
      ImageView ivRoomGift = rootView.findViewById(id);
      if (ivRoomGift == null) {
        break missingId;
      }

      id = R.id.iv_room_ward;
      ImageView ivRoomWard = rootView.findViewById(id);
      if (ivRoomWard == null) {
        break missingId;
      }

      // Lookups search the whole tree under the root, so how deeply a view is nested does not
      // change how it is found.
      id = R.id.ll_room_count_info;
      LinearLayout llRoomCountInfo = rootView.findViewById(id);
      if (llRoomCountInfo == null) {
        break missingId;
      }

      // bind only finds the two RecyclerViews. It sets no adapter or layout manager on either.
      id = R.id.rcv_audience_list;
      RecyclerView rcvAudienceList = rootView.findViewById(id);
      if (rcvAudienceList == null) {
        break missingId;
      }

      id = R.id.rl_anchor_info;
      RelativeLayout rlAnchorInfo = rootView.findViewById(id);
      if (rlAnchorInfo == null) {
        break missingId;
      }

      id = R.id.rl_mike;
      RelativeLayout rlMike = rootView.findViewById(id);
      if (rlMike == null) {
        break missingId;
      }

      id = R.id.rv_mike;
      RecyclerView rvMike = rootView.findViewById(id);
      if (rvMike == null) {
        break missingId;
      }

      id = R.id.tv_anchor_follow;
      TextView tvAnchorFollow = rootView.findViewById(id);
      if (tvAnchorFollow == null) {
        break missingId;
      }

      id = R.id.tv_anchor_id;
      TextView tvAnchorId = rootView.findViewById(id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_fans_club;
      TextView tvFansClub = rootView.findViewById(id);
      if (tvFansClub == null) {
        break missingId;
      }

      id = R.id.tv_mike;
      TextView tvMike = rootView.findViewById(id);
      if (tvMike == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = rootView.findViewById(id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_room_integral;
      TextView tvRoomIntegral = rootView.findViewById(id);
      if (tvRoomIntegral == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below shows that all 31 views were found.
      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Only now is the root cast, so a wrong root type surfaces as ClassCastException after the
      // absent-ID check, not instead of it.
      return new PrirotixRoomInfoViewBinding((ConstraintLayout) rootView, anchorInfoView, fiAnchorAvatar,
          fiLuckGift, fiUserRankFirstAvatar, fiUserRankSecondAvatar, fiUserRankThirdAvatar,
          flLuckGiftView, flUserFollow, flUserRankFirst, flUserRankSecond, flUserRankThird, ivExit,
          ivLuck, ivMike, ivRoomChange, ivRoomFollow, ivRoomGift, ivRoomWard, llRoomCountInfo,
          rcvAudienceList, rlAnchorInfo, rlMike, rvMike, tvAnchorFollow, tvAnchorId, tvAnchorName,
          tvFansClub, tvMike, tvOnlineCount, tvRoomIntegral, tvTotalCount);
    }
    // getResourceName gives the full package:type/entry form, ending in id/iv_luck for the worked
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
