/*
 * Gives typed access to the eleven child views of activity_report_video that form a video report
 * screen. These are the same children as the room report binding plus one extra EditText for a
 * video time. Both inflate overloads inflate the layout and delegate to bind. bind checks every
 * child in a fixed order and constructs the binding only when all eleven are present, so every
 * public field is non-null once an instance exists. The first missing id aborts with
 * NullPointerException naming that resource.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityReportVideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etReasonText;

  @NonNull
  public final EditText etReportVideoTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteScreenshot;

  @NonNull
  public final RecyclerView rcvReason;

  @NonNull
  public final FrescoImage sdvScreenshot;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvReportTarget;

  @NonNull
  public final TextView tvReporter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor reached only from bind, after each argument has been found non-null.
   */
  private ActivityReportVideoBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etReasonText, @NonNull EditText etReportVideoTime, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteScreenshot, @NonNull RecyclerView rcvReason,
      @NonNull FrescoImage sdvScreenshot, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvReportTarget, @NonNull TextView tvReporter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReasonText = etReasonText;
    this.etReportVideoTime = etReportVideoTime;
    this.ivBack = ivBack;
    this.ivDeleteScreenshot = ivDeleteScreenshot;
    this.rcvReason = rcvReason;
    this.sdvScreenshot = sdvScreenshot;
    this.titleBar = titleBar;
    this.tvReportTarget = tvReportTarget;
    this.tvReporter = tvReporter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView, not by the inflater, so a true flag with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_report_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name; that order alone decides which id the error
      // message names when several are absent.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_reason_text;
      EditText etReasonText = rootView.findViewById(id);
      if (etReasonText == null) {
        break missingId;
      }

      // et_report_video_time sorts between et_reason_text and iv_back, so a layout that lacks both
      // this view and iv_back reports this one.
      id = R.id.et_report_video_time;
      EditText etReportVideoTime = rootView.findViewById(id);
      if (etReportVideoTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_screenshot;
      ImageView ivDeleteScreenshot = rootView.findViewById(id);
      if (ivDeleteScreenshot == null) {
        break missingId;
      }

      id = R.id.rcv_reason;
      RecyclerView rcvReason = rootView.findViewById(id);
      if (rcvReason == null) {
        break missingId;
      }

      id = R.id.sdv_screenshot;
      // The generic findViewById result is cast on assignment; a view with this id that is not a
      // FrescoImage throws ClassCastException here.
      FrescoImage sdvScreenshot = rootView.findViewById(id);
      if (sdvScreenshot == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_report_target;
      TextView tvReportTarget = rootView.findViewById(id);
      if (tvReportTarget == null) {
        break missingId;
      }

      id = R.id.tv_reporter;
      TextView tvReporter = rootView.findViewById(id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; a layout with another root type fails with
      // ClassCastException even after every child was found.
      return new ActivityReportVideoBinding((ScrollView) rootView, btnSubmit, etReasonText,
          etReportVideoTime, ivBack, ivDeleteScreenshot, rcvReason, sdvScreenshot, titleBar,
          tvReportTarget, tvReporter, tvTitle);
    }
    // Reached only through a break, when id holds the first absent child; getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
