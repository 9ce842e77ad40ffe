/*
 * Binds the layout_home_float_ad tree, whose RelativeLayout root holds an image view and a close
 * icon, to typed fields. inflate creates the tree and hands it to bind. bind finds the two
 * children by id and reuses the root itself for the third field, then builds the binding or throws
 * with the missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutHomeFloatAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiFloatAd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the same object as rootView, not a child, so changing it changes the root.
   */
  @NonNull
  public final RelativeLayout zqHomeFloatLayout;

  private LayoutHomeFloatAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiFloatAd, @NonNull ImageView ivClose,
      @NonNull RelativeLayout zqHomeFloatLayout) {
    this.rootView = rootView;
    this.fiFloatAd = fiFloatAd;
    this.ivClose = ivClose;
    this.zqHomeFloatLayout = zqHomeFloatLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFloatAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; a true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.layout_home_float_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only two lookups can fail, fi_float_ad then iv_close, and the first null ends the block.
    missingId: {
      id = R.id.fi_float_ad;
      FrescoImage fiFloatAd = rootView.findViewById(id);
      if (fiFloatAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is needed because this field names the root view itself; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout zqHomeFloatLayout = (RelativeLayout) rootView;

      return new LayoutHomeFloatAdBinding((RelativeLayout) rootView, fiFloatAd, ivClose,
          zqHomeFloatLayout);
    }
    // If iv_close is absent, id holds R.id.iv_close, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
