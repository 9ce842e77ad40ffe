/*
 * Wraps an inflated chack_phone_dialog_view layout so callers reach its six child views through
 * typed final fields instead of repeated lookups. Callers get an instance either from inflate,
 * which inflates the layout and hands the root to bind, or by calling bind directly on a root they
 * already have. bind resolves every child by ID before it constructs the binding, so a constructed
 * binding never holds a null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ChackPhoneDialogViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to LinearLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChackPhoneNumber;

  @NonNull
  public final EditText dialogCodeInput;

  @NonNull
  public final TextView dialogCodeTitle;

  @NonNull
  public final Button dialogGetCode;

  @NonNull
  public final TextView dialogPhoneNumber;

  @NonNull
  public final TextView dialogPhoneNumberTitle;

  private ChackPhoneDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChackPhoneNumber, @NonNull EditText dialogCodeInput,
      @NonNull TextView dialogCodeTitle, @NonNull Button dialogGetCode,
      @NonNull TextView dialogPhoneNumber, @NonNull TextView dialogPhoneNumberTitle) {
    this.rootView = rootView;
    this.dialogChackPhoneNumber = dialogChackPhoneNumber;
    this.dialogCodeInput = dialogCodeInput;
    this.dialogCodeTitle = dialogCodeTitle;
    this.dialogGetCode = dialogGetCode;
    this.dialogPhoneNumber = dialogPhoneNumber;
    this.dialogPhoneNumberTitle = dialogPhoneNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attach, so no container
   * generates layout params for the root.
   */
  @NonNull
  public static ChackPhoneDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then adds the root by hand only if asked, so the parent
   * still supplies layout params; parent must be non-null whenever attachToParent is true, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ChackPhoneDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chack_phone_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChackPhoneDialogViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found; e.g. if dialog_code_input is absent, the search stops there, later IDs are never
    // checked, and the exception names that resource.
    int id;
    missingId: {
      id = R.id.dialog_chack_phone_number;
      TextView dialogChackPhoneNumber = rootView.findViewById(id);
      if (dialogChackPhoneNumber == null) {
        break missingId;
      }

      id = R.id.dialog_code_input;
      EditText dialogCodeInput = rootView.findViewById(id);
      if (dialogCodeInput == null) {
        break missingId;
      }

      id = R.id.dialog_code_title;
      TextView dialogCodeTitle = rootView.findViewById(id);
      if (dialogCodeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_get_code;
      Button dialogGetCode = rootView.findViewById(id);
      if (dialogGetCode == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number;
      TextView dialogPhoneNumber = rootView.findViewById(id);
      if (dialogPhoneNumber == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number_title;
      TextView dialogPhoneNumberTitle = rootView.findViewById(id);
      if (dialogPhoneNumberTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ChackPhoneDialogViewBinding((LinearLayout) rootView, dialogChackPhoneNumber,
          dialogCodeInput, dialogCodeTitle, dialogGetCode, dialogPhoneNumber,
          dialogPhoneNumberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
