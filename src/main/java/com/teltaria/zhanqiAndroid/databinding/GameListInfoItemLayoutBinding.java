/*
 * Binds the game_list_info_item_layout layout, exposing its root ConstraintLayout plus a
 * RecyclerView and a TextView found by ID. inflate builds the tree and calls bind. Bind checks
 * rcv_game_list first and tv_game_category second, and throws naming whichever is missing first.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding for the {@code game_list_info_item_layout} layout.
 */
public final class GameListInfoItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind fills it by casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvGameList;

  @NonNull
  public final TextView tvGameCategory;

  private GameListInfoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvGameList, @NonNull TextView tvGameCategory) {
    this.rootView = rootView;
    this.rcvGameList = rcvGameList;
    this.tvGameCategory = tvGameCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.game_list_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListInfoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so if both views are missing the message names
    // rcv_game_list. A view of the wrong class throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.rcv_game_list;
      RecyclerView rcvGameList = (RecyclerView) rootView.findViewById(id);
      if (rcvGameList == null) {
        break missingId;
      }

      id = R.id.tv_game_category;
      TextView tvGameCategory = (TextView) rootView.findViewById(id);
      if (tvGameCategory == null) {
        break missingId;
      }

      return new GameListInfoItemLayoutBinding((ConstraintLayout) rootView, rcvGameList,
          tvGameCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
