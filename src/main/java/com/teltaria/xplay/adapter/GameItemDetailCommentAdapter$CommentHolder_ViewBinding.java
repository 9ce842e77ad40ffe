/*
 * ButterKnife-style binder that wires the five comment-row views into a CommentHolder and later
 * detaches them. The constructor looks up each view by id in the row and stores it in the holder's
 * public fields. unbind drops the holder reference, nulls those fields, and can succeed only once
 * per binder.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class GameItemDetailCommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private GameItemDetailCommentAdapter.CommentHolder target;

  @UiThread
  public GameItemDetailCommentAdapter$CommentHolder_ViewBinding(
      GameItemDetailCommentAdapter.CommentHolder target, View source) {
    this.target = target;
    // Each lookup is required: a missing id or a view of the wrong type fails here, with a message
    // naming the field, rather than later in setData.
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time,
        "field 'tvCommentTime'", TextView.class);
    target.ratingReviewStars = Utils.findRequiredViewAsType(source, R.id.rating_review_stars,
        "field 'ratingReviewStars'", CustomRatingBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameItemDetailCommentAdapter.CommentHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.fiAvatar = null;
    target.tvNickname = null;
    target.tvCommentTime = null;
    target.ratingReviewStars = null;
    target.tvComment = null;
  }
}
