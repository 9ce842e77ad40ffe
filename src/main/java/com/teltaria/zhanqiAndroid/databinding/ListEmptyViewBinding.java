/*
 * Wraps list_empty_view, a RelativeLayout holding a plain View, an ImageView and a TextView, in a
 * holder with one final field per view. The inflate overloads create the tree and delegate to
 * bind, which resolves the three ids in order and stops at the first one it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView loadingText;

  private ListEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull View centerView,
      @NonNull ImageView ivEmpty, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivEmpty = ivEmpty;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is reported;
      // with center_view present and both iv_empty and loading_text absent, id holds R.id.iv_empty
      // at the break.
      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast requires the bound tree's top view to be a RelativeLayout; any other root throws
      // ClassCastException here, even after all three views were found.
      return new ListEmptyViewBinding((RelativeLayout) rootView, centerView, ivEmpty, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
