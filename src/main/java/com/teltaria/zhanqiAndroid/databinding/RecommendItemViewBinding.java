/*
 * Binds the recommend_item_view layout, rooted at a LinearLayout, to its action button, its icon,
 * and its info and name text views. inflate creates the tree, optionally adds it to a parent, and
 * then calls bind, which resolves the four children by ID in a fixed order and stores them in
 * public final fields. Callers reuse these references instead of searching the tree each time.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RecommendItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are set once in the private constructor and never reassigned, so they stay
   * bound to the same views for the binding's life.
   */
  @NonNull
  public final Button recommendItemAction;

  @NonNull
  public final ImageView recommendItemIcon;

  @NonNull
  public final TextView recommendItemInfo;

  @NonNull
  public final TextView recommendItemName;

  private RecommendItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button recommendItemAction, @NonNull ImageView recommendItemIcon,
      @NonNull TextView recommendItemInfo, @NonNull TextView recommendItemName) {
    this.rootView = rootView;
    this.recommendItemAction = recommendItemAction;
    this.recommendItemIcon = recommendItemIcon;
    this.recommendItemInfo = recommendItemInfo;
    this.recommendItemName = recommendItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_item_view, parent, false);
    // parent may be null only when attachToParent is false; with attachToParent true, a null
    // parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order action, icon, info, name, and the first null ends the block. For
    // example, if both info and name are missing, only the info ID appears in the message.
    missingId: {
      id = R.id.recommend_item_action;
      Button recommendItemAction = rootView.findViewById(id);
      if (recommendItemAction == null) {
        break missingId;
      }

      id = R.id.recommend_item_icon;
      ImageView recommendItemIcon = rootView.findViewById(id);
      if (recommendItemIcon == null) {
        break missingId;
      }

      id = R.id.recommend_item_info;
      TextView recommendItemInfo = rootView.findViewById(id);
      if (recommendItemInfo == null) {
        break missingId;
      }

      id = R.id.recommend_item_name;
      TextView recommendItemName = rootView.findViewById(id);
      if (recommendItemName == null) {
        break missingId;
      }

      return new RecommendItemViewBinding((LinearLayout) rootView, recommendItemAction,
          recommendItemIcon, recommendItemInfo, recommendItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
