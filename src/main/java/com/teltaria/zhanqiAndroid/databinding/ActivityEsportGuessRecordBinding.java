/*
 * Holds typed references to the views of the activity_esport_guess_record layout, whose root is a
 * LinearLayout. Its views are a back image, a title text, and a PagerSlidingTabStrip paired with a
 * NestedViewPager. inflate builds the tree without attaching, optionally adds it to the parent,
 * then hands it to bind. bind checks the four ids in order and either constructs the binding or
 * throws, naming the first absent one.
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

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor receives it already cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagerSlidingTabStrip pstsTabTitle;

  @NonNull
  public final TextView retrieveTitle;

  @NonNull
  public final NestedViewPager viewPager;

  private ActivityEsportGuessRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull PagerSlidingTabStrip pstsTabTitle,
      @NonNull TextView retrieveTitle, @NonNull NestedViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pstsTabTitle = pstsTabTitle;
    this.retrieveTitle = retrieveTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which is the view that both bind
    // and addView need.
    View root = inflater.inflate(R.layout.activity_esport_guess_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order iv_back, psts_tab_title, retrieve_title, view_pager. If only
      // view_pager is absent, the first three lookups succeed and the message names view_pager.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.psts_tab_title;
      PagerSlidingTabStrip pstsTabTitle = rootView.findViewById(id);
      if (pstsTabTitle == null) {
        break missingId;
      }

      id = R.id.retrieve_title;
      TextView retrieveTitle = rootView.findViewById(id);
      if (retrieveTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even when all four
      // children were found.
      return new ActivityEsportGuessRecordBinding((LinearLayout) rootView, ivBack, pstsTabTitle,
          retrieveTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
