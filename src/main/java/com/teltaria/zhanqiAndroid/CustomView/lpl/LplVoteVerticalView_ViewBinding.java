/*
 * Connects the fields and click handling of an LplVoteVerticalView to views found by id under a
 * source view. The constructor looks up each required view, casts it to its field's type and
 * assigns it to the target; five of the views are clickable, so they are also kept in this
 * binding's own fields and get a debouncing listener that forwards to target.onClick. unbind
 * reverses this: it nulls the target's view fields, detaches the five listeners and drops every
 * reference. A binding can be unbound only once.
 */
package com.teltaria.zhanqiAndroid.CustomView.lpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LplVoteVerticalView_ViewBinding implements Unbinder {
  private LplVoteVerticalView target;

  /**
   * Held here as well as on the target so unbind can still reach the view to detach its listener
   * after the target's fields are nulled.
   */
  private View viewIvLplVote;

  private View viewTvLplBindAccout;

  private View viewIvLplFreeVote;

  private View viewTvVoteReduce;

  private View viewTvVotePlus;

  @UiThread
  public LplVoteVerticalView_ViewBinding(LplVoteVerticalView target) {
    // Uses the target as its own source, so every id is searched within the custom view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public LplVoteVerticalView_ViewBinding(final LplVoteVerticalView target, View source) {
    this.target = target;

    View view;
    target.tvRedTeamName = Utils.findRequiredViewAsType(source, R.id.tv_red_team_name, "field 'tvRedTeamName'", TextView.class);
    target.tvBlueTeamName = Utils.findRequiredViewAsType(source, R.id.tv_blue_team_name, "field 'tvBlueTeamName'", TextView.class);
    target.rcvTeamRed = Utils.findRequiredViewAsType(source, R.id.rcv_team_red, "field 'rcvTeamRed'", RecyclerView.class);
    target.rcvTeamBlue = Utils.findRequiredViewAsType(source, R.id.rcv_team_blue, "field 'rcvTeamBlue'", RecyclerView.class);
    target.tvUserCoinNo = Utils.findRequiredViewAsType(source, R.id.tv_user_coin_no, "field 'tvUserCoinNo'", TextView.class);
    // The shared local view carries each clickable view from lookup to cast, to the binding field
    // and to the listener.
    view = Utils.findRequiredView(source, R.id.tv_vote_reduce, "field 'tvVoteReduce' and method 'onClick'");
    target.tvVoteReduce = Utils.castView(view, R.id.tv_vote_reduce, "field 'tvVoteReduce'", TextView.class);
    viewTvVoteReduce = view;
    // Five listeners, one per clickable view, all forward to the same target.onClick, which must
    // tell the views apart by the view passed in; the debouncing base class suppresses rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvVoteNo = Utils.findRequiredViewAsType(source, R.id.tv_vote_no, "field 'tvVoteNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_plus, "field 'tvVotePlus' and method 'onClick'");
    target.tvVotePlus = Utils.castView(view, R.id.tv_vote_plus, "field 'tvVotePlus'", TextView.class);
    viewTvVotePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpl_bind_accout, "field 'tvLplBindAccout' and method 'onClick'");
    target.tvLplBindAccout = Utils.castView(view, R.id.tv_lpl_bind_accout, "field 'tvLplBindAccout'", TextView.class);
    viewTvLplBindAccout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lpl_vote, "field 'ivLplVote' and method 'onClick'");
    target.ivLplVote = Utils.castView(view, R.id.iv_lpl_vote, "field 'ivLplVote'", ImageView.class);
    viewIvLplVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rcvTeamSpeaker = Utils.findRequiredViewAsType(source, R.id.rcv_team_speaker, "field 'rcvTeamSpeaker'", RecyclerView.class);
    target.tvFreeVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_free_vote_num, "field 'tvFreeVoteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lpl_free_vote, "field 'ivLplFreeVote' and method 'onClick'");
    target.ivLplFreeVote = Utils.castView(view, R.id.iv_lpl_free_vote, "field 'ivLplFreeVote'", ImageView.class);
    viewIvLplFreeVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LplVoteVerticalView target = this.target;
    // Clearing this.target marks the binding as used, so a second unbind call fails here instead
    // of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedTeamName = null;
    target.tvBlueTeamName = null;
    target.rcvTeamRed = null;
    target.rcvTeamBlue = null;
    target.tvUserCoinNo = null;
    target.tvVoteReduce = null;
    target.tvVoteNo = null;
    target.tvVotePlus = null;
    target.tvLplBindAccout = null;
    target.ivLplVote = null;
    target.rcvTeamSpeaker = null;
    target.tvFreeVoteNum = null;
    target.ivLplFreeVote = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    viewTvVoteReduce.setOnClickListener(null);
    viewTvVoteReduce = null;
    viewTvVotePlus.setOnClickListener(null);
    viewTvVotePlus = null;
    viewTvLplBindAccout.setOnClickListener(null);
    viewTvLplBindAccout = null;
    viewIvLplVote.setOnClickListener(null);
    viewIvLplVote = null;
    viewIvLplFreeVote.setOnClickListener(null);
    viewIvLplFreeVote = null;
  }
}
