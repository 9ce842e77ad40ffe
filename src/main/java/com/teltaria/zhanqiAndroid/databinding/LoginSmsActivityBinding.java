/*
 * Binds R.layout.login_sms_activity, a LinearLayout root with six required views, two of them
 * CodeEditLayout. Inflation and binding follow one path: inflate produces the tree, then bind
 * resolves the six ids in a fixed order. bind either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class LoginSmsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView registryPhoneRule;

  @NonNull
  public final CodeEditLayout zqSmsLoginAccount;

  @NonNull
  public final ImageView zqSmsLoginBack;

  @NonNull
  public final CodeEditLayout zqSmsLoginCode;

  @NonNull
  public final Button zqSmsLoginSubmit;

  /**
   * Private; the six children arrive already checked, so the fields are never null.
   */
  private LoginSmsActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkView,
      @NonNull TextView registryPhoneRule, @NonNull CodeEditLayout zqSmsLoginAccount,
      @NonNull ImageView zqSmsLoginBack, @NonNull CodeEditLayout zqSmsLoginCode,
      @NonNull Button zqSmsLoginSubmit) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.registryPhoneRule = registryPhoneRule;
    this.zqSmsLoginAccount = zqSmsLoginAccount;
    this.zqSmsLoginBack = zqSmsLoginBack;
    this.zqSmsLoginCode = zqSmsLoginCode;
    this.zqSmsLoginSubmit = zqSmsLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSmsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.login_sms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSmsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block is the only way to reach the throw below.
    missingId: {
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.registry_phone_rule;
      TextView registryPhoneRule = rootView.findViewById(id);
      if (registryPhoneRule == null) {
        break missingId;
      }

      // The account and code views are both CodeEditLayout, and each id is checked separately. A
      // missing code view is therefore reported as zq_sms_login_code even when the account view is
      // present.
      id = R.id.zq_sms_login_account;
      CodeEditLayout zqSmsLoginAccount = rootView.findViewById(id);
      if (zqSmsLoginAccount == null) {
        break missingId;
      }

      id = R.id.zq_sms_login_back;
      ImageView zqSmsLoginBack = rootView.findViewById(id);
      if (zqSmsLoginBack == null) {
        break missingId;
      }

      id = R.id.zq_sms_login_code;
      CodeEditLayout zqSmsLoginCode = rootView.findViewById(id);
      if (zqSmsLoginCode == null) {
        break missingId;
      }

      id = R.id.zq_sms_login_submit;
      Button zqSmsLoginSubmit = rootView.findViewById(id);
      if (zqSmsLoginSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when all
      // six children were found.
      return new LoginSmsActivityBinding((LinearLayout) rootView, checkView, registryPhoneRule,
          zqSmsLoginAccount, zqSmsLoginBack, zqSmsLoginCode, zqSmsLoginSubmit);
    }
    // Resolves the last id tried; given the checks above, that is always the id whose view was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
