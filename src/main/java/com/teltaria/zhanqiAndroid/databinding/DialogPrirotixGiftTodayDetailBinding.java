/*
 * Gives callers the dialog_prirotix_gift_today_detail views as typed fields: a LinearLayout root,
 * the TextViews tvRecharge, tvSend and tvWin, and negative and positive Buttons. The inflate
 * overloads build the view tree with the LayoutInflater, optionally add it to a parent, and
 * delegate to bind. bind walks the five ids in a fixed order and stops at the first lookup that
 * finds nothing, throwing instead of returning a partial binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of dialog_prirotix_gift_today_detail. Instances come only from bind, after every
 * required view was found, so no field is null.
 */
public final class DialogPrirotixGiftTodayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvWin;

  @NonNull
  public final Button zqAlertDialogNegativeBtn;

  @NonNull
  public final Button zqAlertDialogPositiveBtn;

  private DialogPrirotixGiftTodayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecharge, @NonNull TextView tvSend, @NonNull TextView tvWin,
      @NonNull Button zqAlertDialogNegativeBtn, @NonNull Button zqAlertDialogPositiveBtn) {
    this.rootView = rootView;
    this.tvRecharge = tvRecharge;
    this.tvSend = tvSend;
    this.tvWin = tvWin;
    this.zqAlertDialogNegativeBtn = zqAlertDialogNegativeBtn;
    this.zqAlertDialogPositiveBtn = zqAlertDialogPositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrirotixGiftTodayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ width and height from XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrirotixGiftTodayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by this call, because an attaching inflate
    // returns parent while bind must get the LinearLayout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_prirotix_gift_today_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrirotixGiftTodayDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // When tv_send is absent, for instance, the break leaves id as R.id.tv_send, and
    // getResourceName turns it into a package:id/tv_send string for the message.
    missingId: {
      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_win;
      TextView tvWin = rootView.findViewById(id);
      if (tvWin == null) {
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

      // Casting requires the root to be a LinearLayout; a different root type throws
      // ClassCastException after all children were found.
      return new DialogPrirotixGiftTodayDetailBinding((LinearLayout) rootView, tvRecharge, tvSend,
          tvWin, zqAlertDialogNegativeBtn, zqAlertDialogPositiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
