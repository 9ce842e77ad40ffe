/*
 * Binds the guide_activity layout, whose root is itself the ViewPager, so no child lookup is done.
 * bind checks the view for null and casts it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class GuideActivityBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager guideViewpager;

  private GuideActivityBinding(@NonNull ViewPager rootView, @NonNull ViewPager guideViewpager) {
    this.rootView = rootView;
    this.guideViewpager = guideViewpager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    // This is the only failure case that bind checks, because there is no child id to search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // guideViewpager and rootView are the same object, so getRoot and the field return one
    // ViewPager, and a root of any other type throws ClassCastException here.
    ViewPager guideViewpager = (ViewPager) rootView;

    return new GuideActivityBinding((ViewPager) rootView, guideViewpager);
  }
}
