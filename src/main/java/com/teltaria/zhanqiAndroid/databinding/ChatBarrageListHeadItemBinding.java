/*
 * Binds chat_barrage_list_head_item, a LinearLayout root with seven required children: an
 * anchor-name, a hint and two welcome TextViews, a head RelativeLayout, a welcome LinearLayout and
 * an ImageButton. Instances come from inflate, which inflates the layout and hands the root to
 * bind, or from bind alone on an existing root. bind checks the seven IDs in a fixed order and
 * either builds the binding with all of them or throws on the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ChatBarrageListHeadItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zqmChatRoomAnchorName;

  @NonNull
  public final RelativeLayout zqmChatRoomHeadLayout;

  @NonNull
  public final TextView zqmChatRoomHint;

  @NonNull
  public final ImageButton zqmChatRoomSubscibeBtn;

  @NonNull
  public final LinearLayout zqmChatRoomWelcomeLayout;

  @NonNull
  public final TextView zqmChatRoomWelcomeText1;

  @NonNull
  public final TextView zqmChatRoomWelcomeText2;

  private ChatBarrageListHeadItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zqmChatRoomAnchorName, @NonNull RelativeLayout zqmChatRoomHeadLayout,
      @NonNull TextView zqmChatRoomHint, @NonNull ImageButton zqmChatRoomSubscibeBtn,
      @NonNull LinearLayout zqmChatRoomWelcomeLayout, @NonNull TextView zqmChatRoomWelcomeText1,
      @NonNull TextView zqmChatRoomWelcomeText2) {
    this.rootView = rootView;
    this.zqmChatRoomAnchorName = zqmChatRoomAnchorName;
    this.zqmChatRoomHeadLayout = zqmChatRoomHeadLayout;
    this.zqmChatRoomHint = zqmChatRoomHint;
    this.zqmChatRoomSubscibeBtn = zqmChatRoomSubscibeBtn;
    this.zqmChatRoomWelcomeLayout = zqmChatRoomWelcomeLayout;
    this.zqmChatRoomWelcomeText1 = zqmChatRoomWelcomeText1;
    this.zqmChatRoomWelcomeText2 = zqmChatRoomWelcomeText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root receives no layout params from a
   * container.
   */
  @NonNull
  public static ChatBarrageListHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand, never by the inflater; passing true with a null parent
   * makes addView throw NullPointerException.
   */
  @NonNull
  public static ChatBarrageListHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_barrage_list_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBarrageListHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order listed, and id always holds the one being tried, so on a
    // break the message names it. For example, if zqm_chat_room_subscibe_btn is absent, the anchor
    // name, head layout and hint are found, the fourth lookup fails, and the welcome views are
    // never searched.
    missingId: {
      id = R.id.zqm_chat_room_anchor_name;
      TextView zqmChatRoomAnchorName = rootView.findViewById(id);
      if (zqmChatRoomAnchorName == null) {
        break missingId;
      }

      id = R.id.zqm_chat_room_head_layout;
      RelativeLayout zqmChatRoomHeadLayout = rootView.findViewById(id);
      if (zqmChatRoomHeadLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_room_hint;
      TextView zqmChatRoomHint = rootView.findViewById(id);
      if (zqmChatRoomHint == null) {
        break missingId;
      }

      id = R.id.zqm_chat_room_subscibe_btn;
      ImageButton zqmChatRoomSubscibeBtn = rootView.findViewById(id);
      if (zqmChatRoomSubscibeBtn == null) {
        break missingId;
      }

      id = R.id.zqm_chat_room_welcome_layout;
      LinearLayout zqmChatRoomWelcomeLayout = rootView.findViewById(id);
      if (zqmChatRoomWelcomeLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_room_welcome_text1;
      TextView zqmChatRoomWelcomeText1 = rootView.findViewById(id);
      if (zqmChatRoomWelcomeText1 == null) {
        break missingId;
      }

      id = R.id.zqm_chat_room_welcome_text2;
      TextView zqmChatRoomWelcomeText2 = rootView.findViewById(id);
      if (zqmChatRoomWelcomeText2 == null) {
        break missingId;
      }

      return new ChatBarrageListHeadItemBinding((LinearLayout) rootView, zqmChatRoomAnchorName,
          zqmChatRoomHeadLayout, zqmChatRoomHint, zqmChatRoomSubscibeBtn, zqmChatRoomWelcomeLayout,
          zqmChatRoomWelcomeText1, zqmChatRoomWelcomeText2);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
