/*
 * Gives typed access to meipai_viewer_list_item: its RelativeLayout root, a FrescoImage avatar and
 * an ImageView guard. inflate builds the tree and hands it to bind, which confirms both children
 * exist before the private constructor stores them, so a returned binding has no null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class MeipaiViewerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage meipaiViewerAvatar;

  @NonNull
  public final ImageView meipaiViewerGuard;

  private MeipaiViewerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage meipaiViewerAvatar, @NonNull ImageView meipaiViewerGuard) {
    this.rootView = rootView;
    this.meipaiViewerAvatar = meipaiViewerAvatar;
    this.meipaiViewerGuard = meipaiViewerGuard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiViewerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiViewerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens in the addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.meipai_viewer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiViewerListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // This view is checked first, so if both children are missing the exception names
      // meipai_viewer_avatar.
      id = R.id.meipai_viewer_avatar;
      FrescoImage meipaiViewerAvatar = rootView.findViewById(id);
      if (meipaiViewerAvatar == null) {
        break missingId;
      }

      id = R.id.meipai_viewer_guard;
      // The guard is typed as ImageView, so any ImageView subclass under meipai_viewer_guard
      // passes the cast.
      ImageView meipaiViewerGuard = rootView.findViewById(id);
      if (meipaiViewerGuard == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the
      // NullPointerException below.
      return new MeipaiViewerListItemBinding((RelativeLayout) rootView, meipaiViewerAvatar,
          meipaiViewerGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
