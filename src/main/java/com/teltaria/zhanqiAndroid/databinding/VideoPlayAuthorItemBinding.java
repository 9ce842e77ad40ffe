/*
 * Holds typed references to the avatar image, the name text and the root RelativeLayout of the
 * video_play_author_item layout. Both inflate overloads end in bind, and a caller with an already
 * inflated tree can call bind directly. bind looks up each child by id and either builds the
 * immutable holder or throws, naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class VideoPlayAuthorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  /**
   * bind assigns the root view itself here instead of searching for a child, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvName;

  private VideoPlayAuthorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull RelativeLayout rlItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.rlItem = rlItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than parent; parent only supplies layout params, and attaching happens in the step below.
    View root = inflater.inflate(R.layout.video_play_author_item, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayAuthorItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup and the block is left on the first null, so afterwards id names
    // the missing view; if fi_avatar is found but tv_name is not, the message reports tv_name.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = (FrescoImage) rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new VideoPlayAuthorItemBinding((RelativeLayout) rootView, fiAvatar, rlItem, tvName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
