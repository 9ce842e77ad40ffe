/*
 * Gives typed access to thirteen views of the activity_prirotix_recharge layout, among them two
 * CustomDrawableRadioButtons, a RadioGroup and a RecyclerView. Each inflate overload inflates the
 * layout without attaching it, optionally adds the root to a parent, then calls bind. bind finds
 * each view by id and either builds the binding through the private constructor or throws a
 * NullPointerException naming the missing id. Nothing is stored beyond these final references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableRadioButton;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds references to the views of R.layout.activity_prirotix_recharge. After bind succeeds, every
 * field is non-null.
 */
public final class ActivityPrirotixRechargeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is whatever view bind received, so it is the layout root only when
   * bind is given the top of the inflated layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chargeBg;

  @NonNull
  public final CustomDrawableRadioButton crbAlipay;

  @NonNull
  public final CustomDrawableRadioButton crbWxpay;

  @NonNull
  public final TextView customer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView prirotixChargeDetial;

  @NonNull
  public final RecyclerView rcvRechargeItems;

  @NonNull
  public final LinearLayout rechargeLayout;

  @NonNull
  public final TextView rechargePayAgreement;

  @NonNull
  public final ImageButton rechargePaySubmit;

  @NonNull
  public final RadioGroup rgPaymentMethod;

  @NonNull
  public final RelativeLayout tlTitle;

  @NonNull
  public final TextView tvPrirotixAmount;

  /**
   * Only bind calls this, and only after every lookup has succeeded; the arguments are stored
   * unchanged.
   */
  private ActivityPrirotixRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chargeBg, @NonNull CustomDrawableRadioButton crbAlipay,
      @NonNull CustomDrawableRadioButton crbWxpay, @NonNull TextView customer,
      @NonNull ImageView ivBack, @NonNull ImageView prirotixChargeDetial,
      @NonNull RecyclerView rcvRechargeItems, @NonNull LinearLayout rechargeLayout,
      @NonNull TextView rechargePayAgreement, @NonNull ImageButton rechargePaySubmit,
      @NonNull RadioGroup rgPaymentMethod, @NonNull RelativeLayout tlTitle,
      @NonNull TextView tvPrirotixAmount) {
    this.rootView = rootView;
    this.chargeBg = chargeBg;
    this.crbAlipay = crbAlipay;
    this.crbWxpay = crbWxpay;
    this.customer = customer;
    this.ivBack = ivBack;
    this.prirotixChargeDetial = prirotixChargeDetial;
    this.rcvRechargeItems = rcvRechargeItems;
    this.rechargeLayout = rechargeLayout;
    this.rechargePayAgreement = rechargePayAgreement;
    this.rechargePaySubmit = rechargePaySubmit;
    this.rgPaymentMethod = rgPaymentMethod;
    this.tlTitle = tlTitle;
    this.tvPrirotixAmount = tvPrirotixAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root here is a RelativeLayout, unlike the LinearLayout roots of the other prirotix
    // bindings, so code handling several of these screens must not assume one root type.
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; attaching manually
    // afterwards keeps bind working on that root rather than on the parent.
    View root = inflater.inflate(R.layout.activity_prirotix_recharge, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first absent view. id is reassigned
      // before each search, so the thrown message names exactly that view. If charge_bg and
      // tl_title were both missing, only charge_bg would be reported.
      id = R.id.charge_bg;
      ImageView chargeBg = rootView.findViewById(id);
      if (chargeBg == null) {
        break missingId;
      }

      id = R.id.crb_alipay;
      // The assignment casts the view found under crb_alipay to CustomDrawableRadioButton, so a
      // view of another class with that id fails with ClassCastException rather than the
      // missing-view message.
      CustomDrawableRadioButton crbAlipay = rootView.findViewById(id);
      if (crbAlipay == null) {
        break missingId;
      }

      id = R.id.crb_wxpay;
      CustomDrawableRadioButton crbWxpay = rootView.findViewById(id);
      if (crbWxpay == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = rootView.findViewById(id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.prirotix_charge_detial;
      ImageView prirotixChargeDetial = rootView.findViewById(id);
      if (prirotixChargeDetial == null) {
        break missingId;
      }

      id = R.id.rcv_recharge_items;
      RecyclerView rcvRechargeItems = rootView.findViewById(id);
      if (rcvRechargeItems == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      LinearLayout rechargeLayout = rootView.findViewById(id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.recharge_pay_agreement;
      TextView rechargePayAgreement = rootView.findViewById(id);
      if (rechargePayAgreement == null) {
        break missingId;
      }

      id = R.id.recharge_pay_submit;
      ImageButton rechargePaySubmit = rootView.findViewById(id);
      if (rechargePaySubmit == null) {
        break missingId;
      }

      id = R.id.rg_payment_method;
      RadioGroup rgPaymentMethod = rootView.findViewById(id);
      if (rgPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tl_title;
      RelativeLayout tlTitle = rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.tv_prirotix_amount;
      TextView tvPrirotixAmount = rootView.findViewById(id);
      if (tvPrirotixAmount == null) {
        break missingId;
      }

      // The view handed to bind must be a RelativeLayout; a root of any other type passes every
      // lookup and still fails at this cast.
      return new ActivityPrirotixRechargeBinding((RelativeLayout) rootView, chargeBg, crbAlipay,
          crbWxpay, customer, ivBack, prirotixChargeDetial, rcvRechargeItems, rechargeLayout,
          rechargePayAgreement, rechargePaySubmit, rgPaymentMethod, tlTitle, tvPrirotixAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull results of bind and of both
    // inflate overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
