/*
 * Binds the item_report_reason layout, whose root is a single RadioButton with no children to look
 * up. bind casts the root once and stores it as both rootView and rbReason, so the two fields are
 * the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemReportReasonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbReason;

  private ItemReportReasonBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbReason) {
    this.rootView = rootView;
    this.rbReason = rbReason;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned RadioButton is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately, so bind receives the RadioButton root and not the parent.
    View root = inflater.inflate(R.layout.item_report_reason, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    // No findViewById call can fail here, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadioButton.
    RadioButton rbReason = (RadioButton) rootView;

    return new ItemReportReasonBinding((RadioButton) rootView, rbReason);
  }
}
