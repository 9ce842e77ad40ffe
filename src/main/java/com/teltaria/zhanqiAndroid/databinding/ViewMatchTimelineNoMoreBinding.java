/*
 * Wraps the view_match_timeline_no_more layout, whose whole tree is a single TextView. The binding
 * holds that root and returns it typed as TextView, and bind does no id lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewMatchTimelineNoMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewMatchTimelineNoMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchTimelineNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchTimelineNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The attach happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_match_timeline_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchTimelineNoMoreBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message "rootView", since the annotation is not checked at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView or a subclass throws ClassCastException here.
    return new ViewMatchTimelineNoMoreBinding((TextView) rootView);
  }
}
