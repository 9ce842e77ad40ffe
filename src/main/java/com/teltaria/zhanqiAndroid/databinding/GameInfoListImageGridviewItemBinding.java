/*
 * Binds the game_info_list_image_gridview_item layout, whose root is itself the only bound view, a
 * FrescoImage. inflate builds the tree and passes it to bind. Bind casts the root and stores it
 * twice, once as the private root and once as the public field, so getRoot and gameInfoListImage
 * return the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding for the {@code game_info_list_image_gridview_item} layout.
 */
public final class GameInfoListImageGridviewItemBinding implements ViewBinding {
  @NonNull
  private final FrescoImage rootView;

  @NonNull
  public final FrescoImage gameInfoListImage;

  private GameInfoListImageGridviewItemBinding(@NonNull FrescoImage rootView,
      @NonNull FrescoImage gameInfoListImage) {
    this.rootView = rootView;
    this.gameInfoListImage = gameInfoListImage;
  }

  @Override
  @NonNull
  public FrescoImage getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInfoListImageGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoListImageGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. Attachment is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_info_list_image_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInfoListImageGridviewItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored. Here it
    // fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. A root of any other class throws ClassCastException here.
    FrescoImage gameInfoListImage = (FrescoImage) rootView;

    return new GameInfoListImageGridviewItemBinding((FrescoImage) rootView, gameInfoListImage);
  }
}
