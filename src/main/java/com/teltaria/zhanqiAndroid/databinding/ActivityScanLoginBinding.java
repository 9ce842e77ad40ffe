/*
 * Gives typed access to the cancel and confirm Buttons of activity_scan_login. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds both buttons and only then
 * constructs the binding, so each field is non-null once an instance exists; a missing button
 * aborts with NullPointerException naming its id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityScanLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button scanLoginCancel;

  @NonNull
  public final Button scanLoginConfirm;

  /**
   * Private, so instances only come from bind after both buttons were found.
   */
  private ActivityScanLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button scanLoginCancel, @NonNull Button scanLoginConfirm) {
    this.rootView = rootView;
    this.scanLoginCancel = scanLoginCancel;
    this.scanLoginConfirm = scanLoginConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_scan_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Cancel is checked before confirm, so a layout missing both reports scan_login_cancel.
      id = R.id.scan_login_cancel;
      Button scanLoginCancel = rootView.findViewById(id);
      if (scanLoginCancel == null) {
        break missingId;
      }

      id = R.id.scan_login_confirm;
      Button scanLoginConfirm = rootView.findViewById(id);
      if (scanLoginConfirm == null) {
        break missingId;
      }

      return new ActivityScanLoginBinding((LinearLayout) rootView, scanLoginCancel,
          scanLoginConfirm);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
