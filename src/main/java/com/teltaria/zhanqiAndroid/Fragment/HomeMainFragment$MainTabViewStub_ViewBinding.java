/*
 * Connects a HomeMainFragment.MainTabViewStub to the views of an inflated layout. The constructor
 * looks up each required view by id, stores three of them in the target's fields, and attaches
 * debounced click listeners that forward to the target's onMessageClick, onSearchClick and
 * onScanClick. The binding keeps the clicked views itself so that unbind can detach those
 * listeners and clear the target's fields; unbind may run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeMainFragment$MainTabViewStub_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the binding as already
     * cleared.
     */
    public HomeMainFragment.MainTabViewStub target;
    public View attentionView;
    public View searchView;
    public View scanView;

    @UiThread
    public HomeMainFragment$MainTabViewStub_ViewBinding(final HomeMainFragment.MainTabViewStub target, View source) {
        this.target = target;
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.main_fragment_tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.nav_divider = Utils.findRequiredView(source, R.id.nav_divider, "field 'nav_divider'");
        // The attention button is looked up once and used both as the ivEntryAttention field and
        // as the click source, so a missing id fails both uses at once.
        View view = Utils.findRequiredView(source, R.id.main_attention_btn, "field 'ivEntryAttention' and method 'onMessageClick'");
        target.ivEntryAttention = Utils.castView(view, R.id.main_attention_btn, "field 'ivEntryAttention'", ImageView.class);
        this.attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageClick(v);
            }
        });
        // The search and scan buttons only get listeners; no target field holds them, so the
        // binding keeps its own references for unbind.
        View view2 = Utils.findRequiredView(source, R.id.main_search_btn, "method 'onSearchClick'");
        this.searchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.main_scan_btn, "method 'onScanClick'");
        this.scanView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment.MainTabViewStub target = this.target;
        if (target != null) {
            this.target = null;
            target.mTabStrip = null;
            target.nav_divider = null;
            target.ivEntryAttention = null;
            // Listeners are removed before the references are dropped, since each listener holds
            // the target.
            this.attentionView.setOnClickListener(null);
            this.attentionView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.scanView.setOnClickListener(null);
            this.scanView = null;
            return;
        }
        // Reached on a second unbind call, after target has already been nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
