/*
 * Binds the password-change screen's layout to typed fields. inflate builds the view tree from
 * activity_modify_new_password and passes its root to bind. bind looks up each required child by
 * id and wraps the title-bar subtree in HeadLayoutBinding. It either returns a binding with every
 * field set or throws. The private constructor sets each field once, so a binding keeps pointing
 * at the tree it was built from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityModifyNewPasswordBinding implements ViewBinding {
  /**
   * Reached only through getRoot; holds the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CodeEditLayout modifyLoginPasswordEdit;

  @NonNull
  public final TextView modifyPasswordCurAccount;

  @NonNull
  public final CodeEditLayout modifyVerifyPasswordEdit;

  /**
   * Holds a nested binding rather than a view, so the head layout's children are reached through
   * it.
   */
  @NonNull
  public final HeadLayoutBinding titleBar;

  private ActivityModifyNewPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSubmit, @NonNull CodeEditLayout modifyLoginPasswordEdit,
      @NonNull TextView modifyPasswordCurAccount, @NonNull CodeEditLayout modifyVerifyPasswordEdit,
      @NonNull HeadLayoutBinding titleBar) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.modifyLoginPasswordEdit = modifyLoginPasswordEdit;
    this.modifyPasswordCurAccount = modifyPasswordCurAccount;
    this.modifyVerifyPasswordEdit = modifyVerifyPasswordEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the layout's top view.
    // Inflating detached and adding by hand keeps root pointing at that top view for bind.
    View root = inflater.inflate(R.layout.activity_modify_new_password, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNewPasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks to the throw below; only reaching the end returns a binding.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.modify_login_password_edit;
      CodeEditLayout modifyLoginPasswordEdit = rootView.findViewById(id);
      if (modifyLoginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.modify_password_cur_account;
      TextView modifyPasswordCurAccount = rootView.findViewById(id);
      if (modifyPasswordCurAccount == null) {
        break missingId;
      }

      id = R.id.modify_verify_password_edit;
      CodeEditLayout modifyVerifyPasswordEdit = rootView.findViewById(id);
      if (modifyVerifyPasswordEdit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is passed to HeadLayoutBinding.bind, which builds the nested binding
      // from that subtree.
      HeadLayoutBinding binding_titleBar = HeadLayoutBinding.bind(titleBar);

      // bind needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after every lookup has passed.
      return new ActivityModifyNewPasswordBinding((RelativeLayout) rootView, btSubmit,
          modifyLoginPasswordEdit, modifyPasswordCurAccount, modifyVerifyPasswordEdit,
          binding_titleBar);
    }
    // If only modify_verify_password_edit is absent, id still holds that id at the break.
    // getResourceName turns it into package:id/modify_verify_password_edit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
