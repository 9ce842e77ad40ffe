/*
 * Gives typed access to the five views of the activity_check_full_phone layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called on a tree that is already inflated. bind looks up each child by id and builds the
 * binding only once every lookup has found a view, so the public fields are final and set once.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCheckFullPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkPhoneBack;

  @NonNull
  public final Button checkPhoneBtn;

  @NonNull
  public final TextView checkPhonePhonenum;

  @NonNull
  public final CodeEditLayout checkPhonePhonenumEditLayout;

  @NonNull
  public final RelativeLayout checkPhoneTop;

  /**
   * Private, so bind is the only way in, and bind passes only views that have already passed its
   * null checks.
   */
  private ActivityCheckFullPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkPhoneBack, @NonNull Button checkPhoneBtn,
      @NonNull TextView checkPhonePhonenum, @NonNull CodeEditLayout checkPhonePhonenumEditLayout,
      @NonNull RelativeLayout checkPhoneTop) {
    this.rootView = rootView;
    this.checkPhoneBack = checkPhoneBack;
    this.checkPhoneBtn = checkPhoneBtn;
    this.checkPhonePhonenum = checkPhonePhonenum;
    this.checkPhonePhonenumEditLayout = checkPhonePhonenumEditLayout;
    this.checkPhoneTop = checkPhoneTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckFullPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckFullPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. Attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_full_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckFullPhoneBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, which skips the
    // constructor.
    missingId: {
      id = R.id.check_phone_back;
      ImageView checkPhoneBack = rootView.findViewById(id);
      if (checkPhoneBack == null) {
        break missingId;
      }

      id = R.id.check_phone_btn;
      Button checkPhoneBtn = rootView.findViewById(id);
      if (checkPhoneBtn == null) {
        break missingId;
      }

      id = R.id.check_phone_phonenum;
      TextView checkPhonePhonenum = rootView.findViewById(id);
      if (checkPhonePhonenum == null) {
        break missingId;
      }

      id = R.id.check_phone_phonenum_edit_layout;
      CodeEditLayout checkPhonePhonenumEditLayout = rootView.findViewById(id);
      if (checkPhonePhonenumEditLayout == null) {
        break missingId;
      }

      id = R.id.check_phone_top;
      RelativeLayout checkPhoneTop = rootView.findViewById(id);
      if (checkPhoneTop == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a LinearLayout throws
      // ClassCastException.
      return new ActivityCheckFullPhoneBinding((LinearLayout) rootView, checkPhoneBack,
          checkPhoneBtn, checkPhonePhonenum, checkPhonePhonenumEditLayout, checkPhoneTop);
    }
    // Example: with check_phone_btn absent, id is R.id.check_phone_btn and the message ends in
    // that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
