/*
 * Binds the fire_item layout, a RelativeLayout root with an image and a name label, to typed
 * fields. Both inflate overloads inflate without attaching, optionally add the root to parent,
 * then call bind. bind fails with a NullPointerException naming the first ID not found.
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

import com.teltaria.zhanqiAndroid.R;

public final class FireItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zqFireImage;

  @NonNull
  public final TextView zqFireName;

  /**
   * Only bind calls this, after both lookups return non-null.
   */
  private FireItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView zqFireImage,
      @NonNull TextView zqFireName) {
    this.rootView = rootView;
    this.zqFireImage = zqFireImage;
    this.zqFireName = zqFireName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fire_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zq_fire_image;
      // findViewById searches the root and its descendants, so a nested view with this ID is found
      // at any depth.
      ImageView zqFireImage = rootView.findViewById(id);
      if (zqFireImage == null) {
        break missingId;
      }

      id = R.id.zq_fire_name;
      TextView zqFireName = rootView.findViewById(id);
      if (zqFireName == null) {
        break missingId;
      }

      return new FireItemBinding((RelativeLayout) rootView, zqFireImage, zqFireName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
