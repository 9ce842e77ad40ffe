/*
 * Gives typed, non-null access to the nine child views of R.layout.login_dialog_layout under a
 * FrameLayout root. Both inflate overloads inflate that layout and pass the result to bind, which
 * can also be called on a tree inflated elsewhere. bind looks up each child by id and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first absent id, so a broken layout fails when bound rather than at first use.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LoginDialogLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the root to FrameLayout, so a root of
   * any other type throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton loginDialogCloseBtn;

  @NonNull
  public final Button loginDialogLoginBtn;

  @NonNull
  public final TextView loginDialogMoreLogin;

  @NonNull
  public final ImageView loginDialogQqBtn;

  @NonNull
  public final Button loginDialogRegistryBtn;

  @NonNull
  public final ImageView loginDialogSinaBtn;

  @NonNull
  public final ImageView loginDialogSmsBtn;

  @NonNull
  public final TextView loginDialogTitle;

  @NonNull
  public final ImageView loginDialogWechatBtn;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private LoginDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton loginDialogCloseBtn, @NonNull Button loginDialogLoginBtn,
      @NonNull TextView loginDialogMoreLogin, @NonNull ImageView loginDialogQqBtn,
      @NonNull Button loginDialogRegistryBtn, @NonNull ImageView loginDialogSinaBtn,
      @NonNull ImageView loginDialogSmsBtn, @NonNull TextView loginDialogTitle,
      @NonNull ImageView loginDialogWechatBtn) {
    this.rootView = rootView;
    this.loginDialogCloseBtn = loginDialogCloseBtn;
    this.loginDialogLoginBtn = loginDialogLoginBtn;
    this.loginDialogMoreLogin = loginDialogMoreLogin;
    this.loginDialogQqBtn = loginDialogQqBtn;
    this.loginDialogRegistryBtn = loginDialogRegistryBtn;
    this.loginDialogSinaBtn = loginDialogSinaBtn;
    this.loginDialogSmsBtn = loginDialogSmsBtn;
    this.loginDialogTitle = loginDialogTitle;
    this.loginDialogWechatBtn = loginDialogWechatBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view stays detached, and with no parent the
    // inflater ignores the root's layout_ attributes when building its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent; a non-null parent still supplies the layout params type.
    View root = inflater.inflate(R.layout.login_dialog_layout, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break below skips the return and falls to the throw, with id still set to the lookup
    // that failed.
    missingId: {
      // The order matters only for reporting: if the close button and the title were both absent,
      // the message would name login_dialog_close_btn.
      id = R.id.login_dialog_close_btn;
      // The search covers rootView and its descendants, and the assignment casts the result. A
      // different widget type under this id therefore throws ClassCastException instead of
      // breaking out.
      ImageButton loginDialogCloseBtn = rootView.findViewById(id);
      if (loginDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_login_btn;
      Button loginDialogLoginBtn = rootView.findViewById(id);
      if (loginDialogLoginBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_more_login;
      TextView loginDialogMoreLogin = rootView.findViewById(id);
      if (loginDialogMoreLogin == null) {
        break missingId;
      }

      id = R.id.login_dialog_qq_btn;
      ImageView loginDialogQqBtn = rootView.findViewById(id);
      if (loginDialogQqBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_registry_btn;
      Button loginDialogRegistryBtn = rootView.findViewById(id);
      if (loginDialogRegistryBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_sina_btn;
      ImageView loginDialogSinaBtn = rootView.findViewById(id);
      if (loginDialogSinaBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_sms_btn;
      ImageView loginDialogSmsBtn = rootView.findViewById(id);
      if (loginDialogSmsBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_title;
      TextView loginDialogTitle = rootView.findViewById(id);
      if (loginDialogTitle == null) {
        break missingId;
      }

      id = R.id.login_dialog_wechat_btn;
      ImageView loginDialogWechatBtn = rootView.findViewById(id);
      if (loginDialogWechatBtn == null) {
        break missingId;
      }

      return new LoginDialogLayoutBinding((FrameLayout) rootView, loginDialogCloseBtn,
          loginDialogLoginBtn, loginDialogMoreLogin, loginDialogQqBtn, loginDialogRegistryBtn,
          loginDialogSinaBtn, loginDialogSmsBtn, loginDialogTitle, loginDialogWechatBtn);
    }
    // getResourceName gives the package:type/entry form, which is easier to match against the
    // layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
