/*
 * Binds the views of the pop_live_screen_setting layout to typed, final fields so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks each required view up by ID in a fixed order and only then calls the
 * private constructor, so every instance holds all its views. A missing view stops the lookup at
 * the first absent ID and raises a NullPointerException naming it. The root must be a
 * LinearLayout, since bind casts it, and because the fields are final a binding always refers to
 * the one view tree it was built from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class PopLiveScreenSettingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object as zqmFsvFrame, because
   * bind passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aspectRatioDefualt;

  @NonNull
  public final TextView aspectRatioFill;

  @NonNull
  public final TextView aspectRatioMatch;

  @NonNull
  public final ImageView zqmCountdownSwitch;

  @NonNull
  public final TextView zqmCountdownTime;

  @NonNull
  public final TextView zqmFssHDecButton;

  @NonNull
  public final TextView zqmFsvCountdownFifteenMin;

  @NonNull
  public final TextView zqmFsvCountdownNinetyMin;

  @NonNull
  public final RelativeLayout zqmFsvCountdownRelativeLatout;

  @NonNull
  public final LinearLayout zqmFsvCountdownSelect;

  @NonNull
  public final SeekBar zqmFsvCountdownSelectBar;

  @NonNull
  public final TextView zqmFsvCountdownSixtyMin;

  @NonNull
  public final TextView zqmFsvCountdownThirtyMin;

  @NonNull
  public final RelativeLayout zqmFsvDanmuSizeView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout zqmFsvFrame;

  @NonNull
  public final TextView zqmFsvLocatAButton;

  @NonNull
  public final TextView zqmFsvLocatBButton;

  @NonNull
  public final TextView zqmFsvLocatFButton;

  @NonNull
  public final SeekBar zqmFsvMarqAlphaSeekbar;

  @NonNull
  public final TextView zqmFsvSDecButton;

  @NonNull
  public final TextView zqmFsvSizeBButton;

  @NonNull
  public final TextView zqmFsvSizeMButton;

  @NonNull
  public final TextView zqmFsvSizeSButton;

  /**
   * Private so that bind is the only way to build a binding; by the time it runs, every argument
   * has already been checked non-null, which is what backs the NonNull annotations on the fields.
   */
  private PopLiveScreenSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aspectRatioDefualt, @NonNull TextView aspectRatioFill,
      @NonNull TextView aspectRatioMatch, @NonNull ImageView zqmCountdownSwitch,
      @NonNull TextView zqmCountdownTime, @NonNull TextView zqmFssHDecButton,
      @NonNull TextView zqmFsvCountdownFifteenMin, @NonNull TextView zqmFsvCountdownNinetyMin,
      @NonNull RelativeLayout zqmFsvCountdownRelativeLatout,
      @NonNull LinearLayout zqmFsvCountdownSelect, @NonNull SeekBar zqmFsvCountdownSelectBar,
      @NonNull TextView zqmFsvCountdownSixtyMin, @NonNull TextView zqmFsvCountdownThirtyMin,
      @NonNull RelativeLayout zqmFsvDanmuSizeView, @NonNull LinearLayout zqmFsvFrame,
      @NonNull TextView zqmFsvLocatAButton, @NonNull TextView zqmFsvLocatBButton,
      @NonNull TextView zqmFsvLocatFButton, @NonNull SeekBar zqmFsvMarqAlphaSeekbar,
      @NonNull TextView zqmFsvSDecButton, @NonNull TextView zqmFsvSizeBButton,
      @NonNull TextView zqmFsvSizeMButton, @NonNull TextView zqmFsvSizeSButton) {
    this.rootView = rootView;
    this.aspectRatioDefualt = aspectRatioDefualt;
    this.aspectRatioFill = aspectRatioFill;
    this.aspectRatioMatch = aspectRatioMatch;
    this.zqmCountdownSwitch = zqmCountdownSwitch;
    this.zqmCountdownTime = zqmCountdownTime;
    this.zqmFssHDecButton = zqmFssHDecButton;
    this.zqmFsvCountdownFifteenMin = zqmFsvCountdownFifteenMin;
    this.zqmFsvCountdownNinetyMin = zqmFsvCountdownNinetyMin;
    this.zqmFsvCountdownRelativeLatout = zqmFsvCountdownRelativeLatout;
    this.zqmFsvCountdownSelect = zqmFsvCountdownSelect;
    this.zqmFsvCountdownSelectBar = zqmFsvCountdownSelectBar;
    this.zqmFsvCountdownSixtyMin = zqmFsvCountdownSixtyMin;
    this.zqmFsvCountdownThirtyMin = zqmFsvCountdownThirtyMin;
    this.zqmFsvDanmuSizeView = zqmFsvDanmuSizeView;
    this.zqmFsvFrame = zqmFsvFrame;
    this.zqmFsvLocatAButton = zqmFsvLocatAButton;
    this.zqmFsvLocatBButton = zqmFsvLocatBButton;
    this.zqmFsvLocatFButton = zqmFsvLocatFButton;
    this.zqmFsvMarqAlphaSeekbar = zqmFsvMarqAlphaSeekbar;
    this.zqmFsvSDecButton = zqmFsvSDecButton;
    this.zqmFsvSizeBButton = zqmFsvSizeBButton;
    this.zqmFsvSizeMButton = zqmFsvSizeMButton;
    this.zqmFsvSizeSButton = zqmFsvSizeSButton;
  }

  /**
   * Returns the root that inflate created or bind received, the same reference each time, which
   * ViewBinding callers use as the content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLiveScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached; callers add it to a window or view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLiveScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below, so the returned root
    // is the layout's own view rather than the parent; the parent, when given, still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.pop_live_screen_setting, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLiveScreenSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step records the ID before looking it up; on null, the labeled break skips the
      // constructor call and leaves id naming the view that was absent. For example, if
      // aspect_ratio_fill were missing, id would hold R.id.aspect_ratio_fill when the break runs,
      // and the message would end with its resource name.
      id = R.id.aspect_ratio_defualt;
      // findViewById searches the root and all of its descendants, so a view with this ID anywhere
      // in the tree satisfies the check.
      TextView aspectRatioDefualt = rootView.findViewById(R.id.aspect_ratio_defualt);
      if (aspectRatioDefualt == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_fill;
      TextView aspectRatioFill = rootView.findViewById(R.id.aspect_ratio_fill);
      if (aspectRatioFill == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_match;
      TextView aspectRatioMatch = rootView.findViewById(R.id.aspect_ratio_match);
      if (aspectRatioMatch == null) {
        break missingId;
      }

      id = R.id.zqm_Countdown_Switch;
      ImageView zqmCountdownSwitch = rootView.findViewById(R.id.zqm_Countdown_Switch);
      if (zqmCountdownSwitch == null) {
        break missingId;
      }

      id = R.id.zqm_Countdown_Time;
      TextView zqmCountdownTime = rootView.findViewById(R.id.zqm_Countdown_Time);
      if (zqmCountdownTime == null) {
        break missingId;
      }

      id = R.id.zqm_fss_hDec_Button;
      TextView zqmFssHDecButton = rootView.findViewById(R.id.zqm_fss_hDec_Button);
      if (zqmFssHDecButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_Fifteen_Min;
      TextView zqmFsvCountdownFifteenMin = rootView.findViewById(R.id.zqm_fsv_Countdown_Fifteen_Min);
      if (zqmFsvCountdownFifteenMin == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_Ninety_Min;
      TextView zqmFsvCountdownNinetyMin = rootView.findViewById(R.id.zqm_fsv_Countdown_Ninety_Min);
      if (zqmFsvCountdownNinetyMin == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_RelativeLatout;
      RelativeLayout zqmFsvCountdownRelativeLatout = rootView.findViewById(R.id.zqm_fsv_Countdown_RelativeLatout);
      if (zqmFsvCountdownRelativeLatout == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_Select;
      LinearLayout zqmFsvCountdownSelect = rootView.findViewById(R.id.zqm_fsv_Countdown_Select);
      if (zqmFsvCountdownSelect == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_SelectBar;
      SeekBar zqmFsvCountdownSelectBar = rootView.findViewById(R.id.zqm_fsv_Countdown_SelectBar);
      if (zqmFsvCountdownSelectBar == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_Sixty_Min;
      TextView zqmFsvCountdownSixtyMin = rootView.findViewById(R.id.zqm_fsv_Countdown_Sixty_Min);
      if (zqmFsvCountdownSixtyMin == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_Countdown_Thirty_Min;
      TextView zqmFsvCountdownThirtyMin = rootView.findViewById(R.id.zqm_fsv_Countdown_Thirty_Min);
      if (zqmFsvCountdownThirtyMin == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_danmu_size_view;
      RelativeLayout zqmFsvDanmuSizeView = rootView.findViewById(R.id.zqm_fsv_danmu_size_view);
      if (zqmFsvDanmuSizeView == null) {
        break missingId;
      }

      // The root is cast rather than searched, and id is not updated; if the root is not a
      // LinearLayout this throws ClassCastException after the first fourteen lookups have passed,
      // not the missing-view exception.
      LinearLayout zqmFsvFrame = (LinearLayout) rootView;

      id = R.id.zqm_fsv_LocatA_Button;
      TextView zqmFsvLocatAButton = rootView.findViewById(R.id.zqm_fsv_LocatA_Button);
      if (zqmFsvLocatAButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_LocatB_Button;
      TextView zqmFsvLocatBButton = rootView.findViewById(R.id.zqm_fsv_LocatB_Button);
      if (zqmFsvLocatBButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_LocatF_Button;
      TextView zqmFsvLocatFButton = rootView.findViewById(R.id.zqm_fsv_LocatF_Button);
      if (zqmFsvLocatFButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_MarqAlpha_Seekbar;
      SeekBar zqmFsvMarqAlphaSeekbar = rootView.findViewById(R.id.zqm_fsv_MarqAlpha_Seekbar);
      if (zqmFsvMarqAlphaSeekbar == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_sDec_Button;
      TextView zqmFsvSDecButton = rootView.findViewById(R.id.zqm_fsv_sDec_Button);
      if (zqmFsvSDecButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_SizeB_Button;
      TextView zqmFsvSizeBButton = rootView.findViewById(R.id.zqm_fsv_SizeB_Button);
      if (zqmFsvSizeBButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_SizeM_Button;
      TextView zqmFsvSizeMButton = rootView.findViewById(R.id.zqm_fsv_SizeM_Button);
      if (zqmFsvSizeMButton == null) {
        break missingId;
      }

      id = R.id.zqm_fsv_SizeS_Button;
      TextView zqmFsvSizeSButton = rootView.findViewById(R.id.zqm_fsv_SizeS_Button);
      if (zqmFsvSizeSButton == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again here for the
      // rootView field.
      return new PopLiveScreenSettingBinding((LinearLayout) rootView, aspectRatioDefualt,
          aspectRatioFill, aspectRatioMatch, zqmCountdownSwitch, zqmCountdownTime, zqmFssHDecButton,
          zqmFsvCountdownFifteenMin, zqmFsvCountdownNinetyMin, zqmFsvCountdownRelativeLatout,
          zqmFsvCountdownSelect, zqmFsvCountdownSelectBar, zqmFsvCountdownSixtyMin,
          zqmFsvCountdownThirtyMin, zqmFsvDanmuSizeView, zqmFsvFrame, zqmFsvLocatAButton,
          zqmFsvLocatBButton, zqmFsvLocatFButton, zqmFsvMarqAlphaSeekbar, zqmFsvSDecButton,
          zqmFsvSizeBButton, zqmFsvSizeMButton, zqmFsvSizeSButton);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so with several views missing only the first in that order is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
