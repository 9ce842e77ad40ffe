/*
 * Wraps the inflated fragment_home_information layout, whose root is a LinearLayout, and exposes
 * its VideoCategoryView and its FrameLayout as final fields. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root to bind. Both routes end in
 * bind, which looks up each required view by ID and throws if one is absent, so a returned object
 * always holds non-null views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentHomeInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoCategoryView cvNavigation;

  @NonNull
  public final FrameLayout flContainer;

  private FragmentHomeInformationBinding(@NonNull LinearLayout rootView,
      @NonNull VideoCategoryView cvNavigation, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.cvNavigation = cvNavigation;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching is done only by the addView below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_navigation;
      VideoCategoryView cvNavigation = rootView.findViewById(id);
      if (cvNavigation == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      return new FragmentHomeInformationBinding((LinearLayout) rootView, cvNavigation, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
