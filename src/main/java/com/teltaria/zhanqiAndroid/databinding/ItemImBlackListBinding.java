/*
 * Wraps the black-list row layout, a RelativeLayout root holding an avatar, a cancel icon and a
 * name text view. Both inflate overloads end in bind, and bind can also be called on a row that
 * was inflated elsewhere. bind looks up each child by id and throws on the first one that is
 * absent. The binding keeps only final references to the views it found and holds no other state.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemImBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ImageView ivCancelBlacked;

  @NonNull
  public final TextView tvName;

  private ItemImBlackListBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull ImageView ivCancelBlacked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivCancelBlacked = ivCancelBlacked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false lets the inflater build the root's
    // layout params from the parent without attaching it; attaching happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.item_im_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImBlackListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A break leaves this labelled block before the constructor call and reaches the throw with id
    // still set to the lookup that failed. For example, if fi_avatar is found but
    // iv_cancel_blacked is not, the message names iv_cancel_blacked and tv_name is never checked.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cancel_blacked;
      ImageView ivCancelBlacked = rootView.findViewById(id);
      if (ivCancelBlacked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemImBlackListBinding((RelativeLayout) rootView, fiAvatar, ivCancelBlacked,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
