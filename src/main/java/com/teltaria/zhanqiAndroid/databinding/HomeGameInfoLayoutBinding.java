/*
 * Binds the game info block: a LinearLayout root with a RecyclerView list and a TextView. inflate
 * creates the tree and calls bind, which finds both children and then builds the binding. If
 * either child is absent, bind throws a NullPointerException naming the id instead of returning a
 * partly filled binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class HomeGameInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeGameinfoList;

  @NonNull
  public final TextView homeGameinfoMore;

  private HomeGameInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeGameinfoList, @NonNull TextView homeGameinfoMore) {
    this.rootView = rootView;
    this.homeGameinfoList = homeGameinfoList;
    this.homeGameinfoMore = homeGameinfoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than the parent,
    // and bind searches the right view.
    View root = inflater.inflate(R.layout.home_game_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGameInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.home_gameinfo_list;
      RecyclerView homeGameinfoList = rootView.findViewById(R.id.home_gameinfo_list);
      if (homeGameinfoList == null) {
        break missingId;
      }

      id = R.id.home_gameinfo_more;
      TextView homeGameinfoMore = rootView.findViewById(R.id.home_gameinfo_more);
      if (homeGameinfoMore == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a LinearLayout; both children are already
      // known non-null at this point.
      return new HomeGameInfoLayoutBinding((LinearLayout) rootView, homeGameinfoList,
          homeGameinfoMore);
    }
    // With the list found but the TextView absent, id equals R.id.home_gameinfo_more, and that
    // resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
