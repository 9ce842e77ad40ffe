/*
 * Wraps dialog_prirotix_lucky_star, a LinearLayout root with the RadioButton rbNotHint, title and
 * message TextViews, and negative and positive Buttons. inflate creates the tree, adds it to
 * parent when asked, and hands the root to bind. bind resolves the five children in order and
 * either returns the binding or throws for the first one missing. Because the fields are public
 * and final, callers read and change the views through them without further lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binds dialog_prirotix_lucky_star. The constructor is private, so bind is the only way to build an
 * instance, and it does so only once all five views exist.
 */
public final class DialogPrirotixLuckyStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbNotHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button zqAlertDialogNegativeBtn;

  @NonNull
  public final Button zqAlertDialogPositiveBtn;

  private DialogPrirotixLuckyStarBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbNotHint, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull Button zqAlertDialogNegativeBtn, @NonNull Button zqAlertDialogPositiveBtn) {
    this.rootView = rootView;
    this.rbNotHint = rbNotHint;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.zqAlertDialogNegativeBtn = zqAlertDialogNegativeBtn;
    this.zqAlertDialogPositiveBtn = zqAlertDialogPositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, meeting the ViewBinding contract of exposing the
    // outermost view.
    return rootView;
  }

  @NonNull
  public static DialogPrirotixLuckyStarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without LayoutParams from
    // its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrirotixLuckyStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because an attaching inflate would return parent, yet bind must receive and
    // cast the LinearLayout root; the attach happens on the next line, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_prirotix_lucky_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrirotixLuckyStarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The order decides which id is reported: with both tv_message and tv_title absent, the break
    // happens at tv_message, so only its name appears in the exception.
    missingId: {
      id = R.id.rb_not_hint;
      RadioButton rbNotHint = rootView.findViewById(id);
      if (rbNotHint == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_negative_btn;
      Button zqAlertDialogNegativeBtn = rootView.findViewById(id);
      if (zqAlertDialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_positive_btn;
      Button zqAlertDialogPositiveBtn = rootView.findViewById(id);
      if (zqAlertDialogPositiveBtn == null) {
        break missingId;
      }

      return new DialogPrirotixLuckyStarBinding((LinearLayout) rootView, rbNotHint, tvMessage, tvTitle,
          zqAlertDialogNegativeBtn, zqAlertDialogPositiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
