/*
 * Binds dialog_home_page_more, a LinearLayout root with two TextViews, tvCancel and tvReport.
 * inflate creates the view tree and passes its root to bind, which looks up both ids. If either is
 * absent, bind fails with the missing name.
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

public final class DialogHomePageMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  private DialogHomePageMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not applied as container params. Use
    // the three-argument form with the eventual parent when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // tv_cancel is checked before tv_report, so when both are missing the exception names
    // tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogHomePageMoreBinding((LinearLayout) rootView, tvCancel, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
