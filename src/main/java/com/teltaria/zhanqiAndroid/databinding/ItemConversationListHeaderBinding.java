/*
 * Binds a LinearLayout header built from three sub-layouts and exposes each one as its own binding
 * object rather than as a raw view. bind finds each sub-layout's root by id and passes it to that
 * binding class's bind. Callers therefore reach inner views through two levels, such as
 * itemQiniangMsg and then its own fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemConversationListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemUpvoteMsgBinding itemInteractMsg;

  @NonNull
  public final ItemQiniangMsgBinding itemQiniangMsg;

  @NonNull
  public final ItemSystemMsgBinding itemSystemMsg;

  private ItemConversationListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemUpvoteMsgBinding itemInteractMsg, @NonNull ItemQiniangMsgBinding itemQiniangMsg,
      @NonNull ItemSystemMsgBinding itemSystemMsg) {
    this.rootView = rootView;
    this.itemInteractMsg = itemInteractMsg;
    this.itemQiniangMsg = itemQiniangMsg;
    this.itemSystemMsg = itemSystemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationListHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.item_interact_msg;
      // The view is kept as a plain View, because its typed wrapper comes from the sub-binding
      // built just below.
      View itemInteractMsg = rootView.findViewById(id);
      if (itemInteractMsg == null) {
        break missingId;
      }
      // Each sub-binding is built right after its root is found and before the next lookup. An
      // exception from ItemUpvoteMsgBinding.bind therefore surfaces before item_qiniang_msg is
      // even searched.
      ItemUpvoteMsgBinding binding_itemInteractMsg = ItemUpvoteMsgBinding.bind(itemInteractMsg);

      id = R.id.item_qiniang_msg;
      View itemQiniangMsg = rootView.findViewById(id);
      if (itemQiniangMsg == null) {
        break missingId;
      }
      ItemQiniangMsgBinding binding_itemQiniangMsg = ItemQiniangMsgBinding.bind(itemQiniangMsg);

      id = R.id.item_system_msg;
      View itemSystemMsg = rootView.findViewById(id);
      if (itemSystemMsg == null) {
        break missingId;
      }
      ItemSystemMsgBinding binding_itemSystemMsg = ItemSystemMsgBinding.bind(itemSystemMsg);

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new ItemConversationListHeaderBinding((LinearLayout) rootView, binding_itemInteractMsg,
          binding_itemQiniangMsg, binding_itemSystemMsg);
    }
    // Only the three outer ids can be reported here; a view missing inside a sub-layout is handled
    // by that sub-binding's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
