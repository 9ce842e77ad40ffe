/*
 * Binds the fans list row, a LinearLayout root with an avatar, a follow icon, nickname, plevel and
 * time text views and an slevel icon. The inflate overloads inflate the row and pass its root to
 * bind, which resolves the six children in turn and fails on the first one missing. The binding
 * holds the root and the children as final fields and keeps no other state.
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

public final class ItemImFansListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage imFansAvatar;

  @NonNull
  public final ImageView imFansFollow;

  @NonNull
  public final TextView imFansNick;

  @NonNull
  public final TextView imFansPlevel;

  @NonNull
  public final ImageView imFansSlevel;

  @NonNull
  public final TextView imFansTime;

  /**
   * Three parameters are TextViews and two are ImageViews, so passing them in the wrong order
   * would still compile but bind the wrong views; the call in bind has to keep exactly this order.
   */
  private ItemImFansListBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage imFansAvatar,
      @NonNull ImageView imFansFollow, @NonNull TextView imFansNick,
      @NonNull TextView imFansPlevel, @NonNull ImageView imFansSlevel,
      @NonNull TextView imFansTime) {
    this.rootView = rootView;
    this.imFansAvatar = imFansAvatar;
    this.imFansFollow = imFansFollow;
    this.imFansNick = imFansNick;
    this.imFansPlevel = imFansPlevel;
    this.imFansSlevel = imFansSlevel;
    this.imFansTime = imFansTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but is not attached yet; addView
    // below attaches it only when the caller requests it.
    View root = inflater.inflate(R.layout.item_im_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImFansListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id naming it. If im_fans_avatar,
    // im_fans_follow and im_fans_nick are found but im_fans_plevel is not, the exception names
    // im_fans_plevel, and im_fans_slevel and im_fans_time are never checked.
    missingId: {
      id = R.id.im_fans_avatar;
      FrescoImage imFansAvatar = rootView.findViewById(id);
      if (imFansAvatar == null) {
        break missingId;
      }

      id = R.id.im_fans_follow;
      ImageView imFansFollow = rootView.findViewById(id);
      if (imFansFollow == null) {
        break missingId;
      }

      id = R.id.im_fans_nick;
      TextView imFansNick = rootView.findViewById(id);
      if (imFansNick == null) {
        break missingId;
      }

      id = R.id.im_fans_plevel;
      TextView imFansPlevel = rootView.findViewById(id);
      if (imFansPlevel == null) {
        break missingId;
      }

      id = R.id.im_fans_slevel;
      ImageView imFansSlevel = rootView.findViewById(id);
      if (imFansSlevel == null) {
        break missingId;
      }

      id = R.id.im_fans_time;
      TextView imFansTime = rootView.findViewById(id);
      if (imFansTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a row with any other root type
      // throws ClassCastException here.
      return new ItemImFansListBinding((LinearLayout) rootView, imFansAvatar, imFansFollow,
          imFansNick, imFansPlevel, imFansSlevel, imFansTime);
    }
    // The integer id is turned into its resource name so the message identifies the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
