/*
 * Binds view_lpl_leader_board: a RelativeLayout root and eleven views inside it. These are one
 * LinearLayout, one RecyclerView, four RelativeLayouts and five TextViews. The inflate overloads
 * create the tree and pass it to bind, which resolves the ids in a fixed order and only builds the
 * binding once all of them are present. The binding keeps references and nothing else, so
 * configuring the list, its adapter or the texts is left to the code that holds it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewLplLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSwitchCurrentAll;

  /**
   * If the root element itself carries the main_view id, findViewById returns the root, and
   * mainView and getRoot then refer to the same object.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout rlContainerList;

  @NonNull
  public final TextView tvAllMatchRank;

  @NonNull
  public final TextView tvBlueTeam;

  /**
   * Typed as a RelativeLayout, so the element with this id must be a RelativeLayout or a subclass,
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout tvBlueTeamContainer;

  @NonNull
  public final TextView tvCurrentMatchRank;

  @NonNull
  public final TextView tvRedTeam;

  @NonNull
  public final RelativeLayout tvRedTeamContainer;

  @NonNull
  public final TextView tvTotalLeaderBoard;

  private ViewLplLeaderBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSwitchCurrentAll, @NonNull RelativeLayout mainView,
      @NonNull RecyclerView rcvList, @NonNull RelativeLayout rlContainerList,
      @NonNull TextView tvAllMatchRank, @NonNull TextView tvBlueTeam,
      @NonNull RelativeLayout tvBlueTeamContainer, @NonNull TextView tvCurrentMatchRank,
      @NonNull TextView tvRedTeam, @NonNull RelativeLayout tvRedTeamContainer,
      @NonNull TextView tvTotalLeaderBoard) {
    this.rootView = rootView;
    this.llSwitchCurrentAll = llSwitchCurrentAll;
    this.mainView = mainView;
    this.rcvList = rcvList;
    this.rlContainerList = rlContainerList;
    this.tvAllMatchRank = tvAllMatchRank;
    this.tvBlueTeam = tvBlueTeam;
    this.tvBlueTeamContainer = tvBlueTeamContainer;
    this.tvCurrentMatchRank = tvCurrentMatchRank;
    this.tvRedTeam = tvRedTeam;
    this.tvRedTeamContainer = tvRedTeamContainer;
    this.tvTotalLeaderBoard = tvTotalLeaderBoard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLplLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLplLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Adding the view is done by the branch below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_lpl_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order the fields are declared, and the first null wins. Example: if
   * ll_switch_current_all, main_view and rcv_list resolve but rl_container_list does not, id stays
   * at R.id.rl_container_list when the block breaks. The seven remaining ids are never looked up,
   * so a second absent view only shows up after the first one is restored.
   */
  @NonNull
  public static ViewLplLeaderBoardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ll_switch_current_all;
      LinearLayout llSwitchCurrentAll = rootView.findViewById(id);
      if (llSwitchCurrentAll == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      // The declared type forces a cast of the generic result, so an element with this id that is
      // not a RecyclerView throws ClassCastException here rather than the missing-view exception.
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rl_container_list;
      RelativeLayout rlContainerList = rootView.findViewById(id);
      if (rlContainerList == null) {
        break missingId;
      }

      id = R.id.tv_all_match_rank;
      TextView tvAllMatchRank = rootView.findViewById(id);
      if (tvAllMatchRank == null) {
        break missingId;
      }

      id = R.id.tv_blue_team;
      TextView tvBlueTeam = rootView.findViewById(id);
      if (tvBlueTeam == null) {
        break missingId;
      }

      id = R.id.tv_blue_team_container;
      RelativeLayout tvBlueTeamContainer = rootView.findViewById(id);
      if (tvBlueTeamContainer == null) {
        break missingId;
      }

      id = R.id.tv_current_match_rank;
      TextView tvCurrentMatchRank = rootView.findViewById(id);
      if (tvCurrentMatchRank == null) {
        break missingId;
      }

      id = R.id.tv_red_team;
      TextView tvRedTeam = rootView.findViewById(id);
      if (tvRedTeam == null) {
        break missingId;
      }

      id = R.id.tv_red_team_container;
      RelativeLayout tvRedTeamContainer = rootView.findViewById(id);
      if (tvRedTeamContainer == null) {
        break missingId;
      }

      id = R.id.tv_total_leader_board;
      TextView tvTotalLeaderBoard = rootView.findViewById(id);
      if (tvTotalLeaderBoard == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root still has to be a
      // RelativeLayout for this cast to succeed.
      return new ViewLplLeaderBoardBinding((RelativeLayout) rootView, llSwitchCurrentAll, mainView,
          rcvList, rlContainerList, tvAllMatchRank, tvBlueTeam, tvBlueTeamContainer,
          tvCurrentMatchRank, tvRedTeam, tvRedTeamContainer, tvTotalLeaderBoard);
    }
    // The resource name is resolved through rootView's Resources, so the id must belong to
    // resources reachable from that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
