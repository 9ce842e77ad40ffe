/*
 * Binds the record_title_bar layout, rooted at a RelativeLayout, to a ZQChronometer and to four
 * image views named for beauty, camera switch, close and flash. bind resolves the five children by
 * ID in that order and builds the instance only when all of them are present; otherwise it reports
 * the first missing ID. The inflate overloads only create the tree and decide whether to attach it
 * before delegating to bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.ZQChronometer;

public final class RecordTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ZQChronometer, so the view found under this ID must be of that class; the implicit
   * cast on assignment in bind throws a ClassCastException otherwise.
   */
  @NonNull
  public final ZQChronometer chronometer;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  private RecordTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ZQChronometer chronometer, @NonNull ImageView ivBeauty,
      @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivClose, @NonNull ImageView ivFlash) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.ivBeauty = ivBeauty;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each assignment to id comes before its lookup, so when the block is left, id holds exactly
    // the ID whose lookup returned null. For example, with iv_close missing, id equals
    // R.id.iv_close and the iv_flash check never runs.
    missingId: {
      id = R.id.chronometer;
      ZQChronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = rootView.findViewById(id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = rootView.findViewById(id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      return new RecordTitleBarBinding((RelativeLayout) rootView, chronometer, ivBeauty,
          ivCameraSwitch, ivClose, ivFlash);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the ID has no entry, which
    // would take the place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
