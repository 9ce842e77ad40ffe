/*
 * Resolves the twenty-one required views of the vertical vote layout under a LinearLayout root,
 * either from a freshly inflated layout or from a tree handed straight to bind. Both inflate
 * overloads end in bind, which checks each ID in a fixed order and gives up at the first missing
 * one with an exception naming it; otherwise it feeds every view to the private constructor.
 * Compared with the horizontal binding, this one adds nine views, including a NestedScrollView and
 * a third RecyclerView, and has no view_anchor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutLplVoteVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the incoming root to that type, so binding a
   * tree whose top view is of another class fails with ClassCastException, even after every lookup
   * has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLplFreeVote;

  @NonNull
  public final ImageView ivLplVote;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llFreeVoteArea;

  /**
   * Looked up by ID like the others. findViewById searches the whole tree below the root, so views
   * inside this scroll view are found the same way as views outside it.
   */
  @NonNull
  public final NestedScrollView nsvView;

  @NonNull
  public final RecyclerView rcvTeamBlue;

  @NonNull
  public final RecyclerView rcvTeamRed;

  /**
   * A third RecyclerView beside the blue and red lists. Like them, it is handed over without an
   * adapter.
   */
  @NonNull
  public final RecyclerView rcvTeamSpeaker;

  @NonNull
  public final TextView tvBlueTeam;

  @NonNull
  public final TextView tvBlueTeamName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFreeVoteNum;

  @NonNull
  public final TextView tvLplBindAccout;

  @NonNull
  public final TextView tvRedTeam;

  @NonNull
  public final TextView tvRedTeamName;

  @NonNull
  public final TextView tvSpeakerTeam;

  @NonNull
  public final TextView tvSpeakerTeamName;

  @NonNull
  public final TextView tvUserCoinNo;

  @NonNull
  public final TextView tvVoteNo;

  @NonNull
  public final TextView tvVotePlus;

  @NonNull
  public final TextView tvVoteReduce;

  /**
   * Only stores its arguments. Many parameters share the TextView type, so the argument order in
   * bind must match this list exactly: swapping two TextView slots would still compile but would
   * put views in the wrong fields.
   */
  private LayoutLplVoteVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLplFreeVote, @NonNull ImageView ivLplVote,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llFreeVoteArea,
      @NonNull NestedScrollView nsvView, @NonNull RecyclerView rcvTeamBlue,
      @NonNull RecyclerView rcvTeamRed, @NonNull RecyclerView rcvTeamSpeaker,
      @NonNull TextView tvBlueTeam, @NonNull TextView tvBlueTeamName, @NonNull TextView tvDesc,
      @NonNull TextView tvFreeVoteNum, @NonNull TextView tvLplBindAccout,
      @NonNull TextView tvRedTeam, @NonNull TextView tvRedTeamName,
      @NonNull TextView tvSpeakerTeam, @NonNull TextView tvSpeakerTeamName,
      @NonNull TextView tvUserCoinNo, @NonNull TextView tvVoteNo, @NonNull TextView tvVotePlus,
      @NonNull TextView tvVoteReduce) {
    this.rootView = rootView;
    this.ivLplFreeVote = ivLplFreeVote;
    this.ivLplVote = ivLplVote;
    this.llBottomView = llBottomView;
    this.llFreeVoteArea = llFreeVoteArea;
    this.nsvView = nsvView;
    this.rcvTeamBlue = rcvTeamBlue;
    this.rcvTeamRed = rcvTeamRed;
    this.rcvTeamSpeaker = rcvTeamSpeaker;
    this.tvBlueTeam = tvBlueTeam;
    this.tvBlueTeamName = tvBlueTeamName;
    this.tvDesc = tvDesc;
    this.tvFreeVoteNum = tvFreeVoteNum;
    this.tvLplBindAccout = tvLplBindAccout;
    this.tvRedTeam = tvRedTeam;
    this.tvRedTeamName = tvRedTeamName;
    this.tvSpeakerTeam = tvSpeakerTeam;
    this.tvSpeakerTeamName = tvSpeakerTeamName;
    this.tvUserCoinNo = tvUserCoinNo;
    this.tvVoteNo = tvVoteNo;
    this.tvVotePlus = tvVotePlus;
    this.tvVoteReduce = tvVoteReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLplVoteVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLplVoteVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than the parent.
    // addView below attaches that root only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_lpl_vote_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLplVoteVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces a chain of nested ifs: any null lookup breaks to the code after
    // the block, where id still holds the ID tried last.
    missingId: {
      id = R.id.iv_lpl_free_vote;
      ImageView ivLplFreeVote = rootView.findViewById(R.id.iv_lpl_free_vote);
      if (ivLplFreeVote == null) {
        break missingId;
      }

      id = R.id.iv_lpl_vote;
      ImageView ivLplVote = rootView.findViewById(R.id.iv_lpl_vote);
      if (ivLplVote == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(R.id.ll_bottom_view);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_free_vote_area;
      LinearLayout llFreeVoteArea = rootView.findViewById(R.id.ll_free_vote_area);
      if (llFreeVoteArea == null) {
        break missingId;
      }

      id = R.id.nsv_view;
      NestedScrollView nsvView = rootView.findViewById(R.id.nsv_view);
      if (nsvView == null) {
        break missingId;
      }

      // The blue, red and speaker lists use distinct IDs. findViewById returns the first match in
      // the tree, so if the layout reused an ID, two fields would refer to the same view.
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

      id = R.id.rcv_team_speaker;
      RecyclerView rcvTeamSpeaker = rootView.findViewById(R.id.rcv_team_speaker);
      if (rcvTeamSpeaker == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_free_vote_num;
      TextView tvFreeVoteNum = rootView.findViewById(R.id.tv_free_vote_num);
      if (tvFreeVoteNum == null) {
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

      id = R.id.tv_speaker_team;
      TextView tvSpeakerTeam = rootView.findViewById(R.id.tv_speaker_team);
      if (tvSpeakerTeam == null) {
        break missingId;
      }

      id = R.id.tv_speaker_team_name;
      TextView tvSpeakerTeamName = rootView.findViewById(R.id.tv_speaker_team_name);
      if (tvSpeakerTeamName == null) {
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

      // Reached only after all twenty-one lookups returned non-null, so every constructor argument
      // is non-null.
      return new LayoutLplVoteVerticalBinding((LinearLayout) rootView, ivLplFreeVote, ivLplVote,
          llBottomView, llFreeVoteArea, nsvView, rcvTeamBlue, rcvTeamRed, rcvTeamSpeaker,
          tvBlueTeam, tvBlueTeamName, tvDesc, tvFreeVoteNum, tvLplBindAccout, tvRedTeam,
          tvRedTeamName, tvSpeakerTeam, tvSpeakerTeamName, tvUserCoinNo, tvVoteNo, tvVotePlus,
          tvVoteReduce);
    }
    // For example, if tv_desc is absent but all earlier IDs are present, id is R.id.tv_desc here
    // and the message ends in id/tv_desc; the later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
