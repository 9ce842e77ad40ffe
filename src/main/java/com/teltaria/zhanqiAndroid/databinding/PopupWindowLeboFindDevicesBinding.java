/*
 * Inflates or wraps a popup layout and exposes its views as typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which resolves each required
 * id under the given root in a fixed order. Only when every lookup succeeds does bind build the
 * binding through the private constructor. The root must be a RelativeLayout, because it is cast
 * both for the root field and for rlOutSide.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class PopupWindowLeboFindDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final ImageView ivScanning;

  @NonNull
  public final RelativeLayout llPopRecMainView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlOutSide;

  @NonNull
  public final RelativeLayout rlScanView;

  @NonNull
  public final TextView viewNoDevices;

  private PopupWindowLeboFindDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivJump, @NonNull ImageView ivScanning,
      @NonNull RelativeLayout llPopRecMainView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlOutSide, @NonNull RelativeLayout rlScanView,
      @NonNull TextView viewNoDevices) {
    this.rootView = rootView;
    this.ivJump = ivJump;
    this.ivScanning = ivScanning;
    this.llPopRecMainView = llPopRecMainView;
    this.recyclerView = recyclerView;
    this.rlOutSide = rlOutSide;
    this.rlScanView = rlScanView;
    this.viewNoDevices = viewNoDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowLeboFindDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowLeboFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only to build the root's layout params, and
    // makes it return the layout's own top view. Attaching is done separately below, so
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_window_lebo_find_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowLeboFindDevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in a fixed order and the first null result stops the chain, so the thrown
    // message names only the first missing id even when several are absent.
    missingId: {
      id = R.id.iv_jump;
      ImageView ivJump = rootView.findViewById(id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.iv_scanning;
      ImageView ivScanning = rootView.findViewById(id);
      if (ivScanning == null) {
        break missingId;
      }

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

      // rlOutSide is not looked up: it is the root view itself, cast to RelativeLayout, so it and
      // getRoot() refer to the same object and it can never cause a break.
      RelativeLayout rlOutSide = (RelativeLayout) rootView;

      id = R.id.rl_scan_view;
      RelativeLayout rlScanView = rootView.findViewById(id);
      if (rlScanView == null) {
        break missingId;
      }

      id = R.id.view_no_devices;
      TextView viewNoDevices = rootView.findViewById(id);
      if (viewNoDevices == null) {
        break missingId;
      }

      return new PopupWindowLeboFindDevicesBinding((RelativeLayout) rootView, ivJump, ivScanning,
          llPopRecMainView, recyclerView, rlOutSide, rlScanView, viewNoDevices);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
