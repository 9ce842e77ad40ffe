/*
 * Wraps login_activity, a LinearLayout-rooted tree, in an object holding sixteen required child
 * views. These are six ImageViews, five TextViews, and one each of EditText, SuperEditText,
 * ToggleButton, Button and LinearLayout. inflate builds the tree and passes it to bind, or callers
 * pass an existing root to bind directly. bind resolves the sixteen IDs one after another inside a
 * labeled block. The first absent ID breaks out and is reported; otherwise all sixteen views go to
 * the private constructor in field order.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. Every other field's view lies within this root's
   * subtree, since that subtree is all findViewById searches.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final ImageView loginExit;

  /**
   * Typed SuperEditText, so the view under login_password must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final SuperEditText loginPassword;

  @NonNull
  public final ToggleButton loginPasswordSwitch;

  @NonNull
  public final TextView loginPhone;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final TextView loginRetrieve;

  @NonNull
  public final ImageView loginSina;

  @NonNull
  public final ImageView loginSms;

  @NonNull
  public final Button loginSubmit;

  @NonNull
  public final LinearLayout loginThird;

  @NonNull
  public final ImageView loginWeixin;

  @NonNull
  public final TextView registryPhoneRule;

  @NonNull
  public final TextView zqLoginTitle;

  /**
   * Parameters follow the field order exactly, and bind passes them by position. Several share a
   * type (six ImageViews, five TextViews), so swapping two arguments would still compile but would
   * bind the wrong views.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkView,
      @NonNull EditText loginAccount, @NonNull ImageView loginExit,
      @NonNull SuperEditText loginPassword, @NonNull ToggleButton loginPasswordSwitch,
      @NonNull TextView loginPhone, @NonNull ImageView loginQq, @NonNull TextView loginRegister,
      @NonNull TextView loginRetrieve, @NonNull ImageView loginSina, @NonNull ImageView loginSms,
      @NonNull Button loginSubmit, @NonNull LinearLayout loginThird,
      @NonNull ImageView loginWeixin, @NonNull TextView registryPhoneRule,
      @NonNull TextView zqLoginTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.loginAccount = loginAccount;
    this.loginExit = loginExit;
    this.loginPassword = loginPassword;
    this.loginPasswordSwitch = loginPasswordSwitch;
    this.loginPhone = loginPhone;
    this.loginQq = loginQq;
    this.loginRegister = loginRegister;
    this.loginRetrieve = loginRetrieve;
    this.loginSina = loginSina;
    this.loginSms = loginSms;
    this.loginSubmit = loginSubmit;
    this.loginThird = loginThird;
    this.loginWeixin = loginWeixin;
    this.registryPhoneRule = registryPhoneRule;
    this.zqLoginTitle = zqLoginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the LinearLayout root rather than parent, while a
    // non-null parent still provides layout params. addView attaches the root only if
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen checks run in field order, and id always holds the most recent ID tried, so the
    // thrown message names the first missing view. For example, a layout without login_sms or
    // login_weixin stops at login_sms, the eleventh lookup, after ten that succeed.
    missingId: {
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.login_account;
      EditText loginAccount = rootView.findViewById(id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_exit;
      ImageView loginExit = rootView.findViewById(id);
      if (loginExit == null) {
        break missingId;
      }

      id = R.id.login_password;
      SuperEditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_switch;
      ToggleButton loginPasswordSwitch = rootView.findViewById(id);
      if (loginPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.login_phone;
      TextView loginPhone = rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_qq;
      ImageView loginQq = rootView.findViewById(id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = rootView.findViewById(id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_retrieve;
      TextView loginRetrieve = rootView.findViewById(id);
      if (loginRetrieve == null) {
        break missingId;
      }

      id = R.id.login_sina;
      ImageView loginSina = rootView.findViewById(id);
      if (loginSina == null) {
        break missingId;
      }

      id = R.id.login_sms;
      ImageView loginSms = rootView.findViewById(id);
      if (loginSms == null) {
        break missingId;
      }

      id = R.id.login_submit;
      Button loginSubmit = rootView.findViewById(id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_third;
      LinearLayout loginThird = rootView.findViewById(id);
      if (loginThird == null) {
        break missingId;
      }

      id = R.id.login_weixin;
      ImageView loginWeixin = rootView.findViewById(id);
      if (loginWeixin == null) {
        break missingId;
      }

      id = R.id.registry_phone_rule;
      TextView registryPhoneRule = rootView.findViewById(id);
      if (registryPhoneRule == null) {
        break missingId;
      }

      id = R.id.zq_login_title;
      TextView zqLoginTitle = rootView.findViewById(id);
      if (zqLoginTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast to LinearLayout throws
      // ClassCastException if the root is some other type.
      return new LoginActivityBinding((LinearLayout) rootView, checkView, loginAccount, loginExit,
          loginPassword, loginPasswordSwitch, loginPhone, loginQq, loginRegister, loginRetrieve,
          loginSina, loginSms, loginSubmit, loginThird, loginWeixin, registryPhoneRule,
          zqLoginTitle);
    }
    // The exception is a NullPointerException carrying the resource name, such as "Missing
    // required view with ID: " followed by package:id/login_sms. getResourceName itself throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
