/*
 * Binds choose_im_setting_level_view, exposing cancel and confirm TextViews, a RelativeLayout
 * title and a WheelView under a LinearLayout root. inflate inflates the layout and forwards it to
 * bind, which finds the four children by ID and throws naming the first missing one, so a
 * constructed binding has no null fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.zhanqiAndroid.R;

public final class ChooseImSettingLevelViewBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseLevelCancel;

  @NonNull
  public final TextView chooseLevelSure;

  @NonNull
  public final RelativeLayout chooseLevelTitle;

  @NonNull
  public final WheelView wvLevel;

  private ChooseImSettingLevelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseLevelCancel, @NonNull TextView chooseLevelSure,
      @NonNull RelativeLayout chooseLevelTitle, @NonNull WheelView wvLevel) {
    this.rootView = rootView;
    this.chooseLevelCancel = chooseLevelCancel;
    this.chooseLevelSure = chooseLevelSure;
    this.chooseLevelTitle = chooseLevelTitle;
    this.wvLevel = wvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseImSettingLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseImSettingLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does so only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_im_setting_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseImSettingLevelViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is cancel, sure, title, wheel; e.g. if only wv_level is missing, three lookups
    // succeed and the fourth break leaves id as wv_level for the message.
    missingId: {
      id = R.id.choose_level_cancel;
      TextView chooseLevelCancel = rootView.findViewById(id);
      if (chooseLevelCancel == null) {
        break missingId;
      }

      id = R.id.choose_level_sure;
      TextView chooseLevelSure = rootView.findViewById(id);
      if (chooseLevelSure == null) {
        break missingId;
      }

      id = R.id.choose_level_title;
      RelativeLayout chooseLevelTitle = rootView.findViewById(id);
      if (chooseLevelTitle == null) {
        break missingId;
      }

      id = R.id.wv_level;
      WheelView wvLevel = rootView.findViewById(id);
      if (wvLevel == null) {
        break missingId;
      }

      return new ChooseImSettingLevelViewBinding((LinearLayout) rootView, chooseLevelCancel,
          chooseLevelSure, chooseLevelTitle, wvLevel);
    }
    // Throws NullPointerException rather than returning null, so callers of bind never receive a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
