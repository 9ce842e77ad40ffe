/*
 * Binds a popup layout that holds a RelativeLayout container and a RecyclerView, either by
 * inflating the layout or by wrapping an existing root. Both inflate paths end in bind, which
 * looks up the two ids in order and throws a NullPointerException naming the first one absent. The
 * root itself is cast to RelativeLayout, so a root of another type fails with a
 * ClassCastException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class PopupWindowQupaiMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llPopRecMainView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupWindowQupaiMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llPopRecMainView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llPopRecMainView = llPopRecMainView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowQupaiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowQupaiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Adding the view to it happens next, only when
    // attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_window_qupai_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowQupaiMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ll_pop_rec_main_view;
      RelativeLayout llPopRecMainView = rootView.findViewById(id);
      if (llPopRecMainView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is stored as the private rootView returned by getRoot(), separate from the two
      // looked-up children.
      return new PopupWindowQupaiMoreBinding((RelativeLayout) rootView, llPopRecMainView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
