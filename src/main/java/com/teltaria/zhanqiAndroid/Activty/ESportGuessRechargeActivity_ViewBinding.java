/*
 * Connects an ESportGuessRechargeActivity to its layout. The constructor fills eleven view fields
 * of the activity: the balance text, eight option frames, the detail text and the terms checkbox.
 * It also attaches debouncing click listeners to three views that have no field of their own,
 * routing them to the back, detail and pay handlers. unbind clears those fields and removes the
 * three listeners, and it may run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportGuessRechargeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null here means the bindings were already cleared.
     */
    private ESportGuessRechargeActivity target;

    /**
     * The three clicked views, kept only so unbind can detach their listeners.
     */
    private View view2131298185;
    private View view2131298186;
    private View view2131298188;

    @UiThread
    public ESportGuessRechargeActivity_ViewBinding(ESportGuessRechargeActivity target) {
        // Searches the decor view, so the ids may sit anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESportGuessRechargeActivity_ViewBinding(final ESportGuessRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a view of another type fails here with the
        // quoted field name instead of leaving a null field.
        target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tvUserBalance'", TextView.class);
        target.rechargeItem1 = Utils.findRequiredViewAsType(source, R.id.recharge_item_1, "field 'rechargeItem1'", FrameLayout.class);
        target.rechargeItem2 = Utils.findRequiredViewAsType(source, R.id.recharge_item_2, "field 'rechargeItem2'", FrameLayout.class);
        target.rechargeItem3 = Utils.findRequiredViewAsType(source, R.id.recharge_item_3, "field 'rechargeItem3'", FrameLayout.class);
        target.rechargeItem4 = Utils.findRequiredViewAsType(source, R.id.recharge_item_4, "field 'rechargeItem4'", FrameLayout.class);
        target.rechargeItem5 = Utils.findRequiredViewAsType(source, R.id.recharge_item_5, "field 'rechargeItem5'", FrameLayout.class);
        target.rechargeItem6 = Utils.findRequiredViewAsType(source, R.id.recharge_item_6, "field 'rechargeItem6'", FrameLayout.class);
        target.rechargeItem7 = Utils.findRequiredViewAsType(source, R.id.recharge_item_7, "field 'rechargeItem7'", FrameLayout.class);
        target.rechargeItem8 = Utils.findRequiredViewAsType(source, R.id.recharge_item_8, "field 'rechargeItem8'", FrameLayout.class);
        target.tvRechargeDetail = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail, "field 'tvRechargeDetail'", TextView.class);
        target.rechargeRule = Utils.findRequiredViewAsType(source, R.id.recharge_rule, "field 'rechargeRule'", CheckBox.class);
        // Only a listener is wired for these ids; the activity keeps no field for the back, detail
        // or pay views.
        view = Utils.findRequiredView(source, R.id.recharge_back, "method 'onClickBack'");
        view2131298185 = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession
        // before passing one on to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_enter_detail, "method 'onClientEnterDetail'");
        view2131298186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClientEnterDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_enter_pay, "method 'onClickEnterPay'");
        view2131298188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnterPay();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ESportGuessRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind throws at the check above.
        this.target = null;

        target.tvUserBalance = null;
        target.rechargeItem1 = null;
        target.rechargeItem2 = null;
        target.rechargeItem3 = null;
        target.rechargeItem4 = null;
        target.rechargeItem5 = null;
        target.rechargeItem6 = null;
        target.rechargeItem7 = null;
        target.rechargeItem8 = null;
        target.tvRechargeDetail = null;
        target.rechargeRule = null;

        // Detaching the listeners drops the views' references to the anonymous classes that hold
        // the activity.
        view2131298185.setOnClickListener(null);
        view2131298185 = null;
        view2131298186.setOnClickListener(null);
        view2131298186 = null;
        view2131298188.setOnClickListener(null);
        view2131298188 = null;
    }
}
