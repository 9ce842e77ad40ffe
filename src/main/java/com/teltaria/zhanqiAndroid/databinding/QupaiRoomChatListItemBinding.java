/*
 * Wraps a chat list item layout in a holder whose root is itself the SimpleDraweeSpanTextView, so
 * no child lookup is needed. The root and chatContent fields refer to the same view object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.zhanqiAndroid.R;

public final class QupaiRoomChatListItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeSpanTextView rootView;

  @NonNull
  public final SimpleDraweeSpanTextView chatContent;

  private QupaiRoomChatListItemBinding(@NonNull SimpleDraweeSpanTextView rootView,
      @NonNull SimpleDraweeSpanTextView chatContent) {
    this.rootView = rootView;
    this.chatContent = chatContent;
  }

  @Override
  @NonNull
  public SimpleDraweeSpanTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QupaiRoomChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QupaiRoomChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; attaching is done separately.
    View root = inflater.inflate(R.layout.qupai_room_chat_list_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QupaiRoomChatListItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard against a null root; it
    // names the argument in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts require the root to be a SimpleDraweeSpanTextView and throw ClassCastException
    // otherwise.
    SimpleDraweeSpanTextView chatContent = (SimpleDraweeSpanTextView) rootView;

    return new QupaiRoomChatListItemBinding((SimpleDraweeSpanTextView) rootView, chatContent);
  }
}
