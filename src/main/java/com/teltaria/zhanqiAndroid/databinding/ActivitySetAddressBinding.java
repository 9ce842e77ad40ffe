/*
 * Wraps the activity_set_address layout: it inflates or takes the root view, looks up each
 * required child by id and keeps them in final fields. Both inflate overloads end in bind, the
 * only caller of the private constructor. bind checks the children in a fixed order, stops at the
 * first absent one and throws with that id's resource name. On success the root must be a
 * FrameLayout, and the choose_address child is wrapped in its own binding instead of being held as
 * a plain view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

@SuppressWarnings("ALL")
public final class ActivitySetAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChooseAddressViewBinding chooseAddress;

  @NonNull
  public final EditText setAddressAddr;

  @NonNull
  public final TextView setAddressDistrict;

  @NonNull
  public final FrameLayout setAddressDistrictView;

  @NonNull
  public final TextView setAddressSubmit;

  private ActivitySetAddressBinding(@NonNull FrameLayout rootView,
      @NonNull ChooseAddressViewBinding chooseAddress, @NonNull EditText setAddressAddr,
      @NonNull TextView setAddressDistrict, @NonNull FrameLayout setAddressDistrictView,
      @NonNull TextView setAddressSubmit) {
    this.rootView = rootView;
    this.chooseAddress = chooseAddress;
    this.setAddressAddr = setAddressAddr;
    this.setAddressDistrict = setAddressDistrict;
    this.setAddressDistrictView = setAddressDistrictView;
    this.setAddressSubmit = setAddressSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately below
    // so that bind receives the inflated root, not the parent. Passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_set_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.choose_address;
      View chooseAddress = rootView.findViewById(id);
      if (chooseAddress == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining ids are checked.
      ChooseAddressViewBinding binding_chooseAddress = ChooseAddressViewBinding.bind(chooseAddress);

      id = R.id.set_address_addr;
      EditText setAddressAddr = rootView.findViewById(id);
      if (setAddressAddr == null) {
        break missingId;
      }

      id = R.id.set_address_district;
      TextView setAddressDistrict = rootView.findViewById(id);
      if (setAddressDistrict == null) {
        break missingId;
      }

      id = R.id.set_address_district_view;
      FrameLayout setAddressDistrictView = rootView.findViewById(id);
      if (setAddressDistrictView == null) {
        break missingId;
      }

      id = R.id.set_address_submit;
      TextView setAddressSubmit = rootView.findViewById(id);
      if (setAddressSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException.
      return new ActivitySetAddressBinding((FrameLayout) rootView, binding_chooseAddress,
          setAddressAddr, setAddressDistrict, setAddressDistrictView, setAddressSubmit);
    }
    // Reached only by a break. For example, if set_address_district is absent, id still holds
    // R.id.set_address_district, so the message names that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
