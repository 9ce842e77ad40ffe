/*
 * Wraps the view tree of the game_fragment_layout resource in one object that holds typed
 * references to its root LinearLayout and five descendant views, so callers use fields instead of
 * repeated lookups. Either inflate overload builds the tree and hands it to bind. Bind can also be
 * called directly on a tree inflated elsewhere. It resolves each required ID in a fixed order and
 * throws as soon as one is absent. All fields are final and set once in the private constructor.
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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding for the {@code game_fragment_layout} layout.
 */
public final class GameFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gamePageFragmentHorizontalListView;

  @NonNull
  public final LoadingView gamePageFragmentLoadingView;

  @NonNull
  public final RecyclerView rcvGamePageList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final View viewBackground;

  private GameFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gamePageFragmentHorizontalListView,
      @NonNull LoadingView gamePageFragmentLoadingView, @NonNull RecyclerView rcvGamePageList,
      @NonNull PullRefreshLayout refreshLayout, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.gamePageFragmentHorizontalListView = gamePageFragmentHorizontalListView;
    this.gamePageFragmentLoadingView = gamePageFragmentLoadingView;
    this.rcvGamePageList = rcvGamePageList;
    this.refreshLayout = refreshLayout;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root without attaching it.
    // Attachment happens only on the next line, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.game_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the throw below names the first missing view in lookup order. For example, if both
    // refresh_layout and view_background are absent, the message names refresh_layout.
    missingId: {
      id = R.id.game_page_fragment_horizontal_list_view;
      RecyclerView gamePageFragmentHorizontalListView = (RecyclerView) rootView.findViewById(id);
      if (gamePageFragmentHorizontalListView == null) {
        break missingId;
      }

      id = R.id.game_page_fragment_loading_view;
      LoadingView gamePageFragmentLoadingView = (LoadingView) rootView.findViewById(id);
      if (gamePageFragmentLoadingView == null) {
        break missingId;
      }

      id = R.id.rcv_game_page_list;
      RecyclerView rcvGamePageList = (RecyclerView) rootView.findViewById(id);
      if (rcvGamePageList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = (PullRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_background;
      // No cast here, so the layout may use any view class for view_background.
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the given view is not a LinearLayout.
      return new GameFragmentLayoutBinding((LinearLayout) rootView,
          gamePageFragmentHorizontalListView, gamePageFragmentLoadingView, rcvGamePageList,
          refreshLayout, viewBackground);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
