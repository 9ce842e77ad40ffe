/*
 * Binds the activity_setting_floatwindow layout: a LinearLayout root holding a back image, a
 * preview image, a size SeekBar and three size labels, all in final public fields. Callers either
 * inflate the layout or pass an existing root to bind, and both paths go through bind. bind
 * fetches the six children by id in field order and throws on the first one it cannot find, so a
 * returned binding never holds a null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

@SuppressWarnings("ALL")
public final class ActivitySettingFloatwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingFloatwindowBack;

  @NonNull
  public final ImageView settingFloatwindowPreview;

  /**
   * No range or listener is set here; the binding only holds the reference.
   */
  @NonNull
  public final SeekBar settingFloatwindowSizeSeekbar;

  @NonNull
  public final TextView sizeBig;

  @NonNull
  public final TextView sizeDefault;

  @NonNull
  public final TextView sizeSmall;

  private ActivitySettingFloatwindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingFloatwindowBack, @NonNull ImageView settingFloatwindowPreview,
      @NonNull SeekBar settingFloatwindowSizeSeekbar, @NonNull TextView sizeBig,
      @NonNull TextView sizeDefault, @NonNull TextView sizeSmall) {
    this.rootView = rootView;
    this.settingFloatwindowBack = settingFloatwindowBack;
    this.settingFloatwindowPreview = settingFloatwindowPreview;
    this.settingFloatwindowSizeSeekbar = settingFloatwindowSizeSeekbar;
    this.sizeBig = sizeBig;
    this.sizeDefault = sizeDefault;
    this.sizeSmall = sizeSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFloatwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes from
    // the XML have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFloatwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated LinearLayout itself. With true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_setting_floatwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFloatwindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the first absent one in
      // this sequence is the one reported.
      id = R.id.setting_floatwindow_back;
      ImageView settingFloatwindowBack = rootView.findViewById(id);
      if (settingFloatwindowBack == null) {
        break missingId;
      }

      id = R.id.setting_floatwindow_preview;
      ImageView settingFloatwindowPreview = rootView.findViewById(id);
      if (settingFloatwindowPreview == null) {
        break missingId;
      }

      id = R.id.setting_floatwindow_size_seekbar;
      SeekBar settingFloatwindowSizeSeekbar = rootView.findViewById(id);
      if (settingFloatwindowSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.size_big;
      TextView sizeBig = rootView.findViewById(id);
      if (sizeBig == null) {
        break missingId;
      }

      id = R.id.size_default;
      TextView sizeDefault = rootView.findViewById(id);
      if (sizeDefault == null) {
        break missingId;
      }

      id = R.id.size_small;
      TextView sizeSmall = rootView.findViewById(id);
      if (sizeSmall == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a LinearLayout. The checks above
      // guarantee that all six views passed here are non-null.
      return new ActivitySettingFloatwindowBinding((LinearLayout) rootView,
          settingFloatwindowBack, settingFloatwindowPreview, settingFloatwindowSizeSeekbar,
          sizeBig, sizeDefault, sizeSmall);
    }
    // Example: a layout without size_small passes five checks and breaks with id =
    // R.id.size_small, so the exception text ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
