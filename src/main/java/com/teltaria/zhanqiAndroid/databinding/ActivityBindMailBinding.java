/*
 * Collects the mail-binding screen's back image, two CodeEditLayout views, a TextView, a top
 * RelativeLayout and a verify button. Calls go inflate then bind; bind searches the six ids in
 * field order and stops at the first one not found, so one exception reports one missing view even
 * when several are absent. References never change after construction, since the fields are final
 * and only the private constructor assigns them.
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

public final class ActivityBindMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bindMailBack;

  /**
   * One of two CodeEditLayout views told apart only by id, bind_mail_code_edit_layout here and
   * bind_mail_edit_layout below, so swapping those ids in the layout would swap the fields with no
   * error.
   */
  @NonNull
  public final CodeEditLayout bindMailCodeEditLayout;

  @NonNull
  public final CodeEditLayout bindMailEditLayout;

  @NonNull
  public final TextView bindMailHit;

  @NonNull
  public final RelativeLayout bindMailTop;

  @NonNull
  public final Button bindMailVerify;

  private ActivityBindMailBinding(@NonNull LinearLayout rootView, @NonNull ImageView bindMailBack,
      @NonNull CodeEditLayout bindMailCodeEditLayout,
      @NonNull CodeEditLayout bindMailEditLayout, @NonNull TextView bindMailHit,
      @NonNull RelativeLayout bindMailTop, @NonNull Button bindMailVerify) {
    this.rootView = rootView;
    this.bindMailBack = bindMailBack;
    this.bindMailCodeEditLayout = bindMailCodeEditLayout;
    this.bindMailEditLayout = bindMailEditLayout;
    this.bindMailHit = bindMailHit;
    this.bindMailTop = bindMailTop;
    this.bindMailVerify = bindMailVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps root as the layout root that bind casts;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_bind_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bind_mail_back;
      ImageView bindMailBack = rootView.findViewById(id);
      if (bindMailBack == null) {
        break missingId;
      }

      id = R.id.bind_mail_code_edit_layout;
      CodeEditLayout bindMailCodeEditLayout = rootView.findViewById(id);
      if (bindMailCodeEditLayout == null) {
        break missingId;
      }

      id = R.id.bind_mail_edit_layout;
      CodeEditLayout bindMailEditLayout = rootView.findViewById(id);
      if (bindMailEditLayout == null) {
        break missingId;
      }

      id = R.id.bind_mail_hit;
      TextView bindMailHit = rootView.findViewById(id);
      if (bindMailHit == null) {
        break missingId;
      }

      id = R.id.bind_mail_top;
      RelativeLayout bindMailTop = rootView.findViewById(id);
      if (bindMailTop == null) {
        break missingId;
      }

      id = R.id.bind_mail_verify;
      Button bindMailVerify = rootView.findViewById(id);
      if (bindMailVerify == null) {
        break missingId;
      }

      // Reaching here means all six lookups succeeded; the root cast assumes a LinearLayout.
      return new ActivityBindMailBinding((LinearLayout) rootView, bindMailBack,
          bindMailCodeEditLayout, bindMailEditLayout, bindMailHit, bindMailTop,
          bindMailVerify);
    }
    // Example: if the back image, both edit layouts and bind_mail_hit exist but bind_mail_top is
    // missing, id still holds R.id.bind_mail_top and bind_mail_verify is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
