/*
 * Wraps the gift list panel layout, which has a loading view, a point strip and a NestedViewPager
 * under a FrameLayout root. Every construction passes through bind, which looks up the three ids
 * in that order and throws on the first absent one, so all fields are non-null once an instance
 * exists.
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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for prirotix_gift_list_view. The ids switch_point and view_pager also appear in the emote
 * layout, but each lookup searches only this root's subtree.
 */
public final class PrirotixGiftListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout switchPoint;

  @NonNull
  public final NestedViewPager viewPager;

  private PrirotixGiftListViewBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull LinearLayout switchPoint,
      @NonNull NestedViewPager viewPager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.switchPoint = switchPoint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixGiftListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied with addView after inflating unattached; the parent still shapes the
   * root's layout parameters, and a true flag with a null parent fails at addView.
   */
  @NonNull
  public static PrirotixGiftListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prirotix_gift_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixGiftListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the missing view, e.g.
    // view_pager when loading_view and switch_point exist.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.switch_point;
      LinearLayout switchPoint = rootView.findViewById(id);
      if (switchPoint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new PrirotixGiftListViewBinding((FrameLayout) rootView, loadingView, switchPoint,
          viewPager);
    }
    // getResourceName converts that id into package:type/entry form for the message; the exception
    // is a NullPointerException, the same type thrown for any missing id in these bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
