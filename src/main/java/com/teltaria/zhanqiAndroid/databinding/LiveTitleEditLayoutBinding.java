/*
 * Wraps the live_title_edit_layout view tree in an object that holds one typed reference for each
 * required child view. Both inflate overloads end in bind, which looks up each child by ID and
 * either builds the instance or throws, naming the first ID it could not find. All fields are
 * final and are set only in the private constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LiveTitleEditLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, as returned by getRoot. bind casts the view it receives to RelativeLayout,
   * so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etLiveTitle;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final FrescoImage sdvUserCover;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTip;

  private LiveTitleEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etLiveTitle, @NonNull LinearLayout llLocation,
      @NonNull FrescoImage sdvUserCover, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationTip) {
    this.rootView = rootView;
    this.etLiveTitle = etLiveTitle;
    this.llLocation = llLocation;
    this.sdvUserCover = sdvUserCover;
    this.tvLocation = tvLocation;
    this.tvLocationTip = tvLocationTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTitleEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets parent supply layout params, and the returned
   * view stays the layout root instead of parent. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LiveTitleEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_title_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTitleEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID that failed. For
    // example, if et_live_title is found but ll_location is not, the message reads "Missing
    // required view with ID: " plus a name of the form package:id/ll_location.
    missingId: {
      id = R.id.et_live_title;
      EditText etLiveTitle = rootView.findViewById(id);
      if (etLiveTitle == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.sdv_user_cover;
      FrescoImage sdvUserCover = rootView.findViewById(id);
      if (sdvUserCover == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_tip;
      TextView tvLocationTip = rootView.findViewById(id);
      if (tvLocationTip == null) {
        break missingId;
      }

      return new LiveTitleEditLayoutBinding((RelativeLayout) rootView, etLiveTitle, llLocation,
          sdvUserCover, tvLocation, tvLocationTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
