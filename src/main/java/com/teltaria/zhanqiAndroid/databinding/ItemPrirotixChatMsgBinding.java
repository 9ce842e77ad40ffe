/*
 * Wraps the item_prirotix_chat_msg layout. Both inflate overloads create the tree and pass it to
 * bind, which only checks and casts the root.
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

/**
 * Binding for item_prirotix_chat_msg. The root SimpleDraweeSpanTextView is the only bound view, so
 * there are no id lookups that could fail.
 */
public final class ItemPrirotixChatMsgBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeSpanTextView rootView;

  private ItemPrirotixChatMsgBinding(@NonNull SimpleDraweeSpanTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeSpanTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout parameters from
    // parent. Attaching is then done by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_prirotix_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixChatMsgBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPrirotixChatMsgBinding((SimpleDraweeSpanTextView) rootView);
  }
}
