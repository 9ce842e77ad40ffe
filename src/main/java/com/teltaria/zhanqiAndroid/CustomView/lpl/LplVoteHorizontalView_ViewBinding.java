/*
 * Wires a LplVoteHorizontalView to its layout. The constructor looks up ten child views by
 * resource id and stores them in the target's fields. It also gives four of them a click listener
 * that forwards every click to the target's single onClick(View). unbind() reverses this by
 * nulling the target's fields and detaching the listeners, and it may run only once per binding.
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

public class LplVoteHorizontalView_ViewBinding implements Unbinder {
  private LplVoteHorizontalView target;

  /**
   * Raw references to the four clickable views are kept apart from the target's typed fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View viewTvVoteReduce;

  private View viewTvVotePlus;

  private View viewTvLplBindAccout;

  private View viewIvLplVote;

  @UiThread
  public LplVoteHorizontalView_ViewBinding(LplVoteHorizontalView target) {
    // Passes the target itself as the root to search, so all ten ids must be found inside the
    // target's own view tree.
    this(target, target);
  }

  @UiThread
  public LplVoteHorizontalView_ViewBinding(final LplVoteHorizontalView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error message.
    target.tvRedTeamName = Utils.findRequiredViewAsType(source, R.id.tv_red_team_name, "field 'tvRedTeamName'", TextView.class);
    target.tvBlueTeamName = Utils.findRequiredViewAsType(source, R.id.tv_blue_team_name, "field 'tvBlueTeamName'", TextView.class);
    target.rcvTeamRed = Utils.findRequiredViewAsType(source, R.id.rcv_team_red, "field 'rcvTeamRed'", RecyclerView.class);
    target.rcvTeamBlue = Utils.findRequiredViewAsType(source, R.id.rcv_team_blue, "field 'rcvTeamBlue'", RecyclerView.class);
    target.tvUserCoinNo = Utils.findRequiredViewAsType(source, R.id.tv_user_coin_no, "field 'tvUserCoinNo'", TextView.class);
    // For a clickable view the lookup happens once. The result is cast for the field and also kept
    // raw for the listener; the description names the method too because a failure here breaks
    // both.
    view = Utils.findRequiredView(source, R.id.tv_vote_reduce, "field 'tvVoteReduce' and method 'onClick'");
    target.tvVoteReduce = Utils.castView(view, R.id.tv_vote_reduce, "field 'tvVoteReduce'", TextView.class);
    viewTvVoteReduce = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the view to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVoteNo = Utils.findRequiredViewAsType(source, R.id.tv_vote_no, "field 'tvVoteNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_plus, "field 'tvVotePlus' and method 'onClick'");
    target.tvVotePlus = Utils.castView(view, R.id.tv_vote_plus, "field 'tvVotePlus'", TextView.class);
    viewTvVotePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lpl_bind_accout, "field 'tvLplBindAccout' and method 'onClick'");
    target.tvLplBindAccout = Utils.castView(view, R.id.tv_lpl_bind_accout, "field 'tvLplBindAccout'", TextView.class);
    viewTvLplBindAccout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lpl_vote, "field 'ivLplVote' and method 'onClick'");
    target.ivLplVote = Utils.castView(view, R.id.iv_lpl_vote, "field 'ivLplVote'", ImageView.class);
    viewIvLplVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LplVoteHorizontalView target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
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

    // Clearing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the target.
    viewTvVoteReduce.setOnClickListener(null);
    viewTvVoteReduce = null;
    viewTvVotePlus.setOnClickListener(null);
    viewTvVotePlus = null;
    viewTvLplBindAccout.setOnClickListener(null);
    viewTvLplBindAccout = null;
    viewIvLplVote.setOnClickListener(null);
    viewIvLplVote = null;
  }
}
