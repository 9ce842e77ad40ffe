/*
 * Wraps R.layout.login_sms_account_setting_activity: a LinearLayout root and eight required views,
 * among them a FrescoImage, two CodeEditLayout instances and a nested LinearLayout. The inflate
 * overloads build the tree and send it through bind. bind resolves the ids one at a time and
 * either returns a fully populated binding or throws a NullPointerException carrying the first
 * missing id's resource name.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class LoginSmsAccountSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView registryPhoneRule;

  @NonNull
  public final FrescoImage zqAccountSettingAvatar;

  @NonNull
  public final ImageView zqAccountSettingBack;

  @NonNull
  public final CodeEditLayout zqAccountSettingNickname;

  @NonNull
  public final CodeEditLayout zqAccountSettingPassword;

  /**
   * A LinearLayout child of the root, separate from rootView. The view found under its id must be
   * a LinearLayout or the cast fails.
   */
  @NonNull
  public final LinearLayout zqAccountSettingRule;

  @NonNull
  public final Button zqAccountSettingSubmit;

  /**
   * Callable only from bind, so no argument is ever null.
   */
  private LoginSmsAccountSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkView, @NonNull TextView registryPhoneRule,
      @NonNull FrescoImage zqAccountSettingAvatar, @NonNull ImageView zqAccountSettingBack,
      @NonNull CodeEditLayout zqAccountSettingNickname,
      @NonNull CodeEditLayout zqAccountSettingPassword, @NonNull LinearLayout zqAccountSettingRule,
      @NonNull Button zqAccountSettingSubmit) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.registryPhoneRule = registryPhoneRule;
    this.zqAccountSettingAvatar = zqAccountSettingAvatar;
    this.zqAccountSettingBack = zqAccountSettingBack;
    this.zqAccountSettingNickname = zqAccountSettingNickname;
    this.zqAccountSettingPassword = zqAccountSettingPassword;
    this.zqAccountSettingRule = zqAccountSettingRule;
    this.zqAccountSettingSubmit = zqAccountSettingSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsAccountSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSmsAccountSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached whatever attachToParent says, so the returned root is always the
    // layout's own LinearLayout and bind can cast it.
    View root = inflater.inflate(R.layout.login_sms_account_setting_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSmsAccountSettingActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks here and skips construction; id then holds the id of that lookup.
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

      id = R.id.zq_account_setting_avatar;
      // The view under this id must be a FrescoImage or a subclass of it for the implicit cast to
      // succeed.
      FrescoImage zqAccountSettingAvatar = rootView.findViewById(id);
      if (zqAccountSettingAvatar == null) {
        break missingId;
      }

      id = R.id.zq_account_setting_back;
      ImageView zqAccountSettingBack = rootView.findViewById(id);
      if (zqAccountSettingBack == null) {
        break missingId;
      }

      id = R.id.zq_account_setting_nickname;
      // Each CodeEditLayout lookup checks its own id. If nickname and password were both absent,
      // only zq_account_setting_nickname would be reported, because it is checked first.
      CodeEditLayout zqAccountSettingNickname = rootView.findViewById(id);
      if (zqAccountSettingNickname == null) {
        break missingId;
      }

      id = R.id.zq_account_setting_password;
      CodeEditLayout zqAccountSettingPassword = rootView.findViewById(id);
      if (zqAccountSettingPassword == null) {
        break missingId;
      }

      id = R.id.zq_account_setting_rule;
      // findViewById returns the first match in the tree, so if this id were repeated in the
      // layout, the first LinearLayout carrying it is the one bound.
      LinearLayout zqAccountSettingRule = rootView.findViewById(id);
      if (zqAccountSettingRule == null) {
        break missingId;
      }

      id = R.id.zq_account_setting_submit;
      Button zqAccountSettingSubmit = rootView.findViewById(id);
      if (zqAccountSettingSubmit == null) {
        break missingId;
      }

      return new LoginSmsAccountSettingActivityBinding((LinearLayout) rootView, checkView,
          registryPhoneRule, zqAccountSettingAvatar, zqAccountSettingBack, zqAccountSettingNickname,
          zqAccountSettingPassword, zqAccountSettingRule, zqAccountSettingSubmit);
    }
    // Reached only by a break; it turns the failing integer id into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
