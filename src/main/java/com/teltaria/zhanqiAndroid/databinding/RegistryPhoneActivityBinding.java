/*
 * Binds the registry_phone_activity layout, rooted at a LinearLayout, to eight children: a check
 * image, a password toggle, three CodeEditLayout fields, a SuperEditText for the password, a rule
 * text and a submit button. inflate builds the tree and defers to bind, which walks the eight IDs
 * in a fixed sequence, storing each found view and abandoning construction at the first absent
 * one. Every field is final and set once in the private constructor, so callers get a complete set
 * of references or an exception, never a partly filled binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public final class RegistryPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ToggleButton registryPasswordSwitch;

  /**
   * Three fields share the CodeEditLayout type, so they are told apart only by ID. Swapping those
   * IDs in the layout would bind the views to the wrong fields without any error.
   */
  @NonNull
  public final CodeEditLayout registryPhoneNickname;

  @NonNull
  public final SuperEditText registryPhonePassword;

  @NonNull
  public final CodeEditLayout registryPhonePhone;

  @NonNull
  public final TextView registryPhoneRule;

  @NonNull
  public final CodeEditLayout registryPhoneVerifycode;

  @NonNull
  public final Button zqPhoneLoginSubmit;

  private RegistryPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkView, @NonNull ToggleButton registryPasswordSwitch,
      @NonNull CodeEditLayout registryPhoneNickname,
      @NonNull SuperEditText registryPhonePassword, @NonNull CodeEditLayout registryPhonePhone,
      @NonNull TextView registryPhoneRule, @NonNull CodeEditLayout registryPhoneVerifycode,
      @NonNull Button zqPhoneLoginSubmit) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.registryPasswordSwitch = registryPasswordSwitch;
    this.registryPhoneNickname = registryPhoneNickname;
    this.registryPhonePassword = registryPhonePassword;
    this.registryPhonePhone = registryPhonePhone;
    this.registryPhoneRule = registryPhoneRule;
    this.registryPhoneVerifycode = registryPhoneVerifycode;
    this.zqPhoneLoginSubmit = zqPhoneLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistryPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistryPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registry_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistryPhoneActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The eight checks run in declaration order. For example, with both registry_phone_rule and
    // zq_phone_login_submit absent, id stops at R.id.registry_phone_rule and only that name is
    // reported.
    missingId: {
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.registry_password_switch;
      ToggleButton registryPasswordSwitch = rootView.findViewById(id);
      if (registryPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.registry_phone_nickname;
      CodeEditLayout registryPhoneNickname = rootView.findViewById(id);
      if (registryPhoneNickname == null) {
        break missingId;
      }

      // A view of another class under this ID fails with a ClassCastException at this assignment,
      // not with the missing-view exception.
      id = R.id.registry_phone_password;
      SuperEditText registryPhonePassword = rootView.findViewById(id);
      if (registryPhonePassword == null) {
        break missingId;
      }

      id = R.id.registry_phone_phone;
      CodeEditLayout registryPhonePhone = rootView.findViewById(id);
      if (registryPhonePhone == null) {
        break missingId;
      }

      id = R.id.registry_phone_rule;
      TextView registryPhoneRule = rootView.findViewById(id);
      if (registryPhoneRule == null) {
        break missingId;
      }

      id = R.id.registry_phone_verifycode;
      CodeEditLayout registryPhoneVerifycode = rootView.findViewById(id);
      if (registryPhoneVerifycode == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_submit;
      Button zqPhoneLoginSubmit = rootView.findViewById(id);
      if (zqPhoneLoginSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrong root type is reported only after all eight
      // lookups pass.
      return new RegistryPhoneActivityBinding((LinearLayout) rootView, checkView,
          registryPasswordSwitch, registryPhoneNickname, registryPhonePassword, registryPhonePhone,
          registryPhoneRule, registryPhoneVerifycode, zqPhoneLoginSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
