/*
 * Gives callers one typed holder for every view in a large video detail layout, instead of
 * scattered id lookups. Callers either call inflate with a parent or call bind on an already
 * inflated view. inflate attaches the layout to that parent and delegates to bind. bind resolves
 * each id in a fixed order inside a labeled block and then passes all results to the private
 * constructor. A missing id exits the block early, and that id's resource name is reported in a
 * NullPointerException, so a binding either holds all views or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class LayoutVideoExtraBinding implements ViewBinding {
  /**
   * The view bind searched from. After inflate this is the caller's parent, not a view declared in
   * the layout file.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is final and set once from bind's results, so callers need no null checks.
   * Its declared type must match the class of the layout element, because bind's lookup casts to
   * that type.
   */
  @NonNull
  public final CommentEditText etCommentBottom;

  /**
   * Typed as the framework's FrescoImage, so the element under fi_author_img must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final FrescoImage fiAuthorImg;

  @NonNull
  public final FrameLayout flAuthorImg;

  @NonNull
  public final ImageView ivAllCommentsClose;

  @NonNull
  public final ImageView ivAllVideosClose;

  @NonNull
  public final ImageView ivAuthorLevel;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivVideoAlbum;

  @NonNull
  public final ImageView ivVideoPull;

  @NonNull
  public final ImageView ivVideoShare;

  @NonNull
  public final LinearLayout llAlbumItems;

  @NonNull
  public final LinearLayout llAllVideos;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llCommentsMoreBottom;

  @NonNull
  public final LinearLayout llFansInfo;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llRelatedAuthors;

  @NonNull
  public final LinearLayout llVideoItems;

  /**
   * Typed as the framework's LoadingView; a different widget class under lv_loading makes bind
   * fail with a cast error, not the missing-view message.
   */
  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RelativeLayout rlAllComments;

  /**
   * Declared as ConstraintLayout, so the rl_video_info element must be a ConstraintLayout or
   * subclass; the type, not the name prefix, decides what bind accepts.
   */
  @NonNull
  public final ConstraintLayout rlVideoInfo;

  /**
   * The RecyclerView fields are handed out as found; this class sets no adapter or layout manager
   * on them, so the caller must configure each one before it shows items.
   */
  @NonNull
  public final RecyclerView rvAllComments;

  @NonNull
  public final RecyclerView rvAllVideos;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvInformation;

  @NonNull
  public final RecyclerView rvRelatedAuthors;

  @NonNull
  public final RecyclerView rvVideos;

  /**
   * NestedScrollView from androidx.core; a platform ScrollView is not a subclass of it, so one
   * under sv_container would fail bind's cast.
   */
  @NonNull
  public final NestedScrollView svContainer;

  /**
   * TextView fields are bound as they are in the layout; this class writes no text and adds no
   * listeners, so their content stays whatever the layout or caller sets.
   */
  @NonNull
  public final TextView tvAlbumDetailAmount;

  @NonNull
  public final TextView tvAlbumDetailCount;

  @NonNull
  public final TextView tvAlbumDetailPoint;

  @NonNull
  public final TextView tvAlbumDetailTime;

  @NonNull
  public final TextView tvAllVideosTitle;

  @NonNull
  public final TextView tvAuthorFans;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCommentBottom;

  @NonNull
  public final TextView tvCommentsMore;

  @NonNull
  public final TextView tvCommentsMoreBottom;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvInformationMore;

  @NonNull
  public final TextView tvInformationTitle;

  @NonNull
  public final TextView tvPlusOne;

  @NonNull
  public final TextView tvVideoComment;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoDetailTime;

  @NonNull
  public final TextView tvVideoPlay;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoZan;

  @NonNull
  public final TextView tvVideosMore;

  @NonNull
  public final TextView tvVideosTitle;

  /**
   * Plain View type, so any widget class under v_mask_comment passes the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View vMaskComment;

  /**
   * Called only from bind, with arguments in exactly this positional order. Many parameters share
   * the TextView or RecyclerView type, so a swapped pair would still compile and point fields at
   * the wrong views.
   */
  private LayoutVideoExtraBinding(@NonNull View rootView,
      @NonNull CommentEditText etCommentBottom, @NonNull FrescoImage fiAuthorImg,
      @NonNull FrameLayout flAuthorImg, @NonNull ImageView ivAllCommentsClose,
      @NonNull ImageView ivAllVideosClose, @NonNull ImageView ivAuthorLevel,
      @NonNull ImageView ivFollow, @NonNull ImageView ivVideoAlbum, @NonNull ImageView ivVideoPull,
      @NonNull ImageView ivVideoShare, @NonNull LinearLayout llAlbumItems,
      @NonNull LinearLayout llAllVideos, @NonNull LinearLayout llComments,
      @NonNull LinearLayout llCommentsMoreBottom, @NonNull LinearLayout llFansInfo,
      @NonNull LinearLayout llInformation, @NonNull LinearLayout llRelatedAuthors,
      @NonNull LinearLayout llVideoItems, @NonNull LoadingView lvLoading,
      @NonNull RelativeLayout rlAllComments, @NonNull ConstraintLayout rlVideoInfo,
      @NonNull RecyclerView rvAllComments, @NonNull RecyclerView rvAllVideos,
      @NonNull RecyclerView rvComments, @NonNull RecyclerView rvInformation,
      @NonNull RecyclerView rvRelatedAuthors, @NonNull RecyclerView rvVideos,
      @NonNull NestedScrollView svContainer, @NonNull TextView tvAlbumDetailAmount,
      @NonNull TextView tvAlbumDetailCount, @NonNull TextView tvAlbumDetailPoint,
      @NonNull TextView tvAlbumDetailTime, @NonNull TextView tvAllVideosTitle,
      @NonNull TextView tvAuthorFans, @NonNull TextView tvAuthorName,
      @NonNull TextView tvCommentBottom, @NonNull TextView tvCommentsMore,
      @NonNull TextView tvCommentsMoreBottom, @NonNull TextView tvFansName,
      @NonNull TextView tvInformationMore, @NonNull TextView tvInformationTitle,
      @NonNull TextView tvPlusOne, @NonNull TextView tvVideoComment,
      @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoDetailTime,
      @NonNull TextView tvVideoPlay, @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoZan,
      @NonNull TextView tvVideosMore, @NonNull TextView tvVideosTitle, @NonNull View vMaskComment) {
    this.rootView = rootView;
    this.etCommentBottom = etCommentBottom;
    this.fiAuthorImg = fiAuthorImg;
    this.flAuthorImg = flAuthorImg;
    this.ivAllCommentsClose = ivAllCommentsClose;
    this.ivAllVideosClose = ivAllVideosClose;
    this.ivAuthorLevel = ivAuthorLevel;
    this.ivFollow = ivFollow;
    this.ivVideoAlbum = ivVideoAlbum;
    this.ivVideoPull = ivVideoPull;
    this.ivVideoShare = ivVideoShare;
    this.llAlbumItems = llAlbumItems;
    this.llAllVideos = llAllVideos;
    this.llComments = llComments;
    this.llCommentsMoreBottom = llCommentsMoreBottom;
    this.llFansInfo = llFansInfo;
    this.llInformation = llInformation;
    this.llRelatedAuthors = llRelatedAuthors;
    this.llVideoItems = llVideoItems;
    this.lvLoading = lvLoading;
    this.rlAllComments = rlAllComments;
    this.rlVideoInfo = rlVideoInfo;
    this.rvAllComments = rvAllComments;
    this.rvAllVideos = rvAllVideos;
    this.rvComments = rvComments;
    this.rvInformation = rvInformation;
    this.rvRelatedAuthors = rvRelatedAuthors;
    this.rvVideos = rvVideos;
    this.svContainer = svContainer;
    this.tvAlbumDetailAmount = tvAlbumDetailAmount;
    this.tvAlbumDetailCount = tvAlbumDetailCount;
    this.tvAlbumDetailPoint = tvAlbumDetailPoint;
    this.tvAlbumDetailTime = tvAlbumDetailTime;
    this.tvAllVideosTitle = tvAllVideosTitle;
    this.tvAuthorFans = tvAuthorFans;
    this.tvAuthorName = tvAuthorName;
    this.tvCommentBottom = tvCommentBottom;
    this.tvCommentsMore = tvCommentsMore;
    this.tvCommentsMoreBottom = tvCommentsMoreBottom;
    this.tvFansName = tvFansName;
    this.tvInformationMore = tvInformationMore;
    this.tvInformationTitle = tvInformationTitle;
    this.tvPlusOne = tvPlusOne;
    this.tvVideoComment = tvVideoComment;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoDetailTime = tvVideoDetailTime;
    this.tvVideoPlay = tvVideoPlay;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoZan = tvVideoZan;
    this.tvVideosMore = tvVideosMore;
    this.tvVideosTitle = tvVideosTitle;
    this.vMaskComment = vMaskComment;
  }

  /**
   * Returns whatever view bind was given. After inflate this is the caller's parent, which may
   * hold views that are not part of this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoExtraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent. A null root would make the inflater return an
    // unattached view, leaving bind nothing to search.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root the new views are attached to parent. The returned view is not kept,
    // because bind searches from parent instead.
    inflater.inflate(R.layout.layout_video_extra, parent);
    // findViewById searches the whole subtree of parent. If parent already held views with these
    // ids, it could return those rather than the ones just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoExtraBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in a fixed order. When several views are missing, only the first in this order
      // is reported, so fixing it may expose the next one on a later run.
      id = R.id.et_comment_bottom;
      // The generic findViewById casts to the variable's type. A view with this id but an
      // unrelated class throws ClassCastException here instead of reaching the null check.
      CommentEditText etCommentBottom = rootView.findViewById(id);
      if (etCommentBottom == null) {
        break missingId;
      }

      id = R.id.fi_author_img;
      FrescoImage fiAuthorImg = rootView.findViewById(id);
      if (fiAuthorImg == null) {
        break missingId;
      }

      id = R.id.fl_author_img;
      FrameLayout flAuthorImg = rootView.findViewById(id);
      if (flAuthorImg == null) {
        break missingId;
      }

      id = R.id.iv_all_comments_close;
      ImageView ivAllCommentsClose = rootView.findViewById(id);
      if (ivAllCommentsClose == null) {
        break missingId;
      }

      id = R.id.iv_all_videos_close;
      ImageView ivAllVideosClose = rootView.findViewById(id);
      if (ivAllVideosClose == null) {
        break missingId;
      }

      id = R.id.iv_author_level;
      ImageView ivAuthorLevel = rootView.findViewById(id);
      if (ivAuthorLevel == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_video_album;
      ImageView ivVideoAlbum = rootView.findViewById(id);
      if (ivVideoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_video_pull;
      ImageView ivVideoPull = rootView.findViewById(id);
      if (ivVideoPull == null) {
        break missingId;
      }

      id = R.id.iv_video_share;
      ImageView ivVideoShare = rootView.findViewById(id);
      if (ivVideoShare == null) {
        break missingId;
      }

      // From here the LinearLayout containers are resolved. Each search covers every descendant of
      // rootView, so these ids may sit at any depth in the layout, not just as direct children.
      id = R.id.ll_album_items;
      LinearLayout llAlbumItems = rootView.findViewById(id);
      if (llAlbumItems == null) {
        break missingId;
      }

      id = R.id.ll_all_videos;
      LinearLayout llAllVideos = rootView.findViewById(id);
      if (llAllVideos == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_comments_more_bottom;
      LinearLayout llCommentsMoreBottom = rootView.findViewById(id);
      if (llCommentsMoreBottom == null) {
        break missingId;
      }

      id = R.id.ll_fans_info;
      LinearLayout llFansInfo = rootView.findViewById(id);
      if (llFansInfo == null) {
        break missingId;
      }

      id = R.id.ll_information;
      LinearLayout llInformation = rootView.findViewById(id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_related_authors;
      LinearLayout llRelatedAuthors = rootView.findViewById(id);
      if (llRelatedAuthors == null) {
        break missingId;
      }

      id = R.id.ll_video_items;
      LinearLayout llVideoItems = rootView.findViewById(id);
      if (llVideoItems == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rl_all_comments;
      RelativeLayout rlAllComments = rootView.findViewById(id);
      if (rlAllComments == null) {
        break missingId;
      }

      // The local type here must match the field and constructor parameter types. Changing the
      // layout element's class means updating all three together.
      id = R.id.rl_video_info;
      ConstraintLayout rlVideoInfo = rootView.findViewById(id);
      if (rlVideoInfo == null) {
        break missingId;
      }

      id = R.id.rv_all_comments;
      RecyclerView rvAllComments = rootView.findViewById(id);
      if (rvAllComments == null) {
        break missingId;
      }

      id = R.id.rv_all_videos;
      RecyclerView rvAllVideos = rootView.findViewById(id);
      if (rvAllVideos == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_information;
      RecyclerView rvInformation = rootView.findViewById(id);
      if (rvInformation == null) {
        break missingId;
      }

      id = R.id.rv_related_authors;
      RecyclerView rvRelatedAuthors = rootView.findViewById(id);
      if (rvRelatedAuthors == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      // A failure here still reports sv_container by name, even though every earlier lookup
      // succeeded, because id was overwritten just before the search.
      id = R.id.sv_container;
      NestedScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_album_detail_amount;
      TextView tvAlbumDetailAmount = rootView.findViewById(id);
      if (tvAlbumDetailAmount == null) {
        break missingId;
      }

      id = R.id.tv_album_detail_count;
      TextView tvAlbumDetailCount = rootView.findViewById(id);
      if (tvAlbumDetailCount == null) {
        break missingId;
      }

      id = R.id.tv_album_detail_point;
      TextView tvAlbumDetailPoint = rootView.findViewById(id);
      if (tvAlbumDetailPoint == null) {
        break missingId;
      }

      id = R.id.tv_album_detail_time;
      TextView tvAlbumDetailTime = rootView.findViewById(id);
      if (tvAlbumDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_all_videos_title;
      TextView tvAllVideosTitle = rootView.findViewById(id);
      if (tvAllVideosTitle == null) {
        break missingId;
      }

      id = R.id.tv_author_fans;
      TextView tvAuthorFans = rootView.findViewById(id);
      if (tvAuthorFans == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      // tv_comment_bottom is a separate id from et_comment_bottom, checked first. Both must exist,
      // each with its own id, or bind stops at whichever is absent.
      id = R.id.tv_comment_bottom;
      TextView tvCommentBottom = rootView.findViewById(id);
      if (tvCommentBottom == null) {
        break missingId;
      }

      id = R.id.tv_comments_more;
      TextView tvCommentsMore = rootView.findViewById(id);
      if (tvCommentsMore == null) {
        break missingId;
      }

      id = R.id.tv_comments_more_bottom;
      TextView tvCommentsMoreBottom = rootView.findViewById(id);
      if (tvCommentsMoreBottom == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = rootView.findViewById(id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_information_more;
      TextView tvInformationMore = rootView.findViewById(id);
      if (tvInformationMore == null) {
        break missingId;
      }

      id = R.id.tv_information_title;
      TextView tvInformationTitle = rootView.findViewById(id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_plus_one;
      TextView tvPlusOne = rootView.findViewById(id);
      if (tvPlusOne == null) {
        break missingId;
      }

      id = R.id.tv_video_comment;
      TextView tvVideoComment = rootView.findViewById(id);
      if (tvVideoComment == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = rootView.findViewById(id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_time;
      TextView tvVideoDetailTime = rootView.findViewById(id);
      if (tvVideoDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_video_play;
      TextView tvVideoPlay = rootView.findViewById(id);
      if (tvVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_zan;
      TextView tvVideoZan = rootView.findViewById(id);
      if (tvVideoZan == null) {
        break missingId;
      }

      id = R.id.tv_videos_more;
      TextView tvVideosMore = rootView.findViewById(id);
      if (tvVideosMore == null) {
        break missingId;
      }

      id = R.id.tv_videos_title;
      TextView tvVideosTitle = rootView.findViewById(id);
      if (tvVideosTitle == null) {
        break missingId;
      }

      // Last lookup. Adding a view to the binding means adding a step like this one plus a field,
      // a constructor parameter, an assignment and an argument in the matching position.
      id = R.id.v_mask_comment;
      View vMaskComment = rootView.findViewById(id);
      if (vMaskComment == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. Every failure instead
      // breaks out of the labeled block to the throw below.
      return new LayoutVideoExtraBinding(rootView, etCommentBottom, fiAuthorImg, flAuthorImg,
          ivAllCommentsClose, ivAllVideosClose, ivAuthorLevel, ivFollow, ivVideoAlbum, ivVideoPull,
          ivVideoShare, llAlbumItems, llAllVideos, llComments, llCommentsMoreBottom, llFansInfo,
          llInformation, llRelatedAuthors, llVideoItems, lvLoading, rlAllComments, rlVideoInfo,
          rvAllComments, rvAllVideos, rvComments, rvInformation, rvRelatedAuthors, rvVideos,
          svContainer, tvAlbumDetailAmount, tvAlbumDetailCount, tvAlbumDetailPoint,
          tvAlbumDetailTime, tvAllVideosTitle, tvAuthorFans, tvAuthorName, tvCommentBottom,
          tvCommentsMore, tvCommentsMoreBottom, tvFansName, tvInformationMore, tvInformationTitle,
          tvPlusOne, tvVideoComment, tvVideoDesc, tvVideoDetailTime, tvVideoPlay, tvVideoTitle,
          tvVideoZan, tvVideosMore, tvVideosTitle, vMaskComment);
    }
    // The break leaves id at the failed lookup. For example, with et_comment_bottom found and
    // fi_author_img absent, id is R.id.fi_author_img, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller catching only other exception types will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
