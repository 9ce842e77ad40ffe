/*
 * Gives typed access to the image and name views of the share_item layout, whose root is a
 * RelativeLayout. The inflate overloads build the layout and hand it to bind. bind finds both
 * children by ID and either returns a holder with both set or throws naming the view it could not
 * find.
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

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zqShareImage;

  @NonNull
  public final TextView zqShareName;

  private ShareItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView zqShareImage,
      @NonNull TextView zqShareName) {
    this.rootView = rootView;
    this.zqShareImage = zqShareImage;
    this.zqShareName = zqShareName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // zq_share_image is checked before zq_share_name, so if both are missing the exception names
    // zq_share_image.
    int id;
    missingId: {
      id = R.id.zq_share_image;
      ImageView zqShareImage = (ImageView) rootView.findViewById(id);
      if (zqShareImage == null) {
        break missingId;
      }

      id = R.id.zq_share_name;
      TextView zqShareName = (TextView) rootView.findViewById(id);
      if (zqShareName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ShareItemBinding((RelativeLayout) rootView, zqShareImage, zqShareName);
    }
    // Reports the failing ID by resource name, not by number, so the message points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
