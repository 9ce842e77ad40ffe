/*
 * Binds R.layout.login_phone_activity, a LinearLayout root holding nine required views, among them
 * one CodeEditLayout and one SuperEditText. inflate creates the tree and hands it to bind. bind
 * resolves each id in turn, stops at the first absent one and throws a NullPointerException with
 * its resource name. After construction every public field refers to a view inside getRoot's tree,
 * and none is null.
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

public final class LoginPhoneActivityBinding implements ViewBinding {
  /**
   * Must be a LinearLayout at runtime, because bind casts rootView to that type when constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ToggleButton loginPasswordSwitch;

  @NonNull
  public final TextView registryPhoneRule;

  @NonNull
  public final CodeEditLayout zqPhoneLoginAccount;

  @NonNull
  public final ImageView zqPhoneLoginBack;

  @NonNull
  public final SuperEditText zqPhoneLoginPassword;

  @NonNull
  public final TextView zqPhoneLoginRegister;

  @NonNull
  public final TextView zqPhoneLoginRetrieve;

  @NonNull
  public final Button zqPhoneLoginSubmit;

  private LoginPhoneActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkView,
      @NonNull ToggleButton loginPasswordSwitch, @NonNull TextView registryPhoneRule,
      @NonNull CodeEditLayout zqPhoneLoginAccount, @NonNull ImageView zqPhoneLoginBack,
      @NonNull SuperEditText zqPhoneLoginPassword, @NonNull TextView zqPhoneLoginRegister,
      @NonNull TextView zqPhoneLoginRetrieve, @NonNull Button zqPhoneLoginSubmit) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.loginPasswordSwitch = loginPasswordSwitch;
    this.registryPhoneRule = registryPhoneRule;
    this.zqPhoneLoginAccount = zqPhoneLoginAccount;
    this.zqPhoneLoginBack = zqPhoneLoginBack;
    this.zqPhoneLoginPassword = zqPhoneLoginPassword;
    this.zqPhoneLoginRegister = zqPhoneLoginRegister;
    this.zqPhoneLoginRetrieve = zqPhoneLoginRetrieve;
    this.zqPhoneLoginSubmit = zqPhoneLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root of the bound tree, ready to be set as content or added to a container; every child
    // field lives beneath it.
    return rootView;
  }

  @NonNull
  public static LoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, which leaves the caller to place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.login_phone_activity, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating; a true flag with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks out of this block, so control reaches the resource-name lookup
    // below only with id set to the missing view.
    missingId: {
      // check_view and registry_phone_rule are also looked up by other bindings. Each lookup is
      // scoped to rootView, so the matching view in this tree is the one found.
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.login_password_switch;
      ToggleButton loginPasswordSwitch = rootView.findViewById(id);
      if (loginPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.registry_phone_rule;
      TextView registryPhoneRule = rootView.findViewById(id);
      if (registryPhoneRule == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_account;
      // The cast requires the view under zq_phone_login_account to be a CodeEditLayout or a
      // subclass of it; any other type throws ClassCastException here.
      CodeEditLayout zqPhoneLoginAccount = rootView.findViewById(id);
      if (zqPhoneLoginAccount == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_back;
      ImageView zqPhoneLoginBack = rootView.findViewById(id);
      if (zqPhoneLoginBack == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_password;
      // The same rule applies here with SuperEditText.
      SuperEditText zqPhoneLoginPassword = rootView.findViewById(id);
      if (zqPhoneLoginPassword == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_register;
      TextView zqPhoneLoginRegister = rootView.findViewById(id);
      if (zqPhoneLoginRegister == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_retrieve;
      TextView zqPhoneLoginRetrieve = rootView.findViewById(id);
      if (zqPhoneLoginRetrieve == null) {
        break missingId;
      }

      id = R.id.zq_phone_login_submit;
      Button zqPhoneLoginSubmit = rootView.findViewById(id);
      if (zqPhoneLoginSubmit == null) {
        break missingId;
      }

      // The raw View is cast to LinearLayout only now, after every child was found.
      return new LoginPhoneActivityBinding((LinearLayout) rootView, checkView, loginPasswordSwitch,
          registryPhoneRule, zqPhoneLoginAccount, zqPhoneLoginBack, zqPhoneLoginPassword,
          zqPhoneLoginRegister, zqPhoneLoginRetrieve, zqPhoneLoginSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
