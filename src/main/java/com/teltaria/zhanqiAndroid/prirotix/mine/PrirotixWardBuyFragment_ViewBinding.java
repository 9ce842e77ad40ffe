/*
 * Binds the views of the ward purchase page to fields of a PrirotixWardBuyFragment and routes
 * clicks on nine of them to the fragment's handler methods. The constructor does all the lookup
 * and listener wiring in one pass over the inflated source view. unbind undoes it by clearing
 * every bound field, dropping the target and detaching each stored click listener. unbind must be
 * called once, after the constructor and before the views are reused. A second call throws.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Designed for : 我的页-守护-购买
 */

public class PrirotixWardBuyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is kept only until unbind, which sets it to null
     * and uses that null to detect a repeated unbind.
     */
    private PrirotixWardBuyFragment target;

    /**
     * Views that carry click listeners are also held here, apart from the target's fields. That
     * way unbind can still reach them after the fragment's references are cleared and can remove
     * the listeners.
     */
    private View selectUserView;
    private View silverLevelView;
    private View goldLevelView;
    private View kingLevelView;
    private View oneMonthView;
    private View threeMonthView;
    private View sixMonthView;
    private View twelveMonthView;
    private View submitView;

    /**
     * Must run on the UI thread. Each lookup is required, so a layout missing any of these ids, or
     * holding a view of another type, throws at bind time rather than later at use.
     */
    @UiThread
    public PrirotixWardBuyFragment_ViewBinding(final PrirotixWardBuyFragment target, View source) {
        this.target = target;

        target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // The description string is used only in the exception message when the id is absent. It
        // names both the field and the click handler that depend on this view.
        View view = Utils.findRequiredView(source, R.id.ll_select_user, "field 'llSelectUser' and method 'onSelectUser'");
        // castView checks the found view against LinearLayout. A mismatch throws instead of
        // storing a wrong type.
        target.llSelectUser = Utils.castView(view, R.id.ll_select_user, "field 'llSelectUser'", LinearLayout.class);
        selectUserView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the
        // user picker calls onSelectUser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed straight through, so the handler receives the same
                // view stored in llSelectUser.
                target.onSelectUser(p0);
            }
        });
        target.tvWardValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_ward_validity_time, "field 'tvWardValidityTime'", TextView.class);
        target.tvWardPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_ward_privilege, "field 'tvWardPrivilege'", TextView.class);
        target.tvWardHint = Utils.findRequiredViewAsType(source, R.id.tv_ward_hint, "field 'tvWardHint'", TextView.class);
        // The discount image for each level is bound as a plain field with no listener. Only the
        // FrameLayout around it takes clicks.
        target.ivSilverDiscount = Utils.findRequiredViewAsType(source, R.id.iv_silver_discount, "field 'ivSilverDiscount'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.fl_ward_level_silver, "field 'flWardLevelSilver' and method 'onSelectSilver'");
        target.flWardLevelSilver = Utils.castView(view1, R.id.fl_ward_level_silver, "field 'flWardLevelSilver'", FrameLayout.class);
        silverLevelView = view1;
        // Silver, gold and king each get their own listener, so the fragment tells which level was
        // chosen by which method runs, not by inspecting the view.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSilver(p0);
            }
        });
        target.ivGoldDiscount = Utils.findRequiredViewAsType(source, R.id.iv_gold_discount, "field 'ivGoldDiscount'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.fl_ward_level_gold, "field 'flWardLevelGold' and method 'onSelectGold'");
        target.flWardLevelGold = Utils.castView(view2, R.id.fl_ward_level_gold, "field 'flWardLevelGold'", FrameLayout.class);
        goldLevelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectGold(p0);
            }
        });
        target.ivKingDiscount = Utils.findRequiredViewAsType(source, R.id.iv_king_discount, "field 'ivKingDiscount'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.fl_ward_level_king, "field 'flWardLevelKing' and method 'onSelectKing'");
        target.flWardLevelKing = Utils.castView(view3, R.id.fl_ward_level_king, "field 'flWardLevelKing'", FrameLayout.class);
        kingLevelView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectKing(p0);
            }
        });
        // The four duration options are TextViews wired the same way, each to a separate handler:
        // one, three, six and twelve months.
        View view4 = Utils.findRequiredView(source, R.id.tv_ward_time_select_one_month, "field 'tvWardTimeSelectOneMonth' and method 'onSelectOneMonth'");
        target.tvWardTimeSelectOneMonth = Utils.castView(view4, R.id.tv_ward_time_select_one_month, "field 'tvWardTimeSelectOneMonth'", TextView.class);
        oneMonthView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectOneMonth(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_ward_time_select_three_month, "field 'tvWardTimeSelectThreeMonth' and method 'onSelectThreeMonth'");
        target.tvWardTimeSelectThreeMonth = Utils.castView(view5, R.id.tv_ward_time_select_three_month, "field 'tvWardTimeSelectThreeMonth'", TextView.class);
        threeMonthView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectThreeMonth(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_ward_time_select_six_month, "field 'tvWardTimeSelectSixMonth' and method 'onSelectSixMonth'");
        target.tvWardTimeSelectSixMonth = Utils.castView(view6, R.id.tv_ward_time_select_six_month, "field 'tvWardTimeSelectSixMonth'", TextView.class);
        sixMonthView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSixMonth(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_ward_time_select_twelve_month, "field 'tvWardTimeSelectTwelveMonth' and method 'onSelectTwelveMonth'");
        target.tvWardTimeSelectTwelveMonth = Utils.castView(view7, R.id.tv_ward_time_select_twelve_month, "field 'tvWardTimeSelectTwelveMonth'", TextView.class);
        twelveMonthView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectTwelveMonth(p0);
            }
        });
        // The total amount view is display only and has no listener. Only the submit view below
        // triggers onSubmit.
        target.tvWardTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_ward_total_amount, "field 'tvWardTotalAmount'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmit'");
        target.tvSubmit = Utils.castView(view8, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view8;
        // The submit click is debounced like the others, which keeps a fast double tap from
        // calling onSubmit twice in a row.
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrirotixWardBuyFragment t = target;

        // target is null only after an earlier unbind, so this check turns a double unbind into a
        // clear error instead of a silent no-op.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing each field lets the fragment outlive its view hierarchy without holding on
            // to these views.
            t.fiAvatar = null;
            t.tvNickname = null;
            t.llSelectUser = null;
            t.tvWardValidityTime = null;
            t.tvWardPrivilege = null;
            t.tvWardHint = null;
            t.ivSilverDiscount = null;
            t.flWardLevelSilver = null;
            t.ivGoldDiscount = null;
            t.flWardLevelGold = null;
            t.ivKingDiscount = null;
            t.flWardLevelKing = null;
            t.tvWardTimeSelectOneMonth = null;
            t.tvWardTimeSelectThreeMonth = null;
            t.tvWardTimeSelectSixMonth = null;
            t.tvWardTimeSelectTwelveMonth = null;
            t.tvWardTotalAmount = null;
            t.tvSubmit = null;
            // The target is dropped before the listeners are detached. The stored view fields
            // below do not depend on it, so the order is harmless.
            this.target = null;

            // Each anonymous listener captured the fragment. Removing it breaks the link from the
            // view back to the fragment, and then the view reference itself is released.
            this.selectUserView.setOnClickListener((View.OnClickListener) null);
            this.selectUserView = null;

            this.silverLevelView.setOnClickListener((View.OnClickListener) null);
            this.silverLevelView = null;

            this.goldLevelView.setOnClickListener((View.OnClickListener) null);
            this.goldLevelView = null;

            this.kingLevelView.setOnClickListener((View.OnClickListener) null);
            this.kingLevelView = null;

            this.oneMonthView.setOnClickListener((View.OnClickListener) null);
            this.oneMonthView = null;

            this.threeMonthView.setOnClickListener((View.OnClickListener) null);
            this.threeMonthView = null;

            this.sixMonthView.setOnClickListener((View.OnClickListener) null);
            this.sixMonthView = null;

            this.twelveMonthView.setOnClickListener((View.OnClickListener) null);
            this.twelveMonthView = null;

            this.submitView.setOnClickListener((View.OnClickListener) null);
            this.submitView = null;
        }

    }
}
