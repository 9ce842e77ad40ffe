/*
 * Binds view_long_edittext_input, whose views go straight into a parent supplied by the caller
 * instead of under a root of their own. inflate adds the content to that parent and then binds the
 * parent itself. getRoot therefore returns the caller's container, and the divider, input field
 * and title are found among that container's descendants.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewLongEdittextInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView is kept as a plain View, so any kind of container can serve as the root without a
   * cast.
   */
  private ViewLongEdittextInputBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull EditText etInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.etInput = etInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLongEdittextInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though the parameter is @NonNull, because the annotation is not enforced
    // at runtime. A null parent fails here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why parent, not
    // the inflate result, is handed to bind.
    inflater.inflate(R.layout.view_long_edittext_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLongEdittextInputBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied, unlike bindings with a typed root, so a wrong container type cannot
      // fail here.
      return new ViewLongEdittextInputBinding(rootView, divider, etInput, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
