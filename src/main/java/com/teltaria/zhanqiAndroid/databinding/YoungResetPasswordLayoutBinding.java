/*
 * Gives typed access to the views of the young_reset_password_layout resource. inflate builds the
 * view tree from that layout and passes it to bind, and bind can also be called on a tree that
 * already exists. bind looks up eight child views by id in a fixed order and throws on the first
 * one that is absent, so a returned object never has a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class YoungResetPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTip;

  @NonNull
  public final TextView addressTip;

  @NonNull
  public final LinearLayout notResetLayout;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final CodeEditLayout retrieveVerifyCode;

  @NonNull
  public final TextView retrieveVerifyTypeAddress;

  @NonNull
  public final ImageView submitImg;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private YoungResetPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTip, @NonNull TextView addressTip,
      @NonNull LinearLayout notResetLayout, @NonNull LinearLayout resetLayout,
      @NonNull CodeEditLayout retrieveVerifyCode, @NonNull TextView retrieveVerifyTypeAddress,
      @NonNull ImageView submitImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountTip = accountTip;
    this.addressTip = addressTip;
    this.notResetLayout = notResetLayout;
    this.resetLayout = resetLayout;
    this.retrieveVerifyCode = retrieveVerifyCode;
    this.retrieveVerifyTypeAddress = retrieveVerifyTypeAddress;
    this.submitImg = submitImg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoungResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the XML root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoungResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match its type;
    // attaching happens below instead. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.young_reset_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoungResetPasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw; if account_tip is found but address_tip is not, id still holds address_tip's id.
    missingId: {
      id = R.id.account_tip;
      TextView accountTip = rootView.findViewById(id);
      if (accountTip == null) {
        break missingId;
      }

      id = R.id.address_tip;
      TextView addressTip = rootView.findViewById(id);
      if (addressTip == null) {
        break missingId;
      }

      id = R.id.not_reset_layout;
      LinearLayout notResetLayout = rootView.findViewById(id);
      if (notResetLayout == null) {
        break missingId;
      }

      id = R.id.reset_layout;
      LinearLayout resetLayout = rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.retrieve_verify_code;
      CodeEditLayout retrieveVerifyCode = rootView.findViewById(id);
      if (retrieveVerifyCode == null) {
        break missingId;
      }

      id = R.id.retrieve_verify_type_address;
      TextView retrieveVerifyTypeAddress = rootView.findViewById(id);
      if (retrieveVerifyTypeAddress == null) {
        break missingId;
      }

      id = R.id.submit_img;
      ImageView submitImg = rootView.findViewById(id);
      if (submitImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree's root is not a LinearLayout.
      return new YoungResetPasswordLayoutBinding((LinearLayout) rootView, accountTip, addressTip,
          notResetLayout, resetLayout, retrieveVerifyCode, retrieveVerifyTypeAddress, submitImg,
          title);
    }
    // getResourceName yields the full package:type/entry name, so the message pins down the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
