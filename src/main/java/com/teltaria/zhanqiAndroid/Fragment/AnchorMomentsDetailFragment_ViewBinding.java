/*
 * Looks up AnchorMomentsDetailFragment's scroll container, comment lists, comment input, mask,
 * loading view, moment content and count badges by id and writes them into its fields. The
 * comment, upvote and share icons are stored both as fields and as click targets whose debounced
 * listeners call onClickComment, onClickMomentUpvote and onClickShare with the clicked view.
 * unbind nulls every field and removes the three listeners, and it throws if it is called a second
 * time.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.CustomView.CommonMomentView;
import com.teltaria.zhanqiAndroid.R;

public class AnchorMomentsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which uses that to
   * reject a repeat call.
   */
  private AnchorMomentsDetailFragment target;

  /**
   * viewComment, viewUpvote and viewShare keep the clickable views so that unbind can detach their
   * listeners after it has already nulled the fragment's fields.
   */
  private View viewComment;

  private View viewUpvote;

  private View viewShare;

  @UiThread
  public AnchorMomentsDetailFragment_ViewBinding(final AnchorMomentsDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout without one of these views fails at bind time.
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", NestedScrollView.class);
    target.rv_hot_comments = Utils.findRequiredViewAsType(source, R.id.rv_hot_comments, "field 'rv_hot_comments'", RecyclerView.class);
    // ll_hot_comments, ll_comments, rl_comment and v_mask are stored as plain View, so no type
    // check is done on them.
    target.ll_hot_comments = Utils.findRequiredView(source, R.id.ll_hot_comments, "field 'll_hot_comments'");
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.ll_comments = Utils.findRequiredView(source, R.id.ll_comments, "field 'll_comments'");
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", CommentEditText.class);
    target.rl_comment = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.cmv_content = Utils.findRequiredViewAsType(source, R.id.cmv_content, "field 'cmv_content'", CommonMomentView.class);
    target.badgeCommentCount = Utils.findRequiredViewAsType(source, R.id.badge_comment_count, "field 'badgeCommentCount'", BadgeView.class);
    // The view is found once and then cast, because the same view serves as the ivComment field
    // and as the click target. The description string names both in any error message.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClickComment'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClickComment receives the icon itself.
        target.onClickComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upvote, "field 'ivUpvote' and method 'onClickMomentUpvote'");
    target.ivUpvote = Utils.castView(view, R.id.iv_upvote, "field 'ivUpvote'", ImageView.class);
    viewUpvote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called at most once per debounce window, so fast repeated taps give one upvote call.
        target.onClickMomentUpvote(p0);
      }
    });
    // The upvote badge is bound between the upvote and share icons. The lookup order has no
    // effect, because every lookup searches the same source.
    target.badgeUpvoteCount = Utils.findRequiredViewAsType(source, R.id.badge_upvote_count, "field 'badgeUpvoteCount'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_moment, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share_moment, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share handler gets the share icon as its argument.
        target.onClickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorMomentsDetailFragment target = this.target;
    // Clearing this.target first means any later unbind fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is set back to null here, so the fragment holds no
    // views from the torn-down layout.
    target.sv_container = null;
    target.rv_hot_comments = null;
    target.ll_hot_comments = null;
    target.rv_comments = null;
    target.ll_comments = null;
    target.et_comment = null;
    target.rl_comment = null;
    target.v_mask = null;
    target.lv_loading = null;
    target.cmv_content = null;
    target.badgeCommentCount = null;
    target.ivComment = null;
    target.ivUpvote = null;
    target.badgeUpvoteCount = null;
    target.ivShare = null;

    // The listeners are removed after the fields are cleared, using the views kept in this
    // binding.
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewUpvote.setOnClickListener(null);
    viewUpvote = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
