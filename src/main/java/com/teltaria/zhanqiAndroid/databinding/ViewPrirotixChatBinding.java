/*
 * Gives typed access to a chat panel's three radio buttons, their radio group, a message list and
 * two text views once the layout is merged into a caller's container. inflate attaches the layout
 * to parent and hands parent to bind, which finds each view by id anywhere under that container. A
 * binding is returned only when all seven views are found; otherwise bind throws naming the first
 * missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

/**
 * Binds R.layout.view_prirotix_chat. The views sit directly under the parent given to inflate, and
 * that parent is the root.
 */
public final class ViewPrirotixChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbAllMsg;

  @NonNull
  public final RadioButton rbChatMsg;

  @NonNull
  public final RadioButton rbRoomMsg;

  @NonNull
  public final RecyclerView rcvMsgList;

  @NonNull
  public final RadioGroup rgChatChannels;

  @NonNull
  public final TextView tvAtMessage;

  @NonNull
  public final TextView tvNewMessage;

  /**
   * Reached only from bind, so no field is ever null.
   */
  private ViewPrirotixChatBinding(@NonNull View rootView, @NonNull RadioButton rbAllMsg,
      @NonNull RadioButton rbChatMsg, @NonNull RadioButton rbRoomMsg,
      @NonNull RecyclerView rcvMsgList, @NonNull RadioGroup rgChatChannels,
      @NonNull TextView tvAtMessage, @NonNull TextView tvNewMessage) {
    this.rootView = rootView;
    this.rbAllMsg = rbAllMsg;
    this.rbChatMsg = rbChatMsg;
    this.rbRoomMsg = rbRoomMsg;
    this.rcvMsgList = rcvMsgList;
    this.rgChatChannels = rgChatChannels;
    this.tvAtMessage = tvAtMessage;
    this.tvNewMessage = tvNewMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrirotixChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException naming parent, so inflation never
    // starts.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_prirotix_chat, parent);
    // bind receives the container, not a root of the inflated layout, so getRoot later returns
    // parent and views already in parent are searched too.
    return bind(parent);
  }

  @NonNull
  public static ViewPrirotixChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The radio buttons are found by id under the root independently of rgChatChannels; bind
      // does not check that they sit inside that group.
      id = R.id.rb_all_msg;
      RadioButton rbAllMsg = rootView.findViewById(id);
      if (rbAllMsg == null) {
        break missingId;
      }

      id = R.id.rb_chat_msg;
      RadioButton rbChatMsg = rootView.findViewById(id);
      if (rbChatMsg == null) {
        break missingId;
      }

      id = R.id.rb_room_msg;
      RadioButton rbRoomMsg = rootView.findViewById(id);
      if (rbRoomMsg == null) {
        break missingId;
      }

      id = R.id.rcv_msg_list;
      RecyclerView rcvMsgList = rootView.findViewById(id);
      if (rcvMsgList == null) {
        break missingId;
      }

      id = R.id.rg_chat_channels;
      RadioGroup rgChatChannels = rootView.findViewById(id);
      if (rgChatChannels == null) {
        break missingId;
      }

      id = R.id.tv_at_message;
      TextView tvAtMessage = rootView.findViewById(id);
      if (tvAtMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = rootView.findViewById(id);
      if (tvNewMessage == null) {
        break missingId;
      }

      return new ViewPrirotixChatBinding(rootView, rbAllMsg, rbChatMsg, rbRoomMsg, rcvMsgList,
          rgChatChannels, tvAtMessage, tvNewMessage);
    }
    // The message names the missing id in package:type/entry form; if the id is unknown to the
    // resources, getResourceName throws Resources.NotFoundException instead of this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
