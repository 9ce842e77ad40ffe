/*
 * Binds the game_describe_image_list layout, a LinearLayout root with one FrescoImage, to a final
 * field. Both inflate overloads reach bind, which is the only caller of the private constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class GameDescribeImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage gameDescribeItem;

  private GameDescribeImageListBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage gameDescribeItem) {
    this.rootView = rootView;
    this.gameDescribeItem = gameDescribeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDescribeImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDescribeImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. attachToParent then decides whether addView
    // is called, which needs a non-null parent.
    View root = inflater.inflate(R.layout.game_describe_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDescribeImageListBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing this breaks out with its id.
    int id;
    // On success the root is cast to LinearLayout, so a view from another layout fails either at
    // this lookup or at that cast.
    missingId: {
      id = R.id.game_describe_item;
      FrescoImage gameDescribeItem = rootView.findViewById(id);
      if (gameDescribeItem == null) {
        break missingId;
      }

      return new GameDescribeImageListBinding((LinearLayout) rootView, gameDescribeItem);
    }
    // Reached only from the break, so the message always names game_describe_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
