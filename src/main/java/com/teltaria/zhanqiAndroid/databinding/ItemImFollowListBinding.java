/*
 * Binds the follow list row, a LinearLayout root with an avatar, an slevel icon and nickname and
 * plevel text views. The inflate overloads inflate the layout into bind, which checks four ids in
 * order and stops at the first missing one. The binding keeps the found views as final fields and
 * adds no state of its own.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemImFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ImageView ivSlevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlevel;

  /**
   * tvNickname and tvPlevel are both TextViews, so swapping them in the call from bind would
   * compile but would bind each field to the other view.
   */
  private ItemImFollowListBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull ImageView ivSlevel, @NonNull TextView tvNickname, @NonNull TextView tvPlevel) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivSlevel = ivSlevel;
    this.tvNickname = tvNickname;
    this.tvPlevel = tvPlevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent to get its layout params and stays detached until the
    // optional addView below.
    View root = inflater.inflate(R.layout.item_im_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImFollowListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // If fi_avatar and iv_slevel exist but tv_nickname does not, the break leaves id at
    // tv_nickname, the message names it, and tv_plevel is never looked up.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_slevel;
      ImageView ivSlevel = rootView.findViewById(id);
      if (ivSlevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_plevel;
      TextView tvPlevel = rootView.findViewById(id);
      if (tvPlevel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new ItemImFollowListBinding((LinearLayout) rootView, fiAvatar, ivSlevel, tvNickname,
          tvPlevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
