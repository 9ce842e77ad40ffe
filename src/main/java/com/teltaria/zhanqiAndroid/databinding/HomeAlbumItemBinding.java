/*
 * Binds home_album_item, a RelativeLayout holding a FrescoImage, a TextView and an ImageView.
 * inflate creates the tree and calls bind. bind finds the three ids in order, and any missing one
 * stops the lookup and raises a NullPointerException naming it. A successful bind yields an object
 * whose fields all point into the same view tree.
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

public final class HomeAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAlbumIcon;

  @NonNull
  public final TextView fiAlbumTitle;

  @NonNull
  public final ImageView ivLockIcon;

  private HomeAlbumItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAlbumIcon, @NonNull TextView fiAlbumTitle,
      @NonNull ImageView ivLockIcon) {
    this.rootView = rootView;
    this.fiAlbumIcon = fiAlbumIcon;
    this.fiAlbumTitle = fiAlbumTitle;
    this.ivLockIcon = ivLockIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning the parent; the parent still supplies layout
    // params, and the root is attached below only when attachToParent is set.
    View root = inflater.inflate(R.layout.home_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAlbumItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run as fi_album_icon, fi_album_title, iv_lock_icon; if only iv_lock_icon is missing,
    // the first two succeed, id becomes R.id.iv_lock_icon, and that is the name reported.
    missingId: {
      id = R.id.fi_album_icon;
      FrescoImage fiAlbumIcon = rootView.findViewById(id);
      if (fiAlbumIcon == null) {
        break missingId;
      }

      id = R.id.fi_album_title;
      TextView fiAlbumTitle = rootView.findViewById(id);
      if (fiAlbumTitle == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      // This is reached only when all three views are found, and the root must be a RelativeLayout
      // for the cast.
      return new HomeAlbumItemBinding((RelativeLayout) rootView, fiAlbumIcon, fiAlbumTitle,
          ivLockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
