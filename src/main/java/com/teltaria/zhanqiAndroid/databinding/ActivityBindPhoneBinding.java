/*
 * Holds the phone-binding screen's back image, code and mobile CodeEditLayout views, a TextView, a
 * top RelativeLayout and a verify button. inflate builds the tree and hands its root to bind,
 * which checks the six ids in order and either returns a holder with final fields or throws for
 * the first id not found, leaving later ids unchecked.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bindPhoneBack;

  /**
   * Same type as bindPhoneMobileEditLayout; the two are matched only by id, so a mix-up of
   * bind_phone_code_edit_layout and bind_phone_mobile_edit_layout in the layout would not be
   * caught here.
   */
  @NonNull
  public final CodeEditLayout bindPhoneCodeEditLayout;

  @NonNull
  public final TextView bindPhoneHit;

  @NonNull
  public final CodeEditLayout bindPhoneMobileEditLayout;

  @NonNull
  public final RelativeLayout bindPhoneTop;

  @NonNull
  public final Button bindPhoneVerify;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bindPhoneBack, @NonNull CodeEditLayout bindPhoneCodeEditLayout,
      @NonNull TextView bindPhoneHit, @NonNull CodeEditLayout bindPhoneMobileEditLayout,
      @NonNull RelativeLayout bindPhoneTop, @NonNull Button bindPhoneVerify) {
    this.rootView = rootView;
    this.bindPhoneBack = bindPhoneBack;
    this.bindPhoneCodeEditLayout = bindPhoneCodeEditLayout;
    this.bindPhoneHit = bindPhoneHit;
    this.bindPhoneMobileEditLayout = bindPhoneMobileEditLayout;
    this.bindPhoneTop = bindPhoneTop;
    this.bindPhoneVerify = bindPhoneVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached with no parent; the caller adds it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout's own root for bind's cast, while parent still
    // shapes its layout params; attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bind_phone_back;
      ImageView bindPhoneBack = rootView.findViewById(id);
      if (bindPhoneBack == null) {
        break missingId;
      }

      id = R.id.bind_phone_code_edit_layout;
      CodeEditLayout bindPhoneCodeEditLayout = rootView.findViewById(id);
      if (bindPhoneCodeEditLayout == null) {
        break missingId;
      }

      id = R.id.bind_phone_hit;
      TextView bindPhoneHit = rootView.findViewById(id);
      if (bindPhoneHit == null) {
        break missingId;
      }

      id = R.id.bind_phone_mobile_edit_layout;
      CodeEditLayout bindPhoneMobileEditLayout = rootView.findViewById(id);
      if (bindPhoneMobileEditLayout == null) {
        break missingId;
      }

      id = R.id.bind_phone_top;
      RelativeLayout bindPhoneTop = rootView.findViewById(id);
      if (bindPhoneTop == null) {
        break missingId;
      }

      id = R.id.bind_phone_verify;
      Button bindPhoneVerify = rootView.findViewById(id);
      if (bindPhoneVerify == null) {
        break missingId;
      }

      // All six views were found; the cast requires the layout's root element to be a
      // LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, bindPhoneBack,
          bindPhoneCodeEditLayout, bindPhoneHit, bindPhoneMobileEditLayout, bindPhoneTop,
          bindPhoneVerify);
    }
    // Example: if bind_phone_back is missing, id is R.id.bind_phone_back and none of the other
    // five lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
