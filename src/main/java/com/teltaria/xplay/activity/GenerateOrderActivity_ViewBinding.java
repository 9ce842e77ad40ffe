/*
 * Binds the order-form views of GenerateOrderActivity into its fields and routes taps on six of
 * them to its handler methods. The constructor finds each required view under source and casts it
 * to the field's type. For each clickable view it installs a DebouncingOnClickListener that calls
 * back into target, and keeps the view in this object so unbind can detach the listener later.
 * unbind nulls every field it set on target and every stored view, and may run only once per
 * instance.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.HorizontalNumberPicker;
import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenerateOrderActivity_ViewBinding implements Unbinder {
  private GenerateOrderActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners; the matching fields
   * on target are nulled separately.
   */
  private View avatarView;

  private View orderItemView;

  private View startTimeView;

  private View couponDiscountView;

  private View agreementView;

  private View submitView;

  @UiThread
  public GenerateOrderActivity_ViewBinding(GenerateOrderActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateOrderActivity_ViewBinding(final GenerateOrderActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast both put the given description in their failure message. The found
    // view is also captured in view, so the stored reference and the listener refer to the same
    // object.
    target.fiPlayerAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.fi_player_avatar, "field 'fiPlayerAvatar' and method 'onClickAvatar'"), R.id.fi_player_avatar, "field 'fiPlayerAvatar'", FrescoImage.class);
    avatarView = view;
    // The debouncing listener keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.tvPlayerNickname = Utils.findRequiredViewAsType(source, R.id.tv_player_nickname, "field 'tvPlayerNickname'", TextView.class);
    target.ivPlayerGender = Utils.findRequiredViewAsType(source, R.id.iv_player_gender, "field 'ivPlayerGender'", ImageView.class);
    target.ctvOrderedGameItem = Utils.castView(view = Utils.findRequiredView(source, R.id.ctv_order_program, "field 'ctvOrderedGameItem' and method 'onClickOrderItem'"), R.id.ctv_order_program, "field 'ctvOrderedGameItem'", CustomDrawableTextView.class);
    orderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Some handlers receive the tapped view and others take no argument; this one passes the
        // view through.
        target.onClickOrderItem(p0);
      }
    });
    target.ctvOrderStartTime = Utils.castView(view = Utils.findRequiredView(source, R.id.ctv_order_start_time, "field 'ctvOrderStartTime' and method 'onClickStartTimeSelect'"), R.id.ctv_order_start_time, "field 'ctvOrderStartTime'", CustomDrawableTextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTimeSelect(p0);
      }
    });
    target.hnpQuantity = Utils.findRequiredViewAsType(source, R.id.hnp_quantity, "field 'hnpQuantity'", HorizontalNumberPicker.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    target.tvAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_amount_count, "field 'tvAmountCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // This view is bound as a plain View with no cast, so any view type at that id satisfies it.
    target.itemBalanceDiscount = Utils.findRequiredView(source, R.id.item_balance_discount, "field 'itemBalanceDiscount'");
    target.tvBalanceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_balance_discount, "field 'tvBalanceDiscount'", TextView.class);
    target.tvCouponDiscount = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_coupon_discount, "field 'tvCouponDiscount' and method 'onClickCouponDiscount'"), R.id.tv_coupon_discount, "field 'tvCouponDiscount'", TextView.class);
    couponDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCouponDiscount(p0);
      }
    });
    target.tvActuallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_actually_amount, "field 'tvActuallyAmount'", TextView.class);
    target.rgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'rgPaymentMethod'", RadioGroup.class);
    target.tvXPlayAgreement = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xplay_agreement, "field 'tvXPlayAgreement' and method 'onClickAgreement'"), R.id.tv_xplay_agreement, "field 'tvXPlayAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
    // The submit button gets only a click listener and is stored on no target field, so the
    // activity reaches it only through onClickSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateOrderActivity target = this.target;
    // A second unbind call fails here. Clearing this.target first means the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiPlayerAvatar = null;
    target.tvPlayerNickname = null;
    target.ivPlayerGender = null;
    target.ctvOrderedGameItem = null;
    target.ctvOrderStartTime = null;
    target.hnpQuantity = null;
    target.etOrderRemark = null;
    target.tvAmountCount = null;
    target.tvTotalAmount = null;
    target.itemBalanceDiscount = null;
    target.tvBalanceDiscount = null;
    target.tvCouponDiscount = null;
    target.tvActuallyAmount = null;
    target.rgPaymentMethod = null;
    target.tvXPlayAgreement = null;

    // Removing the listeners stops further taps from calling into an activity whose view fields
    // are now null.
    avatarView.setOnClickListener(null);
    avatarView = null;
    orderItemView.setOnClickListener(null);
    orderItemView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    couponDiscountView.setOnClickListener(null);
    couponDiscountView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
