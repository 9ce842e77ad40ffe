/*
 * Binds the register_dialog_view layout, rooted at a ConstraintLayout, to a submit button, a close
 * image button, a status image, two text views and a plain View divider. Creation always passes
 * through bind, which checks six IDs in a fixed order. It either returns a fully populated binding
 * or throws a NullPointerException carrying the resource name of the first missing ID. The fields
 * are final, so one binding maps to one inflated tree for its whole life.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RegisterDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivApplyStatus;

  @NonNull
  public final TextView tvApplyStatusPrompt;

  @NonNull
  public final TextView tvReasonDesc;

  private RegisterDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSubmit,
      @NonNull View divider, @NonNull ImageButton ibClose, @NonNull ImageView ivApplyStatus,
      @NonNull TextView tvApplyStatusPrompt, @NonNull TextView tvReasonDesc) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.divider = divider;
    this.ibClose = ibClose;
    this.ivApplyStatus = ivApplyStatus;
    this.tvApplyStatusPrompt = tvApplyStatusPrompt;
    this.tvReasonDesc = tvReasonDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the ConstraintLayout root's
    // layout params against that parent, while the actual add is left to the explicit check below.
    View root = inflater.inflate(R.layout.register_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because View is the base class, this lookup cannot fail on type; it fails only when no
      // view carries the divider ID.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_apply_status;
      ImageView ivApplyStatus = rootView.findViewById(id);
      if (ivApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_status_prompt;
      TextView tvApplyStatusPrompt = rootView.findViewById(id);
      if (tvApplyStatusPrompt == null) {
        break missingId;
      }

      id = R.id.tv_reason_desc;
      TextView tvReasonDesc = rootView.findViewById(id);
      if (tvReasonDesc == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is checked only here, after all six children have been
      // found.
      return new RegisterDialogViewBinding((ConstraintLayout) rootView, btSubmit, divider, ibClose,
          ivApplyStatus, tvApplyStatusPrompt, tvReasonDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
