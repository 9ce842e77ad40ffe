/*
 * Wraps forbidden_dialog_layout so callers get typed fields for nine child views under a
 * RelativeLayout root: one EditText, one LinearLayout and seven TextViews. inflate creates the
 * tree, and bind resolves each id in turn, so a binding exists only when every view is present.
 * The first absent id ends the search and is named in the thrown exception.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ForbiddenDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText inputEdit;

  /**
   * Fields, constructor parameters and bind lookups all follow alphabetical order of field name,
   * which is why passwordTextFour comes before passwordTextOne.
   */
  @NonNull
  public final TextView passwordTextFour;

  @NonNull
  public final LinearLayout passwordTextLayout;

  @NonNull
  public final TextView passwordTextOne;

  @NonNull
  public final TextView passwordTextThree;

  @NonNull
  public final TextView passwordTextTwo;

  @NonNull
  public final TextView zqAlertDialogText;

  @NonNull
  public final TextView zqAlertTitle;

  /**
   * Arguments are positional and seven of them are TextViews, so swapping two in the call from
   * bind would still compile but attach each field to the wrong view.
   */
  private ForbiddenDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forgetPassword, @NonNull EditText inputEdit,
      @NonNull TextView passwordTextFour, @NonNull LinearLayout passwordTextLayout,
      @NonNull TextView passwordTextOne, @NonNull TextView passwordTextThree,
      @NonNull TextView passwordTextTwo, @NonNull TextView zqAlertDialogText,
      @NonNull TextView zqAlertTitle) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.inputEdit = inputEdit;
    this.passwordTextFour = passwordTextFour;
    this.passwordTextLayout = passwordTextLayout;
    this.passwordTextOne = passwordTextOne;
    this.passwordTextThree = passwordTextThree;
    this.passwordTextTwo = passwordTextTwo;
    this.zqAlertDialogText = zqAlertDialogText;
    this.zqAlertTitle = zqAlertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbiddenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbiddenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for bind; the manual addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.forbidden_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbiddenDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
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

      id = R.id.passwordText_four;
      TextView passwordTextFour = rootView.findViewById(id);
      if (passwordTextFour == null) {
        break missingId;
      }

      id = R.id.password_text_layout;
      LinearLayout passwordTextLayout = rootView.findViewById(id);
      if (passwordTextLayout == null) {
        break missingId;
      }

      // Lookups run in field order; for example, if passwordText_one is missing, the four lookups
      // before it have succeeded, the block breaks with id set to it, and the three ids after it
      // are never searched.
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

      id = R.id.zq_alert_dialog_text;
      TextView zqAlertDialogText = rootView.findViewById(id);
      if (zqAlertDialogText == null) {
        break missingId;
      }

      id = R.id.zq_alert_title;
      TextView zqAlertTitle = rootView.findViewById(id);
      if (zqAlertTitle == null) {
        break missingId;
      }

      return new ForbiddenDialogLayoutBinding((RelativeLayout) rootView, forgetPassword, inputEdit,
          passwordTextFour, passwordTextLayout, passwordTextOne, passwordTextThree, passwordTextTwo,
          zqAlertDialogText, zqAlertTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // RelativeLayout cast above runs only after all nine lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
