/*
 * Binds the zqm_more_view_pan layout, a ConstraintLayout holding a RecyclerView and a TextView, to
 * typed fields. inflate builds the layout and passes the root to bind. bind looks up both children
 * by id and either returns a binding with non-null fields or throws a NullPointerException naming
 * the id that was not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmMoreViewPanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvFunc;

  @NonNull
  public final TextView tvInteractiveTask;

  private ZqmMoreViewPanBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcvFunc,
      @NonNull TextView tvInteractiveTask) {
    this.rootView = rootView;
    this.rcvFunc = rcvFunc;
    this.tvInteractiveTask = tvInteractiveTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmMoreViewPanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The rcv_func lookup runs first, so if both views are absent the message names rcv_func.
    missingId: {
      id = R.id.rcv_func;
      RecyclerView rcvFunc = rootView.findViewById(id);
      if (rcvFunc == null) {
        break missingId;
      }

      id = R.id.tv_interactive_task;
      TextView tvInteractiveTask = rootView.findViewById(id);
      if (tvInteractiveTask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails with ClassCastException instead
      // of the missing-view exception.
      return new ZqmMoreViewPanBinding((ConstraintLayout) rootView, rcvFunc, tvInteractiveTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZqmMoreViewPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmMoreViewPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching is done separately, and
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.zqm_more_view_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
