/*
 * Binds the item_user_page_video layout, a RelativeLayout root holding a FrescoImage cover, a lock
 * ImageView and three TextViews for nickname, plays and title. The inflate overloads inflate the
 * layout, optionally add it to a parent, then hand the root to bind. bind finds each child by id
 * and builds the holder. The fields are final, so a holder always refers to the views it was bound
 * to.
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

public final class ItemUserPageVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlays;

  @NonNull
  public final TextView tvTitle;

  private ItemUserPageVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull ImageView ivLockIcon, @NonNull TextView tvNickname, @NonNull TextView tvPlays,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.ivLockIcon = ivLockIcon;
    this.tvNickname = tvNickname;
    this.tvPlays = tvPlays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With the one-argument overload it is null, so
    // the root's layout params are not set from the layout file.
    View root = inflater.inflate(R.layout.item_user_page_video, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPageVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a miss jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = (FrescoImage) rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = (ImageView) rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_plays;
      TextView tvPlays = (TextView) rootView.findViewById(id);
      if (tvPlays == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemUserPageVideoBinding((RelativeLayout) rootView, fiCover, ivLockIcon,
          tvNickname, tvPlays, tvTitle);
    }
    // id still holds the lookup that failed, so the message names the first missing view. For
    // example, a layout without tv_nickname reports that id after the cover and lock icon were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
