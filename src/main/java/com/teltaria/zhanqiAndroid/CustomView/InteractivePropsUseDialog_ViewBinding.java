/*
 * Binds an InteractivePropsUseDialog to views found under a source view, and later releases them.
 * The constructor assigns five view fields on the target and puts debounced click listeners on the
 * shop and use buttons; each listener calls back into the target. The two clickable views are also
 * kept in this class so that unbind can detach their listeners. unbind can succeed only once,
 * because it clears the target reference that it checks on entry.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class InteractivePropsUseDialog_ViewBinding implements Unbinder {
    private InteractivePropsUseDialog target;

    /**
     * Raw references to the two clickable views, kept only so unbind can remove their listeners
     * after the target's fields are nulled.
     */
    private View propsShopView;
    private View useView;

    @UiThread
    public InteractivePropsUseDialog_ViewBinding(final InteractivePropsUseDialog target, View source) {
        this.target = target;

        View view;
        target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameView'", TextView.class);
        target.mPropsListView = Utils.findRequiredViewAsType(source, R.id.rv_props, "field 'mPropsListView'", RecyclerView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionView'", TextView.class);
        // The description string names both the field and the handler method, so a failed lookup
        // reports which binding needed the view.
        view = Utils.findRequiredView(source, R.id.tv_props_shop, "field 'mPropsShopButton' and method 'goToPropsShop'");
        target.mPropsShopButton = Utils.castView(view, R.id.tv_props_shop, "field 'mPropsShopButton'", TextView.class);
        propsShopView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a rapid double
        // tap calls goToPropsShop only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToPropsShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'mUseButton' and method 'useProps'");
        target.mUseButton = Utils.castView(view, R.id.tv_use, "field 'mUseButton'", TextView.class);
        useView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.useProps();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        InteractivePropsUseDialog target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
                this.target = null;
                target.mNickNameView = null;
                target.mPropsListView = null;
                target.mDescriptionView = null;
                target.mPropsShopButton = null;
                target.mUseButton = null;
                // Removing the listeners releases the anonymous classes, which hold the final
                // target parameter and would otherwise keep the dialog reachable.
                this.propsShopView.setOnClickListener(null);
                this.propsShopView = null;
                this.useView.setOnClickListener(null);
                this.useView = null;
        }
    }
}
