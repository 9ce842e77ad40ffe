/*
 * Wraps the item_subscribe_anchor layout: a LinearLayout root holding two FrescoImage views,
 * fiAvatar and fiLiving, and a name TextView. inflate builds the view and passes it to bind. bind
 * resolves the three children in a fixed order and throws at the first one missing, so an instance
 * always has all four views set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribeAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrescoImage fiLiving;

  @NonNull
  public final TextView tvName;

  private ItemSubscribeAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull FrescoImage fiLiving, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.fiLiving = fiLiving;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so the
    // returned view is the new root even when it is attached.
    View root = inflater.inflate(R.layout.item_subscribe_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeAnchorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (fi_avatar, fi_living, tv_name) decides which id is reported when several
    // views are missing. If both fi_living and tv_name are absent, the message names fi_living,
    // because the block stops at the first null.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fi_living;
      FrescoImage fiLiving = rootView.findViewById(id);
      if (fiLiving == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemSubscribeAnchorBinding((LinearLayout) rootView, fiAvatar, fiLiving, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
