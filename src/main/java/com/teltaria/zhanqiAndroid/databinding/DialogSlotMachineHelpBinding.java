/*
 * Binds the dialog_slot_machine_help layout, a LinearLayout root with a confirm view and a help
 * text view. Both are required, and bind throws NullPointerException naming the first missing id.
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

public final class DialogSlotMachineHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView; if btn_confirm resolves to a view that is not a TextView, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvHelpContent;

  private DialogSlotMachineHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvHelpContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvHelpContent = tvHelpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlotMachineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlotMachineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, but attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_slot_machine_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlotMachineHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both ids are missing the message names btn_confirm.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_help_content;
      TextView tvHelpContent = rootView.findViewById(id);
      if (tvHelpContent == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogSlotMachineHelpBinding((LinearLayout) rootView, btnConfirm, tvHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
