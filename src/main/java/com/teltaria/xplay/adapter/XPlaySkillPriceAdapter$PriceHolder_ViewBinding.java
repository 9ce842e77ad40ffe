/*
 * Connects an XPlaySkillPriceAdapter.PriceHolder to its price CheckBox. The box is stored in
 * cbPrice, and every checked-state change is forwarded to the holder's onCheckedChanged. unbind
 * clears the field and the listener, and a second call throws.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class XPlaySkillPriceAdapter$PriceHolder_ViewBinding implements Unbinder {
    private XPlaySkillPriceAdapter.PriceHolder target;

    private View viewPrice;

    @UiThread
    public XPlaySkillPriceAdapter$PriceHolder_ViewBinding(final XPlaySkillPriceAdapter.PriceHolder target, View source) {
        this.target = target;

        View view;
        // One view serves both the field and the listener, so it is looked up once. castView then
        // throws if that view is not a CheckBox.
        view = Utils.findRequiredView(source, R.id.cb_price, "field 'cbPrice' and method 'onCheckedChanged'");
        target.cbPrice = Utils.castView(view, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
        // Kept so that unbind can remove the listener without depending on target.cbPrice.
        viewPrice = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XPlaySkillPriceAdapter.PriceHolder target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbPrice = null;

        ((CompoundButton) viewPrice).setOnCheckedChangeListener(null);
        viewPrice = null;
    }
}
