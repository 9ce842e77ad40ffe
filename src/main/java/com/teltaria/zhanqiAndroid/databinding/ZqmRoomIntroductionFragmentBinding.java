/*
 * Holds typed references to the views of the room introduction layout, so callers reach them
 * without repeated lookups. Both inflate overloads lead into bind. bind looks up each required id
 * under the root and wraps the nested include in its own ContentRoomAnchorBusinessCardBinding
 * before building the instance. A missing view stops binding with an exception naming that id, and
 * the private constructor is reached only after every lookup succeeds, so an instance always has
 * all of its fields filled. The layout's root must be a FloatHeadView, because bind casts it to
 * one.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.FloatHeadView;
import com.teltaria.zhanqiAndroid.R;

public final class ZqmRoomIntroductionFragmentBinding implements ViewBinding {
  @NonNull
  private final FloatHeadView rootView;

  @NonNull
  public final ContentRoomAnchorBusinessCardBinding contentAnchorBusinessCard;

  @NonNull
  public final RelativeLayout itemAvatar;

  @NonNull
  public final RelativeLayout itemSubscribe;

  @NonNull
  public final RelativeLayout llUserName;

  @NonNull
  public final RelativeLayout roomInfoFragment;

  @NonNull
  public final TextView roomInfoGamename;

  @NonNull
  public final LinearLayout roomInfoHead;

  @NonNull
  public final TextView roomInfoMember;

  @NonNull
  public final RelativeLayout roomInfoStateFrame;

  @NonNull
  public final ImageView roomInfoSubscribe;

  @NonNull
  public final FrescoImage roomInfoUsericon;

  @NonNull
  public final ImageView roomInfoUserlevel;

  @NonNull
  public final TextView roomInfoUsername;

  @NonNull
  public final TextView tvRoomAnnounce;

  @NonNull
  public final TextView tvRoomAnnounceMore;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvUnionName;

  /**
   * Private, so the NonNull fields hold only because bind calls this after every lookup has
   * returned a view.
   */
  private ZqmRoomIntroductionFragmentBinding(@NonNull FloatHeadView rootView,
      @NonNull ContentRoomAnchorBusinessCardBinding contentAnchorBusinessCard,
      @NonNull RelativeLayout itemAvatar, @NonNull RelativeLayout itemSubscribe,
      @NonNull RelativeLayout llUserName, @NonNull RelativeLayout roomInfoFragment,
      @NonNull TextView roomInfoGamename, @NonNull LinearLayout roomInfoHead,
      @NonNull TextView roomInfoMember, @NonNull RelativeLayout roomInfoStateFrame,
      @NonNull ImageView roomInfoSubscribe, @NonNull FrescoImage roomInfoUsericon,
      @NonNull ImageView roomInfoUserlevel, @NonNull TextView roomInfoUsername,
      @NonNull TextView tvRoomAnnounce, @NonNull TextView tvRoomAnnounceMore,
      @NonNull TextView tvSubscribe, @NonNull TextView tvUnionName) {
    this.rootView = rootView;
    this.contentAnchorBusinessCard = contentAnchorBusinessCard;
    this.itemAvatar = itemAvatar;
    this.itemSubscribe = itemSubscribe;
    this.llUserName = llUserName;
    this.roomInfoFragment = roomInfoFragment;
    this.roomInfoGamename = roomInfoGamename;
    this.roomInfoHead = roomInfoHead;
    this.roomInfoMember = roomInfoMember;
    this.roomInfoStateFrame = roomInfoStateFrame;
    this.roomInfoSubscribe = roomInfoSubscribe;
    this.roomInfoUsericon = roomInfoUsericon;
    this.roomInfoUserlevel = roomInfoUserlevel;
    this.roomInfoUsername = roomInfoUsername;
    this.tvRoomAnnounce = tvRoomAnnounce;
    this.tvRoomAnnounceMore = tvRoomAnnounceMore;
    this.tvSubscribe = tvSubscribe;
    this.tvUnionName = tvUnionName;
  }

  @Override
  @NonNull
  public FloatHeadView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmRoomIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmRoomIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate returns the parent rather than the
    // inflated view when it attaches. The parent is still passed so that the root's layout params
    // are built for it, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.zqm_room_introduction_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmRoomIntroductionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id just tried. Lookups run in a fixed order, so when several views are missing,
    // the first one in this sequence is reported. For example, if both item_avatar and
    // tv_union_name are absent, the message names item_avatar.
    missingId: {
      id = R.id.content_anchor_business_card;
      // findViewById searches rootView and all of its descendants, so each view may sit at any
      // depth in the layout.
      View contentAnchorBusinessCard = rootView.findViewById(id);
      if (contentAnchorBusinessCard == null) {
        break missingId;
      }
      // The child bind runs its own checks on the include and can throw for a view missing inside
      // it, before any later id here is tried.
      ContentRoomAnchorBusinessCardBinding binding_contentAnchorBusinessCard = ContentRoomAnchorBusinessCardBinding.bind(contentAnchorBusinessCard);

      id = R.id.item_avatar;
      RelativeLayout itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_subscribe;
      RelativeLayout itemSubscribe = rootView.findViewById(id);
      if (itemSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      RelativeLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.room_info_fragment;
      RelativeLayout roomInfoFragment = rootView.findViewById(id);
      if (roomInfoFragment == null) {
        break missingId;
      }

      id = R.id.room_info_gamename;
      TextView roomInfoGamename = rootView.findViewById(id);
      if (roomInfoGamename == null) {
        break missingId;
      }

      id = R.id.room_info_head;
      LinearLayout roomInfoHead = rootView.findViewById(id);
      if (roomInfoHead == null) {
        break missingId;
      }

      id = R.id.room_info_member;
      TextView roomInfoMember = rootView.findViewById(id);
      if (roomInfoMember == null) {
        break missingId;
      }

      id = R.id.room_info_state_frame;
      RelativeLayout roomInfoStateFrame = rootView.findViewById(id);
      if (roomInfoStateFrame == null) {
        break missingId;
      }

      id = R.id.room_info_subscribe;
      ImageView roomInfoSubscribe = rootView.findViewById(id);
      if (roomInfoSubscribe == null) {
        break missingId;
      }

      id = R.id.room_info_usericon;
      FrescoImage roomInfoUsericon = rootView.findViewById(id);
      if (roomInfoUsericon == null) {
        break missingId;
      }

      id = R.id.room_info_userlevel;
      ImageView roomInfoUserlevel = rootView.findViewById(id);
      if (roomInfoUserlevel == null) {
        break missingId;
      }

      id = R.id.room_info_username;
      TextView roomInfoUsername = rootView.findViewById(id);
      if (roomInfoUsername == null) {
        break missingId;
      }

      id = R.id.tv_room_announce;
      TextView tvRoomAnnounce = rootView.findViewById(id);
      if (tvRoomAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_room_announce_more;
      TextView tvRoomAnnounceMore = rootView.findViewById(id);
      if (tvRoomAnnounceMore == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_union_name;
      TextView tvUnionName = rootView.findViewById(id);
      if (tvUnionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FloatHeadView, even though every
      // child was found.
      return new ZqmRoomIntroductionFragmentBinding((FloatHeadView) rootView,
          binding_contentAnchorBusinessCard, itemAvatar, itemSubscribe, llUserName,
          roomInfoFragment, roomInfoGamename, roomInfoHead, roomInfoMember, roomInfoStateFrame,
          roomInfoSubscribe, roomInfoUsericon, roomInfoUserlevel, roomInfoUsername, tvRoomAnnounce,
          tvRoomAnnounceMore, tvSubscribe, tvUnionName);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
