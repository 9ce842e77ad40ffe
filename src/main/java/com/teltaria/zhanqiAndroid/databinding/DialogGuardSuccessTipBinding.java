/*
 * Binds dialog_guard_success_tip, a RelativeLayout root with one ImageView and five TextViews,
 * into an object whose public fields point straight at those views. Creation runs from inflate to
 * bind. bind checks the six ids one by one and calls the private constructor only when all are
 * present. The fields are final, so a binding always refers to the views of the tree it was built
 * from. Calling inflate again gives a new tree and a new binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogGuardSuccessTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuardDialog;

  /**
   * Same id as the tvDialogSure field in DialogGuardResureTipBinding; each binding looks it up
   * only within its own root.
   */
  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvGuardDialogEndTimeText;

  @NonNull
  public final TextView tvGuardDialogForSb;

  @NonNull
  public final TextView tvGuardDialogTitle;

  @NonNull
  public final TextView tvGuardDialogTypeText;

  /**
   * Parameters are positional, and the five after the ImageView are all TextViews. A swapped
   * argument in bind would still compile and would bind the wrong text view to a field.
   */
  private DialogGuardSuccessTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGuardDialog, @NonNull TextView tvDialogSure,
      @NonNull TextView tvGuardDialogEndTimeText, @NonNull TextView tvGuardDialogForSb,
      @NonNull TextView tvGuardDialogTitle, @NonNull TextView tvGuardDialogTypeText) {
    this.rootView = rootView;
    this.ivGuardDialog = ivGuardDialog;
    this.tvDialogSure = tvDialogSure;
    this.tvGuardDialogEndTimeText = tvGuardDialogEndTimeText;
    this.tvGuardDialogForSb = tvGuardDialogForSb;
    this.tvGuardDialogTitle = tvGuardDialogTitle;
    this.tvGuardDialogTypeText = tvGuardDialogTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardSuccessTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardSuccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only borrows its layout params. Attaching, when asked,
    // happens in the next step.
    View root = inflater.inflate(R.layout.dialog_guard_success_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardSuccessTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the same order as the constructor parameters. The first null jumps to the
    // throw with id set to that view's id.
    missingId: {
      id = R.id.iv_guard_dialog;
      ImageView ivGuardDialog = rootView.findViewById(id);
      if (ivGuardDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_guard_dialog_end_time_text;
      TextView tvGuardDialogEndTimeText = rootView.findViewById(id);
      if (tvGuardDialogEndTimeText == null) {
        break missingId;
      }

      id = R.id.tv_guard_dialog_for_sb;
      TextView tvGuardDialogForSb = rootView.findViewById(id);
      if (tvGuardDialogForSb == null) {
        break missingId;
      }

      id = R.id.tv_guard_dialog_title;
      TextView tvGuardDialogTitle = rootView.findViewById(id);
      if (tvGuardDialogTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all six ids resolved.
      id = R.id.tv_guard_dialog_type_text;
      TextView tvGuardDialogTypeText = rootView.findViewById(id);
      if (tvGuardDialogTypeText == null) {
        break missingId;
      }

      return new DialogGuardSuccessTipBinding((RelativeLayout) rootView, ivGuardDialog,
          tvDialogSure, tvGuardDialogEndTimeText, tvGuardDialogForSb, tvGuardDialogTitle,
          tvGuardDialogTypeText);
    }
    // The message reads "Missing required view with ID: " followed by the name, for example
    // com.teltaria.zhanqiAndroid:id/tv_guard_dialog_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
