/*
 * Wraps the item_recommend_room layout, a ConstraintLayout root holding an avatar image and a name
 * label. Both inflate overloads delegate to bind, which looks up fi_user_avatar and then
 * tv_user_name. It throws a NullPointerException naming the first one missing, or otherwise builds
 * an immutable holder whose fields callers read directly.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemRecommendRoomBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrescoImage fiUserAvatar;

  @NonNull
  public final TextView tvUserName;

  private ItemRecommendRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrescoImage fiUserAvatar, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.fiUserAvatar = fiUserAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding the view is done below so that bind
    // sees the inflated root itself.
    View root = inflater.inflate(R.layout.item_recommend_room, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRoomBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error message reports whichever ID failed, such as
    // tv_user_name when only the avatar was found.
    int id;
    missingId: {
      id = R.id.fi_user_avatar;
      FrescoImage fiUserAvatar = rootView.findViewById(id);
      if (fiUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRecommendRoomBinding((ConstraintLayout) rootView, fiUserAvatar, tvUserName);
    }
    // Reached only after a break; the integer ID is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
