/*
 * Connects the main fragment's fields and click handlers to views in its inflated layout, then
 * releases them on unbind. The constructor looks up each required view by id in the source root
 * and assigns it to the matching fragment field. Three buttons get debouncing listeners that
 * forward to the fragment's handlers. unbind nulls those fields and removes the listeners, using
 * the cleared target to reject a second call.
 */
package com.teltaria.xplay.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.xplay.R;

public class XPlayMainFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private XPlayMainFragment target;

    /**
     * Clicked views kept only so unbind can remove their listeners; the user-center and apply
     * buttons have no fragment field of their own.
     */
    private View ibMainMessageView;
    private View userCenterView;
    private View applyView;

    @UiThread
    public XPlayMainFragment_ViewBinding(final XPlayMainFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing view or a wrong type fails, and the message names the
        // field or method it was meant for.
        target.ivStartOrder = Utils.findRequiredViewAsType(source, R.id.iv_start_order, "field 'ivStartOrder'", ImageView.class);
        target.navigationBar = Utils.findRequiredView(source, R.id.top_layout, "field 'navigationBar'");
        target.navDivider = Utils.findRequiredView(source, R.id.nav_divider, "field 'navDivider'");
        target.navGameSort = Utils.findRequiredView(source, R.id.nav_game_sort, "field 'navGameSort'");
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mainChildViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mainChildViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ib_main_message, "field 'ibMainMessage' and method 'onClickMainMessage'");
        target.ibMainMessage = view;
        ibMainMessageView = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession before calling the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMainMessage(v);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.ib_main_user_center, "method 'onMineEntryClick'");
        userCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMineEntryClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_main_apply, "method 'onClickMainApply'");
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMainApply(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        XPlayMainFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStartOrder = null;
        target.navigationBar = null;
        target.navDivider = null;
        target.navGameSort = null;
        target.mTabStrip = null;
        target.mainChildViewPager = null;
        target.ibMainMessage = null;
        target.appBarLayout = null;
        target.divider = null;

        // Removing the listeners drops the views' references to the fragment through the click
        // handlers.
        ibMainMessageView.setOnClickListener(null);
        ibMainMessageView = null;
        userCenterView.setOnClickListener(null);
        userCenterView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
