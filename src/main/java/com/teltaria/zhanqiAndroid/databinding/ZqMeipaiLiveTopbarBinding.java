/*
 * Binds the zq_meipai_live_topbar layout, whose root is a LinearLayout, to ten final fields: three
 * RelativeLayouts, one LinearLayout, three TextViews, a Button, a HorizontalListView and a
 * FrescoImage. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only when asked, and then call bind. bind resolves the ten children in declaration order. It
 * either returns a holder with every field filled or throws for the first id it cannot find, so a
 * returned instance never has a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.R;

public final class ZqMeipaiLiveTopbarBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the View return type of ViewBinding to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout meipaiRoomTopBarAnchorInfoLayout;

  @NonNull
  public final Button meipaiRoomTopBarSubscribeBtn;

  /**
   * Typed as the project's HorizontalListView, so a different class under this id fails in bind
   * with ClassCastException rather than returning null.
   */
  @NonNull
  public final HorizontalListView meipaiRoomTopBarViewerList;

  @NonNull
  public final TextView tvGuardNoTip;

  @NonNull
  public final RelativeLayout zqRoomQupaiRankBtn;

  @NonNull
  public final RelativeLayout zqmQpChatTopBar;

  @NonNull
  public final LinearLayout zqmQpRoomMessage;

  @NonNull
  public final TextView zqmQpRoomName;

  @NonNull
  public final TextView zqmQpRoomOnlinecount;

  @NonNull
  public final FrescoImage zqmQpUsericon;

  private ZqMeipaiLiveTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout meipaiRoomTopBarAnchorInfoLayout,
      @NonNull Button meipaiRoomTopBarSubscribeBtn,
      @NonNull HorizontalListView meipaiRoomTopBarViewerList, @NonNull TextView tvGuardNoTip,
      @NonNull RelativeLayout zqRoomQupaiRankBtn, @NonNull RelativeLayout zqmQpChatTopBar,
      @NonNull LinearLayout zqmQpRoomMessage, @NonNull TextView zqmQpRoomName,
      @NonNull TextView zqmQpRoomOnlinecount, @NonNull FrescoImage zqmQpUsericon) {
    this.rootView = rootView;
    this.meipaiRoomTopBarAnchorInfoLayout = meipaiRoomTopBarAnchorInfoLayout;
    this.meipaiRoomTopBarSubscribeBtn = meipaiRoomTopBarSubscribeBtn;
    this.meipaiRoomTopBarViewerList = meipaiRoomTopBarViewerList;
    this.tvGuardNoTip = tvGuardNoTip;
    this.zqRoomQupaiRankBtn = zqRoomQupaiRankBtn;
    this.zqmQpChatTopBar = zqmQpChatTopBar;
    this.zqmQpRoomMessage = zqmQpRoomMessage;
    this.zqmQpRoomName = zqmQpRoomName;
    this.zqmQpRoomOnlinecount = zqmQpRoomOnlinecount;
    this.zqmQpUsericon = zqmQpUsericon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqMeipaiLiveTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqMeipaiLiveTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout params; the
    // explicit addView then attaches, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zq_meipai_live_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqMeipaiLiveTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only zqm_qp_usericon is absent, the first nine lookups succeed and the tenth
    // sets id before breaking, so the error names that last id.
    missingId: {
      RelativeLayout meipaiRoomTopBarAnchorInfoLayout = rootView.findViewById(R.id.meipai_room_top_bar_anchor_info_layout);
      if (meipaiRoomTopBarAnchorInfoLayout == null) {
        id = R.id.meipai_room_top_bar_anchor_info_layout;
        break missingId;
      }

      Button meipaiRoomTopBarSubscribeBtn = rootView.findViewById(R.id.meipai_room_top_bar_subscribe_btn);
      if (meipaiRoomTopBarSubscribeBtn == null) {
        id = R.id.meipai_room_top_bar_subscribe_btn;
        break missingId;
      }

      HorizontalListView meipaiRoomTopBarViewerList = rootView.findViewById(R.id.meipai_room_top_bar_viewer_list);
      if (meipaiRoomTopBarViewerList == null) {
        id = R.id.meipai_room_top_bar_viewer_list;
        break missingId;
      }

      TextView tvGuardNoTip = rootView.findViewById(R.id.tv_guard_no_tip);
      if (tvGuardNoTip == null) {
        id = R.id.tv_guard_no_tip;
        break missingId;
      }

      // Despite the naming, this id is looked up as a RelativeLayout, so the layout must declare a
      // RelativeLayout for it, or the assignment throws ClassCastException.
      RelativeLayout zqRoomQupaiRankBtn = rootView.findViewById(R.id.zq_room_qupai_rank_btn);
      if (zqRoomQupaiRankBtn == null) {
        id = R.id.zq_room_qupai_rank_btn;
        break missingId;
      }

      RelativeLayout zqmQpChatTopBar = rootView.findViewById(R.id.zqm_qp_chat_top_bar);
      if (zqmQpChatTopBar == null) {
        id = R.id.zqm_qp_chat_top_bar;
        break missingId;
      }

      LinearLayout zqmQpRoomMessage = rootView.findViewById(R.id.zqm_qp_room_message);
      if (zqmQpRoomMessage == null) {
        id = R.id.zqm_qp_room_message;
        break missingId;
      }

      TextView zqmQpRoomName = rootView.findViewById(R.id.zqm_qp_room_name);
      if (zqmQpRoomName == null) {
        id = R.id.zqm_qp_room_name;
        break missingId;
      }

      TextView zqmQpRoomOnlinecount = rootView.findViewById(R.id.zqm_qp_room_onlinecount);
      if (zqmQpRoomOnlinecount == null) {
        id = R.id.zqm_qp_room_onlinecount;
        break missingId;
      }

      FrescoImage zqmQpUsericon = rootView.findViewById(R.id.zqm_qp_usericon);
      if (zqmQpUsericon == null) {
        id = R.id.zqm_qp_usericon;
        break missingId;
      }

      // The arguments are positional, with three RelativeLayouts and three TextViews among them,
      // so their order has to match the constructor's parameters exactly, or views end up bound to
      // the wrong fields without any compile error.
      return new ZqMeipaiLiveTopbarBinding((LinearLayout) rootView,
          meipaiRoomTopBarAnchorInfoLayout, meipaiRoomTopBarSubscribeBtn,
          meipaiRoomTopBarViewerList, tvGuardNoTip, zqRoomQupaiRankBtn, zqmQpChatTopBar,
          zqmQpRoomMessage, zqmQpRoomName, zqmQpRoomOnlinecount, zqmQpUsericon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, which means
    // callers can tell the cause only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
