/*
 * Binds the activity_check_mail layout, a LinearLayout root with five required children, to typed
 * final fields. inflate creates the tree and hands the new root to bind. bind searches the root's
 * tree once per id in a fixed order. It either returns a fully filled binding or throws, naming
 * the first view it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCheckMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkMailAddress;

  @NonNull
  public final ImageView checkMailBack;

  @NonNull
  public final Button checkMailBtn;

  @NonNull
  public final CodeEditLayout checkMailCodeEditLayout;

  @NonNull
  public final RelativeLayout checkMailTop;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityCheckMailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkMailAddress, @NonNull ImageView checkMailBack,
      @NonNull Button checkMailBtn, @NonNull CodeEditLayout checkMailCodeEditLayout,
      @NonNull RelativeLayout checkMailTop) {
    this.rootView = rootView;
    this.checkMailAddress = checkMailAddress;
    this.checkMailBack = checkMailBack;
    this.checkMailBtn = checkMailBtn;
    this.checkMailCodeEditLayout = checkMailCodeEditLayout;
    this.checkMailTop = checkMailTop;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, so the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done below, so this call returns
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_check_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckMailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The lookups run in the order address, back, btn, code edit layout, top. The first null ends
    // the block, so only that view is reported even when several are missing.
    missingId: {
      id = R.id.check_mail_address;
      TextView checkMailAddress = rootView.findViewById(id);
      if (checkMailAddress == null) {
        break missingId;
      }

      id = R.id.check_mail_back;
      ImageView checkMailBack = rootView.findViewById(id);
      if (checkMailBack == null) {
        break missingId;
      }

      id = R.id.check_mail_btn;
      Button checkMailBtn = rootView.findViewById(id);
      if (checkMailBtn == null) {
        break missingId;
      }

      id = R.id.check_mail_code_edit_layout;
      CodeEditLayout checkMailCodeEditLayout = rootView.findViewById(id);
      if (checkMailCodeEditLayout == null) {
        break missingId;
      }

      id = R.id.check_mail_top;
      RelativeLayout checkMailTop = rootView.findViewById(id);
      if (checkMailTop == null) {
        break missingId;
      }

      return new ActivityCheckMailBinding((LinearLayout) rootView, checkMailAddress, checkMailBack,
          checkMailBtn, checkMailCodeEditLayout, checkMailTop);
    }
    // getResourceName turns the numeric id into a readable name for the exception text. The method
    // throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
