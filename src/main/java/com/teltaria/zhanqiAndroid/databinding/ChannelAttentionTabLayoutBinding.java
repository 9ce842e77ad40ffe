/*
 * Wraps channel_attention_tab_layout, whose root is itself a TextView with no bound children, so
 * the binding exposes only getRoot. inflate inflates the layout and passes the root to bind, which
 * only checks for null and casts.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ChannelAttentionTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChannelAttentionTabLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelAttentionTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelAttentionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by addView below, only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_attention_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelAttentionTabLayoutBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; a root that is not a TextView fails on
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChannelAttentionTabLayoutBinding((TextView) rootView);
  }
}
