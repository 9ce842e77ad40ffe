/*
 * Binds the chat input bar layout and exposes the danmu switch, edit field, emote panel, fans club
 * list, danmu type choices, loading view and send button as final fields next to the LinearLayout
 * root. Inflation always funnels into bind, which checks each id in field order and throws on the
 * first one absent, so a binding object never has a null field. The root appears twice, as
 * getRoot() and as chatSendView, and both refer to the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixEmotView;

/**
 * Binding for prirotix_chat_send_view. It holds sixteen required views besides the root, and one of
 * them is the root itself.
 */
public final class PrirotixChatSendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chatDanmuSwitch;

  @NonNull
  public final LinearLayout chatSendView;

  @NonNull
  public final SuperEditText editChat;

  @NonNull
  public final PrirotixEmotView emotView;

  @NonNull
  public final FrameLayout flFansClub;

  @NonNull
  public final ImageView ivEmot;

  @NonNull
  public final LinearLayout llChatExtraView;

  @NonNull
  public final LinearLayout llChatSendView;

  @NonNull
  public final LinearLayout llDanmuTypeSelect;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvFansClubList;

  @NonNull
  public final TextView tvDanmuTypeBroadcast;

  @NonNull
  public final TextView tvDanmuTypeRoom;

  @NonNull
  public final TextView tvDanmuTypeSpeaker;

  @NonNull
  public final TextView tvFansMedal;

  @NonNull
  public final TextView tvSend;

  /**
   * Every argument is stored as given; bind is the only caller, and it passes the same
   * LinearLayout as rootView and chatSendView.
   */
  private PrirotixChatSendViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chatDanmuSwitch, @NonNull LinearLayout chatSendView,
      @NonNull SuperEditText editChat, @NonNull PrirotixEmotView emotView,
      @NonNull FrameLayout flFansClub, @NonNull ImageView ivEmot,
      @NonNull LinearLayout llChatExtraView, @NonNull LinearLayout llChatSendView,
      @NonNull LinearLayout llDanmuTypeSelect, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvFansClubList, @NonNull TextView tvDanmuTypeBroadcast,
      @NonNull TextView tvDanmuTypeRoom, @NonNull TextView tvDanmuTypeSpeaker,
      @NonNull TextView tvFansMedal, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.chatDanmuSwitch = chatDanmuSwitch;
    this.chatSendView = chatSendView;
    this.editChat = editChat;
    this.emotView = emotView;
    this.flFansClub = flFansClub;
    this.ivEmot = ivEmot;
    this.llChatExtraView = llChatExtraView;
    this.llChatSendView = llChatSendView;
    this.llDanmuTypeSelect = llDanmuTypeSelect;
    this.loadingView = loadingView;
    this.rcvFansClubList = rcvFansClubList;
    this.tvDanmuTypeBroadcast = tvDanmuTypeBroadcast;
    this.tvDanmuTypeRoom = tvDanmuTypeRoom;
    this.tvDanmuTypeSpeaker = tvDanmuTypeSpeaker;
    this.tvFansMedal = tvFansMedal;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixChatSendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToParent as false to the inflater so the parent contributes only layout
   * parameters, then performs the attach itself; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static PrirotixChatSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prirotix_chat_send_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixChatSendViewBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it names exactly the view that was
    // missing, for example edit_chat when chat_danmu_switch exists but edit_chat does not.
    int id;
    missingId: {
      id = R.id.chat_danmu_switch;
      CheckBox chatDanmuSwitch = rootView.findViewById(id);
      if (chatDanmuSwitch == null) {
        break missingId;
      }

      // The root layout itself is the chat send view.
      LinearLayout chatSendView = (LinearLayout) rootView;

      // Because chatSendView comes from a cast rather than an id lookup, a root of another type
      // throws ClassCastException before edit_chat is searched, and no missing-id message can name
      // it.
      id = R.id.edit_chat;
      SuperEditText editChat = rootView.findViewById(id);
      if (editChat == null) {
        break missingId;
      }

      // PrirotixEmotView and the LoadingView below are project widgets; findViewById infers their
      // type from the assignment, so an id bound to a different class fails with
      // ClassCastException rather than the missing-id exception.
      id = R.id.emot_view;
      PrirotixEmotView emotView = rootView.findViewById(id);
      if (emotView == null) {
        break missingId;
      }

      id = R.id.fl_fans_club;
      FrameLayout flFansClub = rootView.findViewById(id);
      if (flFansClub == null) {
        break missingId;
      }

      id = R.id.iv_emot;
      ImageView ivEmot = rootView.findViewById(id);
      if (ivEmot == null) {
        break missingId;
      }

      id = R.id.ll_chat_extra_view;
      LinearLayout llChatExtraView = rootView.findViewById(id);
      if (llChatExtraView == null) {
        break missingId;
      }

      id = R.id.ll_chat_send_view;
      LinearLayout llChatSendView = rootView.findViewById(id);
      if (llChatSendView == null) {
        break missingId;
      }

      id = R.id.ll_danmu_type_select;
      LinearLayout llDanmuTypeSelect = rootView.findViewById(id);
      if (llDanmuTypeSelect == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_fans_club_list;
      RecyclerView rcvFansClubList = rootView.findViewById(id);
      if (rcvFansClubList == null) {
        break missingId;
      }

      // The three danmu type text views are looked up separately, in the order broadcast, room,
      // speaker; the first absent one stops the chain, so later ones are never searched.
      id = R.id.tv_danmu_type_broadcast;
      TextView tvDanmuTypeBroadcast = rootView.findViewById(id);
      if (tvDanmuTypeBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_danmu_type_room;
      TextView tvDanmuTypeRoom = rootView.findViewById(id);
      if (tvDanmuTypeRoom == null) {
        break missingId;
      }

      id = R.id.tv_danmu_type_speaker;
      TextView tvDanmuTypeSpeaker = rootView.findViewById(id);
      if (tvDanmuTypeSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal;
      TextView tvFansMedal = rootView.findViewById(id);
      if (tvFansMedal == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time here; it is the same object already held as
      // chatSendView.
      return new PrirotixChatSendViewBinding((LinearLayout) rootView, chatDanmuSwitch, chatSendView,
          editChat, emotView, flFansClub, ivEmot, llChatExtraView, llChatSendView, llDanmuTypeSelect,
          loadingView, rcvFansClubList, tvDanmuTypeBroadcast, tvDanmuTypeRoom, tvDanmuTypeSpeaker,
          tvFansMedal, tvSend);
    }
    // Only a break reaches this point; getResourceName turns the stored id into package:type/entry
    // form, so the message carries the resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
