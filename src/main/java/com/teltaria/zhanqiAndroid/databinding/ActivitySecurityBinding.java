/*
 * Wraps the view tree of the activity_security layout and keeps typed references to its six child
 * views, so callers never look them up by id themselves. Both inflate methods build the tree and
 * then call bind. bind checks each id in a fixed order and either returns a filled binding or
 * throws, naming the first view it could not find. The fields are final and set only by the
 * private constructor, so a binding always points into the one tree it was made from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView cancelAccount;

  @NonNull
  public final ItemView modifyEmail;

  @NonNull
  public final ItemView modifyMobile;

  @NonNull
  public final ItemView modifyPassword;

  @NonNull
  public final ItemView personalCertification;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView cancelAccount, @NonNull ItemView modifyEmail,
      @NonNull ItemView modifyMobile, @NonNull ItemView modifyPassword,
      @NonNull ItemView personalCertification, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.modifyEmail = modifyEmail;
    this.modifyMobile = modifyMobile;
    this.modifyPassword = modifyPassword;
    this.personalCertification = personalCertification;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // container, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below. With true, LayoutInflater
    // would return the parent instead of the layout's own top view, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block sends any failed lookup straight to the error path. Reaching its end
    // means all six views were found.
    missingId: {
      id = R.id.cancel_account;
      ItemView cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.modify_email;
      ItemView modifyEmail = rootView.findViewById(id);
      if (modifyEmail == null) {
        break missingId;
      }

      id = R.id.modify_mobile;
      ItemView modifyMobile = rootView.findViewById(id);
      if (modifyMobile == null) {
        break missingId;
      }

      id = R.id.modify_password;
      ItemView modifyPassword = rootView.findViewById(id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.personal_certification;
      ItemView personalCertification = rootView.findViewById(id);
      if (personalCertification == null) {
        break missingId;
      }

      id = R.id.tv_phoneNum;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout. Any other root type throws a ClassCastException
      // at this cast.
      return new ActivitySecurityBinding((LinearLayout) rootView, cancelAccount, modifyEmail,
          modifyMobile, modifyPassword, personalCertification, tvPhoneNum);
    }
    // id still holds the lookup that failed. For example, if modify_email is absent, the message
    // names modify_email even though cancel_account was found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
