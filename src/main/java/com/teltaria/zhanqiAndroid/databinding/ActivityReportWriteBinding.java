/*
 * Gives typed access to eight child views of activity_report_write, a report-writing screen with a
 * detail text field, a character count, a reason label and a report list. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each child in turn and builds the
 * instance only when all are present, so callers can use every field without null checks. Unlike
 * the room and video report bindings, the root here is a LinearLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityReportWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final RecyclerView rcvReport;

  @NonNull
  public final ScrollView scImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so the only route to an instance is bind, which has already confirmed each argument
   * is non-null.
   */
  private ActivityReportWriteBinding(@NonNull LinearLayout rootView, @NonNull EditText etDetail,
      @NonNull ImageView ivBack, @NonNull ImageView ivSubmit, @NonNull RecyclerView rcvReport,
      @NonNull ScrollView scImage, @NonNull TextView tvCount, @NonNull TextView tvModify,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.etDetail = etDetail;
    this.ivBack = ivBack;
    this.ivSubmit = ivSubmit;
    this.rcvReport = rcvReport;
    this.scImage = scImage;
    this.tvCount = tvCount;
    this.tvModify = tvModify;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately through addView, so passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportWriteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Children are looked up in alphabetical order of id name; with et_detail and tv_reason both
      // absent, the error names et_detail.
      id = R.id.et_detail;
      EditText etDetail = rootView.findViewById(id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      ImageView ivSubmit = rootView.findViewById(id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.rcv_report;
      RecyclerView rcvReport = rootView.findViewById(id);
      if (rcvReport == null) {
        break missingId;
      }

      id = R.id.sc_image;
      // sc_image must itself be a ScrollView inside the LinearLayout root; a view of another class
      // with this id throws ClassCastException.
      ScrollView scImage = rootView.findViewById(id);
      if (scImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when all eight children exist.
      return new ActivityReportWriteBinding((LinearLayout) rootView, etDetail, ivBack, ivSubmit,
          rcvReport, scImage, tvCount, tvModify, tvReason);
    }
    // id still holds the child that failed, and getResourceName turns it into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
