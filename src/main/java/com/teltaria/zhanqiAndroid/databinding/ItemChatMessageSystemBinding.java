/*
 * Binds the item_chat_message_system layout, a LinearLayout root with one required TextView.
 * inflate builds the tree and delegates to bind, which finds that single child and either returns
 * the binding or throws a NullPointerException naming the id.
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

public final class ItemChatMessageSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imChatMassageItemTextSystem;

  private ItemChatMessageSystemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imChatMassageItemTextSystem) {
    this.rootView = rootView;
    this.imChatMassageItemTextSystem = imChatMassageItemTextSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so bind gets the same
    // inflated root whether or not it was attached.
    View root = inflater.inflate(R.layout.item_chat_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSystemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // With only one lookup, the only id the exception can ever name is
      // im_chat_massage_item_text_system.
      id = R.id.im_chat_massage_item_text_system;
      TextView imChatMassageItemTextSystem = (TextView) rootView.findViewById(id);
      if (imChatMassageItemTextSystem == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout throws ClassCastException here instead of
      // reaching the missing-view path.
      return new ItemChatMessageSystemBinding((LinearLayout) rootView,
          imChatMassageItemTextSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
