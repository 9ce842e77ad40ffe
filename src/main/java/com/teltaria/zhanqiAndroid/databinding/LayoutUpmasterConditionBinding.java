/*
 * Gives typed access to the cover image, completion, status and title texts and a separator view
 * of the upmaster condition layout, whose root is a ConstraintLayout. inflate creates the root
 * detached, adds it to parent only when attachToParent is true, and then calls bind. bind finds
 * the five children in a fixed order and throws on the first missing one, so a built binding holds
 * no nulls.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutUpmasterConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class is accepted under v_sep.
   */
  @NonNull
  public final View vSep;

  private LayoutUpmasterConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvComplete, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View vSep) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvComplete = tvComplete;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpmasterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpmasterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_upmaster_condition, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpmasterConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order; for example, if tv_status is absent, iv_cover and
      // tv_complete are found and then dropped, tv_title and v_sep are never looked up, and the
      // message names tv_status.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_title also appears in other layouts; findViewById only searches rootView's own subtree,
      // so matches stay within this root.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A null here means no view with this id exists in the subtree.
      id = R.id.v_sep;
      View vSep = rootView.findViewById(id);
      if (vSep == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new LayoutUpmasterConditionBinding((ConstraintLayout) rootView, ivCover, tvComplete,
          tvStatus, tvTitle, vSep);
    }
    // getResources comes from rootView's context; id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
