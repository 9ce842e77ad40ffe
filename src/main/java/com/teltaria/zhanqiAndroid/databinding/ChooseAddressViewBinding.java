/*
 * Wraps choose_address_view so callers get typed handles to its cancel and confirm texts, its
 * title bar, its wheel container and its wheels. inflate inflates the layout and forwards the root
 * to bind; bind resolves each child by ID and throws before construction if any is absent, so a
 * built binding holds no null field. Callers may also call bind directly on a root they inflated
 * themselves.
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

/**
 * Binds seven views of choose_address_view under a RelativeLayout root, including the three
 * WheelView fields idProvince, idCity and idDistrict. All are required.
 */
public final class ChooseAddressViewBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout; a root of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseAddressCancel;

  @NonNull
  public final TextView chooseAddressSure;

  @NonNull
  public final RelativeLayout chooseAddressTitle;

  @NonNull
  public final LinearLayout chooseAddressWheel;

  @NonNull
  public final WheelView idCity;

  @NonNull
  public final WheelView idDistrict;

  @NonNull
  public final WheelView idProvince;

  private ChooseAddressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseAddressCancel, @NonNull TextView chooseAddressSure,
      @NonNull RelativeLayout chooseAddressTitle, @NonNull LinearLayout chooseAddressWheel,
      @NonNull WheelView idCity, @NonNull WheelView idDistrict,
      @NonNull WheelView idProvince) {
    this.rootView = rootView;
    this.chooseAddressCancel = chooseAddressCancel;
    this.chooseAddressSure = chooseAddressSure;
    this.chooseAddressTitle = chooseAddressTitle;
    this.chooseAddressWheel = chooseAddressWheel;
    this.idCity = idCity;
    this.idDistrict = idDistrict;
    this.idProvince = idProvince;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false.
   */
  @NonNull
  public static ChooseAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done with addView below, only
    // when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAddressViewBinding bind(@NonNull View rootView) {
    // Lookups go cancel, sure, title, wheel container, then city, district and province, so city
    // is checked before province; the first absent ID stops the search, e.g. a missing id_district
    // leaves id holding id_district and id_province is never looked up.
    int id;
    missingId: {
      id = R.id.choose_address_cancel;
      TextView chooseAddressCancel = rootView.findViewById(id);
      if (chooseAddressCancel == null) {
        break missingId;
      }

      id = R.id.choose_address_sure;
      TextView chooseAddressSure = rootView.findViewById(id);
      if (chooseAddressSure == null) {
        break missingId;
      }

      id = R.id.choose_address_title;
      RelativeLayout chooseAddressTitle = rootView.findViewById(id);
      if (chooseAddressTitle == null) {
        break missingId;
      }

      id = R.id.choose_address_wheel;
      LinearLayout chooseAddressWheel = rootView.findViewById(id);
      if (chooseAddressWheel == null) {
        break missingId;
      }

      id = R.id.id_city;
      WheelView idCity = rootView.findViewById(id);
      if (idCity == null) {
        break missingId;
      }

      id = R.id.id_district;
      WheelView idDistrict = rootView.findViewById(id);
      if (idDistrict == null) {
        break missingId;
      }

      id = R.id.id_province;
      WheelView idProvince = rootView.findViewById(id);
      if (idProvince == null) {
        break missingId;
      }

      return new ChooseAddressViewBinding((RelativeLayout) rootView, chooseAddressCancel,
          chooseAddressSure, chooseAddressTitle, chooseAddressWheel, idCity, idDistrict,
          idProvince);
    }
    // The exception message carries the resource name of id, not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
