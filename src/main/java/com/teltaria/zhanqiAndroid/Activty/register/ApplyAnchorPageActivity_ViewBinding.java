/*
 * Connects ApplyAnchorPageActivity to its views. The constructor finds each required view under
 * source, fills the activity's three annotated fields and installs click listeners that forward to
 * onSelectLiveCategoryClick, onBackClick and onNextClick. The clicked views are kept in fields, so
 * unbind can later detach their listeners and null every field it set on the activity.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyAnchorPageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private ApplyAnchorPageActivity target;
    private View liveCategoryView;
    private View navigationBackView;
    private View applyButtonView;

    @UiThread
    public ApplyAnchorPageActivity_ViewBinding(ApplyAnchorPageActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyAnchorPageActivity_ViewBinding(final ApplyAnchorPageActivity target, View source) {
        this.target = target;

        target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
        // A single lookup serves both the liveCategory field and its click handler. If the view is
        // missing, the error message names both uses.
        View view = Utils.findRequiredView(source, R.id.live_category, "field 'liveCategory' and method 'onSelectLiveCategoryClick'");
        target.liveCategory = Utils.castView(view, R.id.live_category, "field 'liveCategory'", ItemView.class);
        liveCategoryView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the click to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectLiveCategoryClick(view);
            }
        });
        target.registryPhoneRule = Utils.findRequiredViewAsType(source, R.id.registry_phone_rule, "field 'registryPhoneRule'", TextView.class);
        navigationBackView = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
        navigationBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        applyButtonView = Utils.findRequiredView(source, R.id.bt_apply, "method 'onNextClick'");
        applyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyAnchorPageActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavigationTitle = null;
        target.liveCategory = null;
        target.registryPhoneRule = null;

        // Listeners are removed from the saved views so those views stop holding references to the
        // activity once the bindings are released.
        liveCategoryView.setOnClickListener(null);
        liveCategoryView = null;
        navigationBackView.setOnClickListener(null);
        navigationBackView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }
}
