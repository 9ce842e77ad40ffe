/*
 * Binds the report dialog layout: a LinearLayout root with three TextViews for cancel, copy and
 * report, exposed as public final fields. Either inflate overload inflates the layout and hands
 * the view to bind. bind resolves each child by ID and throws if one is missing, so a returned
 * binding never holds a null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogCommentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReport;

  private DialogCommentReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCopy, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The explicit addView below does it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new DialogCommentReportBinding((LinearLayout) rootView, tvCancel, tvCopy, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
