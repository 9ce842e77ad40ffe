/*
 * Gives typed access to the ten child views of activity_report_room that a report form uses, from
 * the title bar and screenshot preview to the reason list, the reason text field and the submit
 * button. Each inflate overload inflates the layout and passes the root to bind. bind resolves all
 * ten children in one pass and only then calls the private constructor, so a built binding never
 * holds a null field. A layout missing any of these ids cannot be bound; the first absent one ends
 * the pass with NullPointerException.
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

public final class ActivityReportRoomBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etReasonText;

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
   * Only reachable through bind, so each argument has already passed its null check.
   */
  private ActivityReportRoomBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etReasonText, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteScreenshot, @NonNull RecyclerView rcvReason,
      @NonNull FrescoImage sdvScreenshot, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvReportTarget, @NonNull TextView tvReporter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReasonText = etReasonText;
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
  public static ActivityReportRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for the root, while attaching
    // happens separately; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_report_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportRoomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Children are checked in alphabetical order of their id names, so when several are missing
      // the message reports the earliest one, here btn_submit before any other.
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
      // findViewById returns whatever view carries this id; if it is not a FrescoImage, the
      // assignment throws ClassCastException instead of breaking out.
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

      // rootView is cast to ScrollView, so bind only accepts a tree whose root is one; any other
      // root throws ClassCastException even when all children exist.
      return new ActivityReportRoomBinding((ScrollView) rootView, btnSubmit, etReasonText, ivBack,
          ivDeleteScreenshot, rcvReason, sdvScreenshot, titleBar, tvReportTarget, tvReporter,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so an absent tv_title is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
