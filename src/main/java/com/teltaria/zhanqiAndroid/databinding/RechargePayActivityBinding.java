/*
 * Binds the recharge_pay_activity layout, whose root is a LinearLayout, to seventeen typed child
 * fields. The flow is the same as the other bindings here: inflate builds the view tree, bind
 * looks up each id in a fixed sequence, and the private constructor runs only once all seventeen
 * views are found. Three CustomDrawableRadioButton fields and the RadioGroup are bound as separate
 * fields. This class neither groups them nor reads their checked state, so any payment-choice
 * logic lives with the caller.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableRadioButton;
import com.teltaria.zhanqiAndroid.R;

public final class RechargePayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each radio button is exposed on its own, beside rgPaymentMethod; the binding does not check
   * that these buttons sit inside that group, only that each id is found somewhere under the root.
   */
  @NonNull
  public final CustomDrawableRadioButton crbAlipay;

  @NonNull
  public final CustomDrawableRadioButton crbUnionPay;

  @NonNull
  public final CustomDrawableRadioButton crbWxpay;

  /**
   * Bound whether or not the screen uses it; bind requires the view to exist in the layout even if
   * callers hide it.
   */
  @NonNull
  public final LinearLayout llRechargePayForGuard;

  @NonNull
  public final TextView rechargePayAccount;

  @NonNull
  public final TextView rechargePayAccountTitle;

  @NonNull
  public final TextView rechargePayAmount;

  @NonNull
  public final TextView rechargePayAmountTitle;

  @NonNull
  public final ImageButton rechargePayBack;

  @NonNull
  public final TextView rechargePayForGuardName;

  @NonNull
  public final TextView rechargePayForGuardType;

  @NonNull
  public final TextView rechargePayGoldTitle;

  @NonNull
  public final TextView rechargePayOrder;

  @NonNull
  public final Button rechargePaySubmit;

  @NonNull
  public final TextView rechargePayTitle;

  @NonNull
  public final RelativeLayout rechargePayTopBar;

  /**
   * The RadioGroup is the last lookup, so if several ids are missing it is reported only after all
   * sixteen earlier views are present.
   */
  @NonNull
  public final RadioGroup rgPaymentMethod;

  /**
   * Private, so every instance comes through bind with all seventeen views already checked for
   * null.
   */
  private RechargePayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDrawableRadioButton crbAlipay, @NonNull CustomDrawableRadioButton crbUnionPay,
      @NonNull CustomDrawableRadioButton crbWxpay, @NonNull LinearLayout llRechargePayForGuard,
      @NonNull TextView rechargePayAccount, @NonNull TextView rechargePayAccountTitle,
      @NonNull TextView rechargePayAmount, @NonNull TextView rechargePayAmountTitle,
      @NonNull ImageButton rechargePayBack, @NonNull TextView rechargePayForGuardName,
      @NonNull TextView rechargePayForGuardType, @NonNull TextView rechargePayGoldTitle,
      @NonNull TextView rechargePayOrder, @NonNull Button rechargePaySubmit,
      @NonNull TextView rechargePayTitle, @NonNull RelativeLayout rechargePayTopBar,
      @NonNull RadioGroup rgPaymentMethod) {
    this.rootView = rootView;
    this.crbAlipay = crbAlipay;
    this.crbUnionPay = crbUnionPay;
    this.crbWxpay = crbWxpay;
    this.llRechargePayForGuard = llRechargePayForGuard;
    this.rechargePayAccount = rechargePayAccount;
    this.rechargePayAccountTitle = rechargePayAccountTitle;
    this.rechargePayAmount = rechargePayAmount;
    this.rechargePayAmountTitle = rechargePayAmountTitle;
    this.rechargePayBack = rechargePayBack;
    this.rechargePayForGuardName = rechargePayForGuardName;
    this.rechargePayForGuardType = rechargePayForGuardType;
    this.rechargePayGoldTitle = rechargePayGoldTitle;
    this.rechargePayOrder = rechargePayOrder;
    this.rechargePaySubmit = rechargePaySubmit;
    this.rechargePayTitle = rechargePayTitle;
    this.rechargePayTopBar = rechargePayTopBar;
    this.rgPaymentMethod = rgPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root LinearLayout's own layout_ attributes are not resolved against a
   * container.
   */
  @NonNull
  public static RechargePayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root; parent only shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.recharge_pay_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, because it is cast at the end; a
   * different root class throws ClassCastException after all the lookups succeed.
   */
  @NonNull
  public static RechargePayActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Each failed check breaks here with id naming the view just tried, and control skips the
    // return to reach the throw. For example, if recharge_pay_order is missing, the first thirteen
    // lookups pass, id holds R.id.recharge_pay_order, and the last four are not tried.
    missingId: {
      id = R.id.crb_alipay;
      // The generic findViewById result is cast on assignment, so an id bound to some other view
      // class throws ClassCastException here rather than producing the missing-view message.
      CustomDrawableRadioButton crbAlipay = rootView.findViewById(id);
      if (crbAlipay == null) {
        break missingId;
      }

      id = R.id.crb_union_pay;
      CustomDrawableRadioButton crbUnionPay = rootView.findViewById(id);
      if (crbUnionPay == null) {
        break missingId;
      }

      id = R.id.crb_wxpay;
      CustomDrawableRadioButton crbWxpay = rootView.findViewById(id);
      if (crbWxpay == null) {
        break missingId;
      }

      id = R.id.ll_recharge_pay_for_guard;
      LinearLayout llRechargePayForGuard = rootView.findViewById(id);
      if (llRechargePayForGuard == null) {
        break missingId;
      }

      id = R.id.recharge_pay_account;
      TextView rechargePayAccount = rootView.findViewById(id);
      if (rechargePayAccount == null) {
        break missingId;
      }

      id = R.id.recharge_pay_account_title;
      TextView rechargePayAccountTitle = rootView.findViewById(id);
      if (rechargePayAccountTitle == null) {
        break missingId;
      }

      id = R.id.recharge_pay_amount;
      TextView rechargePayAmount = rootView.findViewById(id);
      if (rechargePayAmount == null) {
        break missingId;
      }

      id = R.id.recharge_pay_amount_title;
      TextView rechargePayAmountTitle = rootView.findViewById(id);
      if (rechargePayAmountTitle == null) {
        break missingId;
      }

      id = R.id.recharge_pay_back;
      ImageButton rechargePayBack = rootView.findViewById(id);
      if (rechargePayBack == null) {
        break missingId;
      }

      id = R.id.recharge_pay_for_guard_name;
      TextView rechargePayForGuardName = rootView.findViewById(id);
      if (rechargePayForGuardName == null) {
        break missingId;
      }

      id = R.id.recharge_pay_for_guard_type;
      TextView rechargePayForGuardType = rootView.findViewById(id);
      if (rechargePayForGuardType == null) {
        break missingId;
      }

      id = R.id.recharge_pay_gold_title;
      TextView rechargePayGoldTitle = rootView.findViewById(id);
      if (rechargePayGoldTitle == null) {
        break missingId;
      }

      id = R.id.recharge_pay_order;
      TextView rechargePayOrder = rootView.findViewById(id);
      if (rechargePayOrder == null) {
        break missingId;
      }

      id = R.id.recharge_pay_submit;
      Button rechargePaySubmit = rootView.findViewById(id);
      if (rechargePaySubmit == null) {
        break missingId;
      }

      id = R.id.recharge_pay_title;
      TextView rechargePayTitle = rootView.findViewById(id);
      if (rechargePayTitle == null) {
        break missingId;
      }

      id = R.id.recharge_pay_top_bar;
      RelativeLayout rechargePayTopBar = rootView.findViewById(id);
      if (rechargePayTopBar == null) {
        break missingId;
      }

      id = R.id.rg_payment_method;
      RadioGroup rgPaymentMethod = rootView.findViewById(id);
      if (rgPaymentMethod == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; argument order must match the constructor,
      // since several neighbouring parameters share the TextView type and a swap would still
      // compile.
      return new RechargePayActivityBinding((LinearLayout) rootView, crbAlipay, crbUnionPay,
          crbWxpay, llRechargePayForGuard, rechargePayAccount, rechargePayAccountTitle,
          rechargePayAmount, rechargePayAmountTitle, rechargePayBack, rechargePayForGuardName,
          rechargePayForGuardType, rechargePayGoldTitle, rechargePayOrder, rechargePaySubmit,
          rechargePayTitle, rechargePayTopBar, rgPaymentMethod);
    }
    // The numeric id is turned into its resource name so the error names the layout entry to
    // restore; only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
