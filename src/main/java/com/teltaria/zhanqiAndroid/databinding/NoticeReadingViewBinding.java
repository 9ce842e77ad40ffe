/*
 * Binds the notice reading layout: a WebView for the body and two text views for its date and
 * title. Views are found once in bind, either straight from a caller's view or right after one of
 * the inflate methods builds the layout. Any missing view ends construction with an exception that
 * names it, so a returned binding never has a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class NoticeReadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView noticeReadContent;

  @NonNull
  public final TextView noticeReadDate;

  @NonNull
  public final TextView noticeReadTitle;

  private NoticeReadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView noticeReadContent, @NonNull TextView noticeReadDate,
      @NonNull TextView noticeReadTitle) {
    this.rootView = rootView;
    this.noticeReadContent = noticeReadContent;
    this.noticeReadDate = noticeReadDate;
    this.noticeReadTitle = noticeReadTitle;
  }

  /**
   * The root is the LinearLayout that holds the three bound views; callers use it as the content
   * view or add it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeReadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeReadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout params, because the attach flag is
    // always false. Adding the root manually afterwards gives the same result, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notice_reading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeReadingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup jumps past the return to the error code below, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.notice_read_content;
      WebView noticeReadContent = rootView.findViewById(id);
      if (noticeReadContent == null) {
        break missingId;
      }

      id = R.id.notice_read_date;
      TextView noticeReadDate = rootView.findViewById(id);
      if (noticeReadDate == null) {
        break missingId;
      }

      id = R.id.notice_read_title;
      TextView noticeReadTitle = rootView.findViewById(id);
      if (noticeReadTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, even when all three
      // views were found.
      return new NoticeReadingViewBinding((LinearLayout) rootView, noticeReadContent,
          noticeReadDate, noticeReadTitle);
    }
    // getResourceName maps the failing id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
