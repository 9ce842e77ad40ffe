/*
 * Collects thirteen required views of the horizontal vote layout under a RelativeLayout root,
 * which both inflate overloads hand to bind for lookup. bind resolves the IDs one at a time in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names it.
 * Otherwise it passes all the views to the private constructor in that same order. Callers
 * therefore either get an instance whose public fields are all non-null, or an exception and no
 * instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutLplVoteHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLplVote;

  /**
   * Both RecyclerView fields are stored exactly as found, and nothing here sets an adapter on
   * them, so callers attach one themselves.
   */
  @NonNull
  public final RecyclerView rcvTeamBlue;

  @NonNull
  public final RecyclerView rcvTeamRed;

  @NonNull
  public final TextView tvBlueTeam;

  @NonNull
  public final TextView tvBlueTeamName;

  @NonNull
  public final TextView tvLplBindAccout;

  @NonNull
  public final TextView tvRedTeam;

  @NonNull
  public final TextView tvRedTeamName;

  @NonNull
  public final TextView tvUserCoinNo;

  @NonNull
  public final TextView tvVoteNo;

  @NonNull
  public final TextView tvVotePlus;

  @NonNull
  public final TextView tvVoteReduce;

  /**
   * Declared as ImageView, so the view with this ID must be an ImageView or a subclass. The
   * generic findViewById in bind casts to this type and throws ClassCastException otherwise.
   */
  @NonNull
  public final ImageView viewAnchor;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutLplVoteHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLplVote, @NonNull RecyclerView rcvTeamBlue,
      @NonNull RecyclerView rcvTeamRed, @NonNull TextView tvBlueTeam,
      @NonNull TextView tvBlueTeamName, @NonNull TextView tvLplBindAccout,
      @NonNull TextView tvRedTeam, @NonNull TextView tvRedTeamName,
      @NonNull TextView tvUserCoinNo, @NonNull TextView tvVoteNo, @NonNull TextView tvVotePlus,
      @NonNull TextView tvVoteReduce, @NonNull ImageView viewAnchor) {
    this.rootView = rootView;
    this.ivLplVote = ivLplVote;
    this.rcvTeamBlue = rcvTeamBlue;
    this.rcvTeamRed = rcvTeamRed;
    this.tvBlueTeam = tvBlueTeam;
    this.tvBlueTeamName = tvBlueTeamName;
    this.tvLplBindAccout = tvLplBindAccout;
    this.tvRedTeam = tvRedTeam;
    this.tvRedTeamName = tvRedTeamName;
    this.tvUserCoinNo = tvUserCoinNo;
    this.tvVoteNo = tvVoteNo;
    this.tvVotePlus = tvVotePlus;
    this.tvVoteReduce = tvVoteReduce;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLplVoteHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to derive layout params from. Use the
    // three-argument form to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLplVoteHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own RelativeLayout. Passing true
    // would make it return the parent instead, which bind would then try to cast.
    View root = inflater.inflate(R.layout.layout_lpl_vote_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLplVoteHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then looks it up, and a null result breaks out with id still holding
    // that ID. With both tv_vote_no and tv_vote_plus absent, bind stops at tv_vote_no because it
    // is checked first, and the message names only that one.
    missingId: {
      id = R.id.iv_lpl_vote;
      ImageView ivLplVote = rootView.findViewById(R.id.iv_lpl_vote);
      if (ivLplVote == null) {
        break missingId;
      }

      id = R.id.rcv_team_blue;
      RecyclerView rcvTeamBlue = rootView.findViewById(R.id.rcv_team_blue);
      if (rcvTeamBlue == null) {
        break missingId;
      }

      id = R.id.rcv_team_red;
      RecyclerView rcvTeamRed = rootView.findViewById(R.id.rcv_team_red);
      if (rcvTeamRed == null) {
        break missingId;
      }

      id = R.id.tv_blue_team;
      TextView tvBlueTeam = rootView.findViewById(R.id.tv_blue_team);
      if (tvBlueTeam == null) {
        break missingId;
      }

      id = R.id.tv_blue_team_name;
      TextView tvBlueTeamName = rootView.findViewById(R.id.tv_blue_team_name);
      if (tvBlueTeamName == null) {
        break missingId;
      }

      id = R.id.tv_lpl_bind_accout;
      TextView tvLplBindAccout = rootView.findViewById(R.id.tv_lpl_bind_accout);
      if (tvLplBindAccout == null) {
        break missingId;
      }

      id = R.id.tv_red_team;
      TextView tvRedTeam = rootView.findViewById(R.id.tv_red_team);
      if (tvRedTeam == null) {
        break missingId;
      }

      id = R.id.tv_red_team_name;
      TextView tvRedTeamName = rootView.findViewById(R.id.tv_red_team_name);
      if (tvRedTeamName == null) {
        break missingId;
      }

      id = R.id.tv_user_coin_no;
      TextView tvUserCoinNo = rootView.findViewById(R.id.tv_user_coin_no);
      if (tvUserCoinNo == null) {
        break missingId;
      }

      id = R.id.tv_vote_no;
      TextView tvVoteNo = rootView.findViewById(R.id.tv_vote_no);
      if (tvVoteNo == null) {
        break missingId;
      }

      id = R.id.tv_vote_plus;
      TextView tvVotePlus = rootView.findViewById(R.id.tv_vote_plus);
      if (tvVotePlus == null) {
        break missingId;
      }

      id = R.id.tv_vote_reduce;
      TextView tvVoteReduce = rootView.findViewById(R.id.tv_vote_reduce);
      if (tvVoteReduce == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      ImageView viewAnchor = rootView.findViewById(R.id.view_anchor);
      if (viewAnchor == null) {
        break missingId;
      }

      // rootView is cast without a type check. This line is reached only after all thirteen
      // lookups succeed.
      return new LayoutLplVoteHorizontalBinding((RelativeLayout) rootView, ivLplVote, rcvTeamBlue,
          rcvTeamRed, tvBlueTeam, tvBlueTeamName, tvLplBindAccout, tvRedTeam, tvRedTeamName,
          tvUserCoinNo, tvVoteNo, tvVotePlus, tvVoteReduce, viewAnchor);
    }
    // Reached only through a break. getResourceName renders id as package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
