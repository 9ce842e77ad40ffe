/*
 * Binds header_esport_player_list, a LinearLayout with a FrescoImage and a TextView. inflate
 * creates the tree and passes it to bind. bind looks up both ids in turn and either builds the
 * object or throws naming the first missing id.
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

public final class HeaderEsportPlayerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final TextView tvName;

  private HeaderEsportPlayerListBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEsportPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEsportPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root instead of the parent; the explicit
    // addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.header_esport_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEsportPlayerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is fi_avatar then tv_name, so if tv_name alone is missing, id is
    // R.id.tv_name when the block is left and the message names tv_name.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; it is reached only
      // after both lookups return non-null.
      return new HeaderEsportPlayerListBinding((LinearLayout) rootView, fiAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
