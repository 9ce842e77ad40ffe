/*
 * Holds typed references into the fans_defend_gridview layout under a RelativeLayout root: an
 * image, a RelativeLayout around it, a level ImageView and a text label. bind looks them up in a
 * fixed order and fails on the first one absent. The inflate overloads only create the tree and
 * delegate to bind, so a binding exists only when all four views were found.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class FansDefendGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage zqDefendImage;

  /**
   * Typed RelativeLayout, so the view with this ID must be a RelativeLayout or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout zqDefendImageLayout;

  @NonNull
  public final ImageView zqDefendLevel;

  @NonNull
  public final TextView zqDefendText;

  private FansDefendGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage zqDefendImage, @NonNull RelativeLayout zqDefendImageLayout,
      @NonNull ImageView zqDefendLevel, @NonNull TextView zqDefendText) {
    this.rootView = rootView;
    this.zqDefendImage = zqDefendImage;
    this.zqDefendImageLayout = zqDefendImageLayout;
    this.zqDefendLevel = zqDefendLevel;
    this.zqDefendText = zqDefendText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansDefendGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansDefendGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fans_defend_gridview, parent, false);
    // attachToParent decides whether the new root joins parent right away. When it is false, the
    // caller adds getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansDefendGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zq_defend_image;
      FrescoImage zqDefendImage = rootView.findViewById(id);
      if (zqDefendImage == null) {
        break missingId;
      }

      id = R.id.zq_defend_image_layout;
      RelativeLayout zqDefendImageLayout = rootView.findViewById(id);
      if (zqDefendImageLayout == null) {
        break missingId;
      }

      id = R.id.zq_defend_level;
      ImageView zqDefendLevel = rootView.findViewById(id);
      if (zqDefendLevel == null) {
        break missingId;
      }

      id = R.id.zq_defend_text;
      TextView zqDefendText = rootView.findViewById(id);
      if (zqDefendText == null) {
        break missingId;
      }

      return new FansDefendGridviewBinding((RelativeLayout) rootView, zqDefendImage,
          zqDefendImageLayout, zqDefendLevel, zqDefendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
