/*
 * Binds the bet-success dialog layout, holding its LinearLayout root, a close ImageView, and
 * result and detail TextViews. Construction runs inflate, then bind, then the private constructor.
 * bind stops at the first view it cannot find and reports that view's resource name, so no partly
 * filled binding is ever returned.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogEsportGuessBetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvShowDetail;

  /**
   * Only bind calls this, and only after all three references have passed their null checks.
   */
  private DialogEsportGuessBetSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvResult, @NonNull TextView tvShowDetail) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvResult = tvResult;
    this.tvShowDetail = tvShowDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsportGuessBetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsportGuessBetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself, which bind needs
    // to cast to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_esport_guess_bet_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsportGuessBetSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order. With iv_close and tv_result present but tv_show_detail absent,
      // the error names tv_show_detail.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = (TextView) rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      return new DialogEsportGuessBetSuccessBinding((LinearLayout) rootView, ivClose, tvResult,
          tvShowDetail);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
