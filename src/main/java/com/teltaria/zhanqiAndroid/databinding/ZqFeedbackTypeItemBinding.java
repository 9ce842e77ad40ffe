/*
 * Gives typed access to the two child views of the zq_feedback_type_item resource, whose root must
 * be a LinearLayout. Either inflate call builds the tree and hands it to bind, which looks up both
 * views by id and throws on the first one missing, so a returned object has both fields set.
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

public final class ZqFeedbackTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zqFeedbackTypeName;

  @NonNull
  public final ImageView zqFeedbackTypeSelect;

  private ZqFeedbackTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zqFeedbackTypeName, @NonNull ImageView zqFeedbackTypeSelect) {
    this.rootView = rootView;
    this.zqFeedbackTypeName = zqFeedbackTypeName;
    this.zqFeedbackTypeSelect = zqFeedbackTypeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqFeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqFeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zq_feedback_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqFeedbackTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Breaking out skips the return; when zq_feedback_type_select alone is missing, id holds its
    // id at the throw.
    missingId: {
      id = R.id.zq_feedback_type_name;
      TextView zqFeedbackTypeName = rootView.findViewById(id);
      if (zqFeedbackTypeName == null) {
        break missingId;
      }

      id = R.id.zq_feedback_type_select;
      ImageView zqFeedbackTypeSelect = rootView.findViewById(id);
      if (zqFeedbackTypeSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ZqFeedbackTypeItemBinding((LinearLayout) rootView, zqFeedbackTypeName,
          zqFeedbackTypeSelect);
    }
    // The exception is a NullPointerException whose message names the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
