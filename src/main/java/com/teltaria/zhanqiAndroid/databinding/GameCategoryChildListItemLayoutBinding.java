/*
 * Wraps the game_category_child_list_item_layout layout, a LinearLayout root holding one
 * RecyclerView, in a binding with a single final field. The inflate overloads end in bind, the
 * only path to the private constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class GameCategoryChildListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLevelSecond;

  private GameCategoryChildListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLevelSecond) {
    this.rootView = rootView;
    this.rvLevelSecond = rvLevelSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCategoryChildListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so callers must add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCategoryChildListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_category_child_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCategoryChildListItemLayoutBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing this breaks out with its id.
    int id;
    // A break can come only from this one lookup, so any thrown message names rv_level_second.
    missingId: {
      id = R.id.rv_level_second;
      RecyclerView rvLevelSecond = rootView.findViewById(id);
      if (rvLevelSecond == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the lookup, so the passed view must be this layout's
      // top view.
      return new GameCategoryChildListItemLayoutBinding((LinearLayout) rootView, rvLevelSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
