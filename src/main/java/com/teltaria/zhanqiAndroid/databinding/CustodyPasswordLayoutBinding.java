/*
 * Binds the twelve views of the custody_password_layout layout, with a LinearLayout root, into
 * final fields. inflate builds the tree and hands its root to bind, which looks up each child by
 * id in alphabetical order of the id names and stops at the first one missing. Only when all
 * twelve are found does bind cast the root and call the private constructor, whose parameters
 * follow that same order.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the '<code>custody_password_layout.xml</code>' layout file.
 */
public final class CustodyPasswordLayoutBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView modifyPassword;

  @NonNull
  public final TextView passwordTextFour;

  @NonNull
  public final TextView passwordTextOne;

  @NonNull
  public final TextView passwordTextThree;

  @NonNull
  public final TextView passwordTextTwo;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final LinearLayout resetPasswordLayout;

  @NonNull
  public final TextView setPasswordTip;

  @NonNull
  public final ImageView surePasswordImg;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the lookup order in bind, for example passwordTextFour before
   * passwordTextOne, so swapping two adjacent TextView arguments would compile yet bind the wrong
   * views.
   */
  private CustodyPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetPassword, @NonNull EditText inputEdit,
      @NonNull TextView modifyPassword, @NonNull TextView passwordTextFour,
      @NonNull TextView passwordTextOne, @NonNull TextView passwordTextThree,
      @NonNull TextView passwordTextTwo, @NonNull TextView passwordTip,
      @NonNull LinearLayout resetPasswordLayout, @NonNull TextView setPasswordTip,
      @NonNull ImageView surePasswordImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.inputEdit = inputEdit;
    this.modifyPassword = modifyPassword;
    this.passwordTextFour = passwordTextFour;
    this.passwordTextOne = passwordTextOne;
    this.passwordTextThree = passwordTextThree;
    this.passwordTextTwo = passwordTextTwo;
    this.passwordTip = passwordTip;
    this.resetPasswordLayout = resetPasswordLayout;
    this.setPasswordTip = setPasswordTip;
    this.surePasswordImg = surePasswordImg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustodyPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustodyPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while leaving attachment
    // to the branch below.
    View root = inflater.inflate(R.layout.custody_password_layout, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustodyPasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.modify_password;
      TextView modifyPassword = rootView.findViewById(id);
      if (modifyPassword == null) {
        break missingId;
      }

      // The four passwordText lookups run as four, one, three, two; if passwordText_one and
      // passwordText_two are both absent, only passwordText_one is named.
      id = R.id.passwordText_four;
      TextView passwordTextFour = rootView.findViewById(id);
      if (passwordTextFour == null) {
        break missingId;
      }

      id = R.id.passwordText_one;
      TextView passwordTextOne = rootView.findViewById(id);
      if (passwordTextOne == null) {
        break missingId;
      }

      id = R.id.passwordText_three;
      TextView passwordTextThree = rootView.findViewById(id);
      if (passwordTextThree == null) {
        break missingId;
      }

      id = R.id.passwordText_two;
      TextView passwordTextTwo = rootView.findViewById(id);
      if (passwordTextTwo == null) {
        break missingId;
      }

      // password_tip follows every passwordText_ id; in character order 'T' comes before '_'.
      id = R.id.password_tip;
      TextView passwordTip = rootView.findViewById(id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.reset_password_layout;
      LinearLayout resetPasswordLayout = rootView.findViewById(id);
      if (resetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.set_password_tip;
      TextView setPasswordTip = rootView.findViewById(id);
      if (setPasswordTip == null) {
        break missingId;
      }

      id = R.id.sure_password_img;
      ImageView surePasswordImg = rootView.findViewById(id);
      if (surePasswordImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only now, so a non-LinearLayout root that holds all twelve ids throws
      // ClassCastException here instead of the missing-view error.
      return new CustodyPasswordLayoutBinding((LinearLayout) rootView, forgetPassword, inputEdit,
          modifyPassword, passwordTextFour, passwordTextOne, passwordTextThree, passwordTextTwo,
          passwordTip, resetPasswordLayout, setPasswordTip, surePasswordImg, title);
    }
    // Reached only by a break; id names the first lookup that returned null, for example one
    // ending in :id/reset_password_layout when that is the earliest absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
