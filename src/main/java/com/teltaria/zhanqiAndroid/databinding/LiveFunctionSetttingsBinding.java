/*
 * Binds the live_function_setttings layout, whose RelativeLayout root must contain a RecyclerView
 * under R.id.func_listView. Either inflate overload inflates the layout and hands its root to
 * bind, which looks up that one view and builds the binding, or throws if the view is absent.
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

public final class LiveFunctionSetttingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView funcListView;

  private LiveFunctionSetttingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView funcListView) {
    this.rootView = rootView;
    this.funcListView = funcListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFunctionSetttingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFunctionSetttingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; attaching,
    // when asked for, is done separately below.
    View root = inflater.inflate(R.layout.live_function_setttings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFunctionSetttingsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.func_listView;
      RecyclerView funcListView = (RecyclerView) rootView.findViewById(id);
      if (funcListView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LiveFunctionSetttingsBinding((RelativeLayout) rootView, funcListView);
    }
    // The message names the id through getResourceName, ending in id/func_listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
