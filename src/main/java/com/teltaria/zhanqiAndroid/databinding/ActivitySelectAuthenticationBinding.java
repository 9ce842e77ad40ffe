/*
 * Holds the activity_select_authentication view tree and four typed child references: two
 * ItemViews, an ImageView and a RelativeLayout. Control always flows from inflate into bind. bind
 * resolves the ids one after another, returns the binding only when every one resolves, and
 * otherwise throws with the name of the first missing id. getRoot hands back the same LinearLayout
 * that bind received.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivitySelectAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView authenticationEmail;

  @NonNull
  public final ItemView authenticationMobile;

  @NonNull
  public final ImageView checkPhoneBack;

  @NonNull
  public final RelativeLayout checkPhoneTop;

  /**
   * Stores only references that bind has already checked against null. Nothing is copied or
   * created here.
   */
  private ActivitySelectAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView authenticationEmail, @NonNull ItemView authenticationMobile,
      @NonNull ImageView checkPhoneBack, @NonNull RelativeLayout checkPhoneTop) {
    this.rootView = rootView;
    this.authenticationEmail = authenticationEmail;
    this.authenticationMobile = authenticationMobile;
    this.checkPhoneBack = checkPhoneBack;
    this.checkPhoneTop = checkPhoneTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout's top view. Attaching is
    // handled separately below, only on request.
    View root = inflater.inflate(R.layout.activity_select_authentication, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but it must be non-null whenever attachToParent is
      // true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the shared error code after it. Only the
    // return statement inside leaves with a result.
    missingId: {
      id = R.id.authentication_email;
      ItemView authenticationEmail = rootView.findViewById(id);
      if (authenticationEmail == null) {
        break missingId;
      }

      id = R.id.authentication_mobile;
      ItemView authenticationMobile = rootView.findViewById(id);
      if (authenticationMobile == null) {
        break missingId;
      }

      id = R.id.check_phone_back;
      ImageView checkPhoneBack = rootView.findViewById(id);
      if (checkPhoneBack == null) {
        break missingId;
      }

      id = R.id.check_phone_top;
      RelativeLayout checkPhoneTop = rootView.findViewById(id);
      if (checkPhoneTop == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root view is not a LinearLayout.
      return new ActivitySelectAuthenticationBinding((LinearLayout) rootView, authenticationEmail,
          authenticationMobile, checkPhoneBack, checkPhoneTop);
    }
    // getResourceName turns the last id tried into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
