/*
 * Binds the layout_amazing_hot_view layout, a LinearLayout root holding one ScrollViewRecycler
 * with id rv_match. The inflate overloads inflate and optionally attach the root, then bind finds
 * rv_match by id and wraps both views. It throws with the id's resource name if rv_match is
 * absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ScrollViewRecycler;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutAmazingHotViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollViewRecycler rvMatch;

  private LayoutAmazingHotViewBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollViewRecycler rvMatch) {
    this.rootView = rootView;
    this.rvMatch = rvMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmazingHotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmazingHotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the returned view is the LinearLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_amazing_hot_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmazingHotViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a miss jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.rv_match;
      ScrollViewRecycler rvMatch = (ScrollViewRecycler) rootView.findViewById(id);
      if (rvMatch == null) {
        break missingId;
      }

      return new LayoutAmazingHotViewBinding((LinearLayout) rootView, rvMatch);
    }
    // Reached only when rv_match is missing, since id is set just once in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
