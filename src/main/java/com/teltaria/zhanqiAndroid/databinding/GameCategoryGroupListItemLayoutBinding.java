/*
 * Binds the game_category_group_list_item_layout layout: a RelativeLayout root with an ImageView,
 * a Fresco SimpleDraweeView and a TextView. Inflation delegates to bind, which finds iv_arrow,
 * sdv_game_icon and tv_gameName in that order and builds the binding only when all three are
 * present.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.zhanqiAndroid.R;

public final class GameCategoryGroupListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The binding only finds this view; it sets no image on it, so showing an icon is left to the
   * caller.
   */
  @NonNull
  public final SimpleDraweeView sdvGameIcon;

  @NonNull
  public final TextView tvGameName;

  private GameCategoryGroupListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull SimpleDraweeView sdvGameIcon,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.sdvGameIcon = sdvGameIcon;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCategoryGroupListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCategoryGroupListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is this layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.game_category_group_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCategoryGroupListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the view just found missing.
    // For example, a layout lacking only tv_gameName reports that id after the first two lookups
    // succeed.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.sdv_game_icon;
      SimpleDraweeView sdvGameIcon = rootView.findViewById(id);
      if (sdvGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_gameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      return new GameCategoryGroupListItemLayoutBinding((RelativeLayout) rootView, ivArrow,
          sdvGameIcon, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
