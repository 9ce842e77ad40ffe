/*
 * Wraps the reply dialog layout, holding its root RelativeLayout, the CommentEditText and the send
 * TextView so callers reach them as fields without repeated lookups. Callers start from either
 * inflate overload, which both end in bind, or they call bind directly on a view that is already
 * inflated. bind fails fast if any required view is absent, so a returned binding never holds a
 * null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.R;

public final class DialogCommentMessageReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentEditText etComment;

  @NonNull
  public final TextView tvSendComment;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogCommentMessageReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentEditText etComment, @NonNull TextView tvSendComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout parameters, and attaching is
    // done below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_comment_message_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentMessageReplyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_comment;
      CommentEditText etComment = (CommentEditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = (TextView) rootView.findViewById(id);
      if (tvSendComment == null) {
        break missingId;
      }

      return new DialogCommentMessageReplyBinding((RelativeLayout) rootView, etComment,
          tvSendComment);
    }
    // Reached only through break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
