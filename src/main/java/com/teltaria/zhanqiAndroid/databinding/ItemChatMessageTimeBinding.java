/*
 * Binds the item_chat_message_time layout, a LinearLayout root holding one TextView, in the same
 * way as the other row bindings. inflate creates the tree, and bind checks the one child, casts
 * the root and returns a binding whose fields never change.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemChatMessageTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imChatMassageItemTextTime;

  private ItemChatMessageTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imChatMassageItemTextTime) {
    this.rootView = rootView;
    this.imChatMassageItemTextTime = imChatMassageItemTextTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, and its root was inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTimeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.im_chat_massage_item_text_time;
      // findViewById searches the whole subtree under rootView, so the TextView need not be a
      // direct child of the root.
      TextView imChatMassageItemTextTime = (TextView) rootView.findViewById(id);
      if (imChatMassageItemTextTime == null) {
        break missingId;
      }

      return new ItemChatMessageTimeBinding((LinearLayout) rootView, imChatMassageItemTextTime);
    }
    // Only the break above leads here, so id still holds im_chat_massage_item_text_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
