/*
 * Holds typed references to the views of the game information detail layout, so callers reach them
 * without their own lookups. An inflate overload builds the view tree from
 * R.layout.fragment_game_information_detail. bind then looks up each required child by ID and
 * passes all of them, with the root, to the private constructor. A binding exists only after every
 * lookup succeeded, so none of its public fields is null. The views include a web view, two
 * comment lists with a paging row, a comment input, a loading view and a mask view, inside a
 * FrameLayout root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances cannot change: every field is final and set once in the constructor, so a binding
 * stays tied to the view tree it was built from, and a new tree needs a new inflate or bind call.
 */
public final class FragmentGameInformationDetailBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached through getRoot, which returns it typed as
   * FrameLayout rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentEditText etComment;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flVideoFullscreen;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llHotComments;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final LinearLayout panelPagingControl;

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

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvLastPage;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final View vMask;

  @NonNull
  public final WebView wvContent;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null; it only stores each reference.
   */
  private FragmentGameInformationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CommentEditText etComment, @NonNull FrameLayout flComment,
      @NonNull FrameLayout flVideoFullscreen, @NonNull ImageView ivComment,
      @NonNull ImageView ivShare, @NonNull LinearLayout llComments,
      @NonNull LinearLayout llHotComments, @NonNull LoadingView lvLoading,
      @NonNull LinearLayout panelPagingControl, @NonNull RelativeLayout rlComment,
      @NonNull RecyclerView rvComments, @NonNull RecyclerView rvHotComments,
      @NonNull NestedScrollView svContainer, @NonNull TextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCurrentPage,
      @NonNull TextView tvLastPage, @NonNull TextView tvNextPage, @NonNull View vMask,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.flComment = flComment;
    this.flVideoFullscreen = flVideoFullscreen;
    this.ivComment = ivComment;
    this.ivShare = ivShare;
    this.llComments = llComments;
    this.llHotComments = llHotComments;
    this.lvLoading = lvLoading;
    this.panelPagingControl = panelPagingControl;
    this.rlComment = rlComment;
    this.rvComments = rvComments;
    this.rvHotComments = rvHotComments;
    this.svContainer = svContainer;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentPage = tvCurrentPage;
    this.tvLastPage = tvLastPage;
    this.tvNextPage = tvNextPage;
    this.vMask = vMask;
    this.wvContent = wvContent;
  }

  /**
   * Returns the same object that bind received, narrowed to FrameLayout, which meets the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent and false, the root gets no parent layout params
   * and is not added anywhere.
   */
  @NonNull
  public static FragmentGameInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the parent only supplies the root's
   * layout params; the root is then added with addView. When attachToParent is true, parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentGameInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_information_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches end in bind, so a layout that lacks any required ID fails here with bind's
    // exception.
    return bind(root);
  }

  /**
   * Looks up the views in field order. The first null result breaks out of the labelled block with
   * id still holding that view's ID, which skips the constructor and reaches the throw. The root
   * is cast to FrameLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static FragmentGameInformationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // The label lets break jump straight to the statement after the block, a forward exit that
    // needs no flags or nested ifs.
    missingId: {
      id = R.id.et_comment;
      // findViewById searches the root and its descendants. Assigning the result to a
      // CommentEditText casts it, so a view of another class under this ID throws
      // ClassCastException.
      CommentEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.fl_video_fullscreen;
      FrameLayout flVideoFullscreen = rootView.findViewById(id);
      if (flVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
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

      id = R.id.panel_paging_control;
      LinearLayout panelPagingControl = rootView.findViewById(id);
      if (panelPagingControl == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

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

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = rootView.findViewById(id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_last_page;
      TextView tvLastPage = rootView.findViewById(id);
      if (tvLastPage == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = rootView.findViewById(id);
      if (tvNextPage == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class under this ID is accepted.
      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new FragmentGameInformationDetailBinding((FrameLayout) rootView, etComment, flComment,
          flVideoFullscreen, ivComment, ivShare, llComments, llHotComments, lvLoading,
          panelPagingControl, rlComment, rvComments, rvHotComments, svContainer, tvComment,
          tvCommentCount, tvCurrentPage, tvLastPage, tvNextPage, vMask, wvContent);
    }
    // getResourceName turns the numeric ID into its full resource name, ending in id/et_comment
    // when the first lookup fails. The message therefore names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
