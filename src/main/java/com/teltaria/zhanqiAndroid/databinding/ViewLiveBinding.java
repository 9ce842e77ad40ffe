/*
 * Inflates the view_live layout, or wraps a tree already inflated from it, and holds its
 * RelativeLayout root together with one ImageView, one TextureView and two TextViews found inside
 * it. Both inflate overloads end in bind, which looks up each child by id in a fixed order and
 * stops at the first one that is absent. A binding holds only these references and keeps no other
 * state, so each call creates a new instance.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvLming;

  @NonNull
  public final TextView tvNickName;

  private ViewLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextureView textureView, @NonNull TextView tvLming, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.textureView = textureView;
    this.tvLming = tvLming;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done separately below, so when attachToParent is true the parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findViewById matches rootView itself or any view below it, so how deeply iv_close is
      // nested does not matter.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_lming;
      TextView tvLming = rootView.findViewById(id);
      if (tvLming == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even when all four children were found.
      return new ViewLiveBinding((RelativeLayout) rootView, ivClose, textureView, tvLming,
          tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
