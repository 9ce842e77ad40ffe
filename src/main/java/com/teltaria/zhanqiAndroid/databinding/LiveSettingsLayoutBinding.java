/*
 * Binds the live_settings_layout layout, whose root is a LinearLayout, to seventeen typed fields:
 * one LinearLayout, two Spinners, four RadioGroups and ten RadioButtons. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each id in the same order as the
 * fields, stops at the first missing one, and otherwise builds the binding with every view. The
 * binding only stores references; adapters, selections and checked state are left to the callers
 * that use these fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LiveSettingsLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the other bindings in this package,
   * so getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final Spinner rateSpinner;

  /**
   * Typed as RadioGroup; the view under R.id.rb_coded_type must be a RadioGroup for the cast in
   * bind to succeed.
   */
  @NonNull
  public final RadioGroup rbCodedType;

  @NonNull
  public final RadioButton rbCustomRtmp;

  @NonNull
  public final RadioButton rbGameLive;

  @NonNull
  public final RadioButton rbHandCoded;

  @NonNull
  public final RadioButton rbHd;

  @NonNull
  public final RadioButton rbLandscape;

  @NonNull
  public final RadioButton rbOutdoorLive;

  @NonNull
  public final RadioButton rbPortrait;

  @NonNull
  public final RadioButton rbSd;

  @NonNull
  public final RadioButton rbShd;

  @NonNull
  public final RadioButton rbSoftCoded;

  @NonNull
  public final Spinner resolutionSpinner;

  @NonNull
  public final RadioGroup rgClarity;

  @NonNull
  public final RadioGroup rgLiveType;

  @NonNull
  public final RadioGroup rgScreenOrientation;

  /**
   * Parameters follow the same order as the lookups in bind and the arguments at its return;
   * swapping two of the same type, such as rbHd and rbSd, would still compile and bind each field
   * to the other's view.
   */
  private LiveSettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCustom,
      @NonNull Spinner rateSpinner, @NonNull RadioGroup rbCodedType,
      @NonNull RadioButton rbCustomRtmp, @NonNull RadioButton rbGameLive,
      @NonNull RadioButton rbHandCoded, @NonNull RadioButton rbHd,
      @NonNull RadioButton rbLandscape, @NonNull RadioButton rbOutdoorLive,
      @NonNull RadioButton rbPortrait, @NonNull RadioButton rbSd, @NonNull RadioButton rbShd,
      @NonNull RadioButton rbSoftCoded, @NonNull Spinner resolutionSpinner,
      @NonNull RadioGroup rgClarity, @NonNull RadioGroup rgLiveType,
      @NonNull RadioGroup rgScreenOrientation) {
    this.rootView = rootView;
    this.llCustom = llCustom;
    this.rateSpinner = rateSpinner;
    this.rbCodedType = rbCodedType;
    this.rbCustomRtmp = rbCustomRtmp;
    this.rbGameLive = rbGameLive;
    this.rbHandCoded = rbHandCoded;
    this.rbHd = rbHd;
    this.rbLandscape = rbLandscape;
    this.rbOutdoorLive = rbOutdoorLive;
    this.rbPortrait = rbPortrait;
    this.rbSd = rbSd;
    this.rbShd = rbShd;
    this.rbSoftCoded = rbSoftCoded;
    this.resolutionSpinner = resolutionSpinner;
    this.rgClarity = rgClarity;
    this.rgLiveType = rgLiveType;
    this.rgScreenOrientation = rgScreenOrientation;
  }

  /**
   * Returns the LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts; with
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.live_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSettingsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.ll_custom;
      LinearLayout llCustom = (LinearLayout) rootView.findViewById(id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.rateSpinner;
      Spinner rateSpinner = (Spinner) rootView.findViewById(id);
      if (rateSpinner == null) {
        break missingId;
      }

      id = R.id.rb_coded_type;
      RadioGroup rbCodedType = (RadioGroup) rootView.findViewById(id);
      if (rbCodedType == null) {
        break missingId;
      }

      id = R.id.rb_custom_rtmp;
      RadioButton rbCustomRtmp = (RadioButton) rootView.findViewById(id);
      if (rbCustomRtmp == null) {
        break missingId;
      }

      id = R.id.rb_game_live;
      RadioButton rbGameLive = (RadioButton) rootView.findViewById(id);
      if (rbGameLive == null) {
        break missingId;
      }

      id = R.id.rb_hand_coded;
      RadioButton rbHandCoded = (RadioButton) rootView.findViewById(id);
      if (rbHandCoded == null) {
        break missingId;
      }

      id = R.id.rb_hd;
      RadioButton rbHd = (RadioButton) rootView.findViewById(id);
      if (rbHd == null) {
        break missingId;
      }

      id = R.id.rb_landscape;
      RadioButton rbLandscape = (RadioButton) rootView.findViewById(id);
      if (rbLandscape == null) {
        break missingId;
      }

      id = R.id.rb_outdoor_live;
      RadioButton rbOutdoorLive = (RadioButton) rootView.findViewById(id);
      if (rbOutdoorLive == null) {
        break missingId;
      }

      id = R.id.rb_portrait;
      RadioButton rbPortrait = (RadioButton) rootView.findViewById(id);
      if (rbPortrait == null) {
        break missingId;
      }

      id = R.id.rb_sd;
      RadioButton rbSd = (RadioButton) rootView.findViewById(id);
      if (rbSd == null) {
        break missingId;
      }

      id = R.id.rb_shd;
      RadioButton rbShd = (RadioButton) rootView.findViewById(id);
      if (rbShd == null) {
        break missingId;
      }

      id = R.id.rb_soft_coded;
      RadioButton rbSoftCoded = (RadioButton) rootView.findViewById(id);
      if (rbSoftCoded == null) {
        break missingId;
      }

      // This is the fourteenth lookup; a null here, even after thirteen successes, still ends in
      // the exception, with no partial binding.
      id = R.id.resolutionSpinner;
      Spinner resolutionSpinner = (Spinner) rootView.findViewById(id);
      if (resolutionSpinner == null) {
        break missingId;
      }

      id = R.id.rg_clarity;
      RadioGroup rgClarity = (RadioGroup) rootView.findViewById(id);
      if (rgClarity == null) {
        break missingId;
      }

      id = R.id.rg_live_type;
      RadioGroup rgLiveType = (RadioGroup) rootView.findViewById(id);
      if (rgLiveType == null) {
        break missingId;
      }

      id = R.id.rg_screen_orientation;
      RadioGroup rgScreenOrientation = (RadioGroup) rootView.findViewById(id);
      if (rgScreenOrientation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException even when all seventeen views were found.
      return new LiveSettingsLayoutBinding((LinearLayout) rootView, llCustom, rateSpinner,
          rbCodedType, rbCustomRtmp, rbGameLive, rbHandCoded, rbHd, rbLandscape, rbOutdoorLive,
          rbPortrait, rbSd, rbShd, rbSoftCoded, resolutionSpinner, rgClarity, rgLiveType,
          rgScreenOrientation);
    }
    // For example, if rg_live_type is absent, the fifteen earlier lookups succeed, id holds
    // R.id.rg_live_type, and the message ends with id/rg_live_type; rg_screen_orientation is then
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
