/*
 * Exposes the avatar screen's cover FrescoImage and its root RelativeLayout. Only fi_cover is
 * searched for by id; the root itself serves as llAvatar, so bind throws for a missing fi_cover
 * and otherwise returns a holder whose fields never change.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  /**
   * Refers to the same object as rootView, so getRoot() == llAvatar.
   */
  @NonNull
  public final RelativeLayout llAvatar;

  private ActivityAvatarBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull RelativeLayout llAvatar) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.llAvatar = llAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as the layout's own RelativeLayout;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      // The layout root is itself the llAvatar view, so no lookup is needed; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llAvatar = (RelativeLayout) rootView;

      return new ActivityAvatarBinding((RelativeLayout) rootView, fiCover, llAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
