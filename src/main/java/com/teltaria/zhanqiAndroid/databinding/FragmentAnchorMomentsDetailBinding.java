/*
 * Wraps fragment_anchor_moments_detail, a FrameLayout root exposing seventeen child views: two
 * BadgeViews, a CommonMomentView, a CommentEditText, three ImageViews, three LinearLayouts, a
 * LoadingView, a RelativeLayout, two RecyclerViews, a NestedScrollView, a TextView and a plain
 * View. inflate builds the tree and hands its root to bind, which checks all seventeen ids in
 * alphabetical field order. Only a complete set yields a binding; the first gap ends the search
 * with an exception naming that id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.CustomView.CommonMomentView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentAnchorMomentsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView badgeCommentCount;

  @NonNull
  public final BadgeView badgeUpvoteCount;

  /**
   * Its type comes from the app's own view classes; if cmv_content is declared as another class in
   * the layout, the assignment in bind fails with ClassCastException rather than the missing-id
   * exception.
   */
  @NonNull
  public final CommonMomentView cmvContent;

  @NonNull
  public final CommentEditText etComment;

  @NonNull
  public final LinearLayout iconPanel;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShareMoment;

  @NonNull
  public final ImageView ivUpvote;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llHotComments;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvHotComments;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvComment;

  /**
   * Typed as plain View, so any widget with id v_mask satisfies the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View vMask;

  /**
   * Arguments are positional, and several share a type (two BadgeViews, three ImageViews, three
   * LinearLayouts, two RecyclerViews), so swapping a pair in the call from bind would compile but
   * attach each field to the wrong view.
   */
  private FragmentAnchorMomentsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeView badgeCommentCount, @NonNull BadgeView badgeUpvoteCount,
      @NonNull CommonMomentView cmvContent, @NonNull CommentEditText etComment,
      @NonNull LinearLayout iconPanel, @NonNull ImageView ivComment,
      @NonNull ImageView ivShareMoment, @NonNull ImageView ivUpvote,
      @NonNull LinearLayout llComments, @NonNull LinearLayout llHotComments,
      @NonNull LoadingView lvLoading, @NonNull RelativeLayout rlComment,
      @NonNull RecyclerView rvComments, @NonNull RecyclerView rvHotComments,
      @NonNull NestedScrollView svContainer, @NonNull TextView tvComment, @NonNull View vMask) {
    this.rootView = rootView;
    this.badgeCommentCount = badgeCommentCount;
    this.badgeUpvoteCount = badgeUpvoteCount;
    this.cmvContent = cmvContent;
    this.etComment = etComment;
    this.iconPanel = iconPanel;
    this.ivComment = ivComment;
    this.ivShareMoment = ivShareMoment;
    this.ivUpvote = ivUpvote;
    this.llComments = llComments;
    this.llHotComments = llHotComments;
    this.lvLoading = lvLoading;
    this.rlComment = rlComment;
    this.rvComments = rvComments;
    this.rvHotComments = rvHotComments;
    this.svContainer = svContainer;
    this.tvComment = tvComment;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorMomentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root reaches bind; the manual addView afterwards
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_anchor_moments_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorMomentsDetailBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      // First lookup: if badge_comment_count is absent, the block breaks at once, none of the
      // other sixteen ids are searched, and the exception names it.
      id = R.id.badge_comment_count;
      BadgeView badgeCommentCount = rootView.findViewById(id);
      if (badgeCommentCount == null) {
        break missingId;
      }

      id = R.id.badge_upvote_count;
      BadgeView badgeUpvoteCount = rootView.findViewById(id);
      if (badgeUpvoteCount == null) {
        break missingId;
      }

      id = R.id.cmv_content;
      CommonMomentView cmvContent = rootView.findViewById(id);
      if (cmvContent == null) {
        break missingId;
      }

      id = R.id.et_comment;
      CommentEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.icon_panel;
      LinearLayout iconPanel = rootView.findViewById(id);
      if (iconPanel == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share_moment;
      ImageView ivShareMoment = rootView.findViewById(id);
      if (ivShareMoment == null) {
        break missingId;
      }

      id = R.id.iv_upvote;
      ImageView ivUpvote = rootView.findViewById(id);
      if (ivUpvote == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_hot_comments;
      LinearLayout llHotComments = rootView.findViewById(id);
      if (llHotComments == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

      // rv_comments and rv_hot_comments share the RecyclerView type, so only the id constant
      // decides which list lands in which field.
      id = R.id.rv_comments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_hot_comments;
      RecyclerView rvHotComments = rootView.findViewById(id);
      if (rvHotComments == null) {
        break missingId;
      }

      id = R.id.sv_container;
      NestedScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // v_mask is last in field order, so a missing mask is reported only after all sixteen
      // earlier views have been found.
      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only here, after every lookup succeeds; a root
      // of another type throws ClassCastException instead of the missing-id error.
      return new FragmentAnchorMomentsDetailBinding((FrameLayout) rootView, badgeCommentCount,
          badgeUpvoteCount, cmvContent, etComment, iconPanel, ivComment, ivShareMoment, ivUpvote,
          llComments, llHotComments, lvLoading, rlComment, rvComments, rvHotComments, svContainer,
          tvComment, vMask);
    }
    // For example, with every view present except tv_comment, id still holds tv_comment's value at
    // the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
