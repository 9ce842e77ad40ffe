/*
 * Gives typed access to the cover image, title text and root RelativeLayout of the
 * video_play_information_item layout. Both inflate overloads finish in bind, which can also be
 * called on a tree inflated elsewhere. bind finds the two child views by id and either returns the
 * holder or throws a NullPointerException naming the first id it could not find.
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

public final class VideoPlayInformationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  /**
   * Set to the root view by a cast in bind, so it and getRoot refer to the same layout.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvTitle;

  private VideoPlayInformationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiCover, @NonNull RelativeLayout rlItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.rlItem = rlItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the call return the layout root, not the parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.video_play_information_item, parent, false);
    // Requires parent to be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayInformationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was not
    // found; with fi_cover missing, tv_title is never looked up.
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = (FrescoImage) rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout causes ClassCastException here.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoPlayInformationItemBinding((RelativeLayout) rootView, fiCover, rlItem,
          tvTitle);
    }
    // Runs only after a break; it converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
