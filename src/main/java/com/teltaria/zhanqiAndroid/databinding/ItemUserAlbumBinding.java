/*
 * Binds the item_user_album layout: a Fresco cover image, a lock icon and an album name text view
 * under a RelativeLayout root. The inflate overloads build the view and pass it to bind. bind
 * finds the three children by id, reports the first missing one by resource name, and otherwise
 * constructs the binding around them.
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

public final class ItemUserAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAlbumCover;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final TextView tvAlbumName;

  private ItemUserAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAlbumCover, @NonNull ImageView ivLockIcon,
      @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.fiAlbumCover = fiAlbumCover;
    this.ivLockIcon = ivLockIcon;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned unattached, and its root layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is reassigned before each lookup so that, after any break, it names the view that was not
    // found.
    missingId: {
      id = R.id.fi_album_cover;
      FrescoImage fiAlbumCover = rootView.findViewById(id);
      if (fiAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the root must be a RelativeLayout for the
      // cast to pass.
      return new ItemUserAlbumBinding((RelativeLayout) rootView, fiAlbumCover, ivLockIcon,
          tvAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
