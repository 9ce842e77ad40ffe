/*
 * Wraps the views of the dialog_recharge_pay layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads funnel into bind. bind looks up eighteen
 * child views by id, stops at the first absent one and throws. Otherwise it hands them all to the
 * private constructor, with the root cast to FrameLayout. Every field is final, so a binding
 * always refers to the views found in its single bind call.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogRechargePayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; the
   * cast in bind is what makes it a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWxpay;

  @NonNull
  public final RadioGroup rgPayWay;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvCancel;

  /**
   * A second cancel view, distinct from tvCancel; both ids must be present, or bind throws.
   */
  @NonNull
  public final TextView tvCancel1;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvExpireLabel;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvResult;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * by the time it is stored.
   */
  private DialogRechargePayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCharge,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llResult, @NonNull RadioButton rbAlipay,
      @NonNull RadioButton rbWxpay, @NonNull RadioGroup rgPayWay, @NonNull TextView tvAlbum,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountLabel, @NonNull TextView tvCancel,
      @NonNull TextView tvCancel1, @NonNull TextView tvExpire, @NonNull TextView tvExpireLabel,
      @NonNull TextView tvGoPay, @NonNull TextView tvMessage, @NonNull TextView tvNext,
      @NonNull TextView tvOk, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.llCharge = llCharge;
    this.llInfo = llInfo;
    this.llResult = llResult;
    this.rbAlipay = rbAlipay;
    this.rbWxpay = rbWxpay;
    this.rgPayWay = rgPayWay;
    this.tvAlbum = tvAlbum;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvCancel = tvCancel;
    this.tvCancel1 = tvCancel1;
    this.tvExpire = tvExpire;
    this.tvExpireLabel = tvExpireLabel;
    this.tvGoPay = tvGoPay;
    this.tvMessage = tvMessage;
    this.tvNext = tvNext;
    this.tvOk = tvOk;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while leaving attachment to the next step; with a null parent the root gets no
    // such params.
    View root = inflater.inflate(R.layout.dialog_recharge_pay, parent, false);
    // Passing true with a null parent throws NullPointerException here, so callers asking to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargePayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit: any break skips the constructor and falls
    // through to the throw below, with id still holding the id just looked up.
    missingId: {
      id = R.id.ll_charge;
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // of the layout.
      LinearLayout llCharge = rootView.findViewById(id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wxpay;
      RadioButton rbWxpay = rootView.findViewById(id);
      if (rbWxpay == null) {
        break missingId;
      }

      id = R.id.rg_pay_way;
      RadioGroup rgPayWay = rootView.findViewById(id);
      if (rgPayWay == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = rootView.findViewById(id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel1;
      TextView tvCancel1 = rootView.findViewById(id);
      if (tvCancel1 == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = rootView.findViewById(id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_expire_label;
      TextView tvExpireLabel = rootView.findViewById(id);
      if (tvExpireLabel == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = rootView.findViewById(id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the cast throws ClassCastException
      // if the root passed to bind is not a FrameLayout.
      return new DialogRechargePayBinding((FrameLayout) rootView, llCharge, llInfo, llResult,
          rbAlipay, rbWxpay, rgPayWay, tvAlbum, tvAmount, tvAmountLabel, tvCancel, tvCancel1,
          tvExpire, tvExpireLabel, tvGoPay, tvMessage, tvNext, tvOk, tvResult);
    }
    // Example: if ll_charge, ll_info and ll_result are found but rb_alipay is not, id equals
    // R.id.rb_alipay, and getResourceName returns its full package:id/rb_alipay style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
