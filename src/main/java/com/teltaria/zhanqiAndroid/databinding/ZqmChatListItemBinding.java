/*
 * Binds the zqm_chat_list_item layout, a single SimpleDraweeSpanTextView with no children to look
 * up. bind casts the given view and stores it in both fields.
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

public final class ZqmChatListItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeSpanTextView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final SimpleDraweeSpanTextView zqmChatListItemContent;

  private ZqmChatListItemBinding(@NonNull SimpleDraweeSpanTextView rootView,
      @NonNull SimpleDraweeSpanTextView zqmChatListItemContent) {
    this.rootView = rootView;
    this.zqmChatListItemContent = zqmChatListItemContent;
  }

  @Override
  @NonNull
  public SimpleDraweeSpanTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this text view rather than the parent. Attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.zqm_chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmChatListItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root is the content view, and a root of any other class throws
    // ClassCastException.
    SimpleDraweeSpanTextView zqmChatListItemContent = (SimpleDraweeSpanTextView) rootView;

    return new ZqmChatListItemBinding((SimpleDraweeSpanTextView) rootView,
        zqmChatListItemContent);
  }
}
