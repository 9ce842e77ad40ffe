/*
 * Connects the nine views of a coupon row to the holder's fields by id, and clears all of them on
 * unbind. The holder's constructor uses several of these fields right after binding, so every
 * lookup here must succeed before that code runs.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class CouponListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ItemHolder target;

  @UiThread
  public CouponListAdapter$ItemHolder_ViewBinding(CouponListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tvCouponDiscount'", TextView.class
    );
    target.tvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'tvAvailableAmount'", TextView.class
    );
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_expired_time, "field 'tvExpiredTime'", TextView.class);
    // cbSelected is looked up as a CheckBox. The holder also keeps it in its list of TextViews,
    // which works because CheckBox is a TextView subclass.
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
    target.ivExpired = Utils.findRequiredViewAsType(source, R.id.iv_expired, "field 'ivExpired'", ImageView.class);
    target.tvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'tvUseCondition'", TextView.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ItemHolder target = this.target;
    // Once target is null, a repeated unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCouponDiscount = null;
    target.tvAvailableAmount = null;
    target.tvCouponName = null;
    target.tvExpiredTime = null;
    target.cbSelected = null;
    target.tvUseCoupon = null;
    target.ivExpired = null;
    target.tvUseCondition = null;
  }
}
