/*
 * Binds a header layout of five image buttons under a RelativeLayout root. Callers either inflate
 * the layout, optionally adding it to a parent, or pass an existing root to bind. Either way, bind
 * looks up the five ids in alphabetical field order and returns a binding only if all exist. The
 * first id found missing is turned into its resource name and reported in a NullPointerException;
 * on success the buttons are read from the public final fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class PreviewFuncHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibBeautySettings;

  @NonNull
  public final ImageButton ibCameraSwitch;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibLiveSettings;

  @NonNull
  public final ImageButton ibMirrorSwitch;

  /**
   * The constructor is private, so the static inflate and bind methods are the only ways to get an
   * instance, and each passes in views already checked for null in bind.
   */
  private PreviewFuncHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibBeautySettings, @NonNull ImageButton ibCameraSwitch,
      @NonNull ImageButton ibClose, @NonNull ImageButton ibLiveSettings,
      @NonNull ImageButton ibMirrorSwitch) {
    this.rootView = rootView;
    this.ibBeautySettings = ibBeautySettings;
    this.ibCameraSwitch = ibCameraSwitch;
    this.ibClose = ibClose;
    this.ibLiveSettings = ibLiveSettings;
    this.ibMirrorSwitch = ibMirrorSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFuncHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFuncHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the layout's own
    // top view and not the parent.
    View root = inflater.inflate(R.layout.preview_func_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFuncHeadLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // For example, if ib_close is absent, id holds R.id.ib_close at the break, the last two
    // lookups are skipped, and the message names ib_close.
    missingId: {
      id = R.id.ib_beauty_settings;
      ImageButton ibBeautySettings = rootView.findViewById(id);
      if (ibBeautySettings == null) {
        break missingId;
      }

      id = R.id.ib_camera_switch;
      ImageButton ibCameraSwitch = rootView.findViewById(id);
      if (ibCameraSwitch == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_live_settings;
      ImageButton ibLiveSettings = rootView.findViewById(id);
      if (ibLiveSettings == null) {
        break missingId;
      }

      id = R.id.ib_mirror_switch;
      ImageButton ibMirrorSwitch = rootView.findViewById(id);
      if (ibMirrorSwitch == null) {
        break missingId;
      }

      return new PreviewFuncHeadLayoutBinding((RelativeLayout) rootView, ibBeautySettings,
          ibCameraSwitch, ibClose, ibLiveSettings, ibMirrorSwitch);
    }
    // Resolving the name here, after the block, means the cost is paid only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
