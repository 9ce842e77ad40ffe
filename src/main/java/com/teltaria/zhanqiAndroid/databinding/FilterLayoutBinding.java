/*
 * Wraps the filter_layout layout, a RelativeLayout root with one RecyclerView exposed as
 * filterListView. bind is the single place that looks the list up, and it refuses to build a
 * binding without it.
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

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView filterListView;

  private FilterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView filterListView) {
    this.rootView = rootView;
    this.filterListView = filterListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    // Attaches only when asked; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reports filter_listView. The entry name mixes
      // underscore and camel case, and it appears that way in the message.
      id = R.id.filter_listView;
      RecyclerView filterListView = rootView.findViewById(id);
      if (filterListView == null) {
        break missingId;
      }

      return new FilterLayoutBinding((RelativeLayout) rootView, filterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
