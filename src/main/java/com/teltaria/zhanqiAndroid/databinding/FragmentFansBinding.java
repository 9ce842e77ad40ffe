/*
 * Binds the fragment_fans layout, rooted in a FrameLayout, to its single RecyclerView. The inflate
 * overloads delegate to bind, which refuses to build an instance when rv_fans is missing, so
 * rvFans is never null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentFansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFans;

  private FragmentFansBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFans) {
    this.rootView = rootView;
    this.rvFans = rvFans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only lets the inflater build the root's layout params from it; the root is
    // added below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // With a single lookup, a break means id is always R.id.rv_fans, so the message always names
    // that view.
    missingId: {
      id = R.id.rv_fans;
      RecyclerView rvFans = rootView.findViewById(R.id.rv_fans);
      if (rvFans == null) {
        break missingId;
      }

      // A non-FrameLayout root makes this cast throw ClassCastException after rv_fans was found.
      return new FragmentFansBinding((FrameLayout) rootView, rvFans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
