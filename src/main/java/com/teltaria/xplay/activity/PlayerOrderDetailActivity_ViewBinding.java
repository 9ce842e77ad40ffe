/*
 * Binds the views of PlayerOrderDetailActivity's layout into the activity's fields, routes clicks
 * on nine of them to its handler methods, and undoes both on unbind. The constructor looks up each
 * view under a source root, casts it and stores it in the activity. For clickable views it also
 * keeps its own reference and installs a DebouncingOnClickListener that forwards to the activity.
 * unbind clears the activity's fields first and then detaches the listeners through those kept
 * references. It runs on the UI thread after the content view is set, and a second unbind throws.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.widget.OrderProgressView;

public class PlayerOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private PlayerOrderDetailActivity target;

    /**
     * These are kept apart from the activity's fields because unbind nulls those first and still
     * needs these views to remove their listeners. Each view carries a listener that captures the
     * activity.
     */
    private View backView;
    private View contactView;
    private View offView;
    private View helpView;
    private View redButtonView;
    private View blueButtonView;
    private View profitView;
    private View timeView;
    private View appealView;

    @UiThread
    public PlayerOrderDetailActivity_ViewBinding(PlayerOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerOrderDetailActivity_ViewBinding(final PlayerOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the activity field, and kept
        // in a binding field for its listener.
        View view;
        // The description names both the field and the handler, so a missing view reports both.
        // castView fails if the found view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_order_details_back, "field 'ivOrderDetailsBack' and method 'onBack'");
        target.ivOrderDetailsBack = Utils.castView(view, R.id.iv_order_details_back, "field 'ivOrderDetailsBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives before clicking is re-enabled
        // after the previous one, so a quick double tap reaches onBack once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // Display-only views take a single typed lookup and need no kept reference, since nothing
        // has to be detached from them later.
        target.tvOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_title, "field 'tvOrderDetailsTitle'", TextView.class);
        target.tvOrderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status, "field 'tvOrderDetailsStatus'", TextView.class);
        target.tvOrderDetailsReward = Utils.findRequiredViewAsType(source, R.id.tv_order_details_reward, "field 'tvOrderDetailsReward'", TextView.class);
        target.tvOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'", TextView.class);
        target.tvOrderDetailsGameName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_game_name, "field 'tvOrderDetailsGameName'", TextView.class);
        target.tvOrderDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'", TextView.class);
        target.tvOrderDetailsAction = Utils.findRequiredViewAsType(source, R.id.tv_order_details_action, "field 'tvOrderDetailsAction'", TextView.class);
        target.ivOrderDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_order_details_avatar, "field 'ivOrderDetailsAvatar'", FrescoImage.class);
        // Follows the same pattern as the back view: the contact icon forwards the tapped view to
        // onClickContact.
        view = Utils.findRequiredView(source, R.id.iv_order_details_contact, "field 'ivOrderDetailsContact' and method 'onClickContact'");
        target.ivOrderDetailsContact = Utils.castView(view, R.id.iv_order_details_contact, "field 'ivOrderDetailsContact'", ImageView.class);
        contactView = view;
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContact(v);
            }
        });
        // The off text view follows the same pattern and forwards to onClickOff with the tapped
        // view.
        view = Utils.findRequiredView(source, R.id.tv_order_details_off, "field 'tvOrderDetailsOff' and method 'onClickOff'");
        target.tvOrderDetailsOff = Utils.castView(view, R.id.tv_order_details_off, "field 'tvOrderDetailsOff'", TextView.class);
        offView = view;
        offView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOff(v);
            }
        });
        target.tvOrderDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_order_details_nickname, "field 'tvOrderDetailsNickname'", TextView.class);
        // The help text view follows the same pattern and forwards to onClickHelp.
        view = Utils.findRequiredView(source, R.id.tv_order_details_help, "field 'tvOrderDetailsHelp' and method 'onClickHelp'");
        target.tvOrderDetailsHelp = Utils.castView(view, R.id.tv_order_details_help, "field 'tvOrderDetailsHelp'", TextView.class);
        helpView = view;
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHelp(v);
            }
        });
        target.tvOrderDetailsRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_order_details_refund_reason, "field 'tvOrderDetailsRefundReason'", TextView.class);
        target.tvOrderDetailsRefundReasonDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_details_refund_reason_details, "field 'tvOrderDetailsRefundReasonDetails'", TextView.class);
        target.llOrderDetailsRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_details_refund_info, "field 'llOrderDetailsRefundInfo'", LinearLayout.class);
        target.tvOrderDetailsOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_count, "field 'tvOrderDetailsOrderCount'", TextView.class);
        target.tvOrderDetailsRealProfit = Utils.findRequiredViewAsType(source, R.id.tv_order_details_real_profit, "field 'tvOrderDetailsRealProfit'", TextView.class);
        target.ivAmountExpand = Utils.findRequiredViewAsType(source, R.id.iv_amount_expand, "field 'ivAmountExpand'", ImageView.class);
        target.llExtraAmountInfo = Utils.findRequiredViewAsType(source, R.id.ll_extra_amount_info, "field 'llExtraAmountInfo'", LinearLayout.class);
        target.elAmountMore = Utils.findRequiredViewAsType(source, R.id.el_amount_more, "field 'elAmountMore'", ExpandableLayout.class);
        target.llOrderDetailsProfitInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_details_profit_info, "field 'llOrderDetailsProfitInfo'", LinearLayout.class);
        // Looked up as a TextView, so the activity's field must have a type a TextView can be
        // assigned to.
        target.llOrderDetailsOrderId = Utils.findRequiredViewAsType(source, R.id.ll_order_details_order_id, "field 'llOrderDetailsOrderId'", TextView.class);
        target.tvOrderDetailsOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_remarks, "field 'tvOrderDetailsOrderRemarks'", TextView.class);
        target.tvOrderDetailsOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_time, "field 'tvOrderDetailsOrderTime'", TextView.class);
        target.ivTimeExpand = Utils.findRequiredViewAsType(source, R.id.iv_time_expand, "field 'ivTimeExpand'", ImageView.class);
        // The lookup uses ll_extra_info, so that id must exist in the layout for this field to
        // bind.
        target.llExtraTimeInfo = Utils.findRequiredViewAsType(source, R.id.ll_extra_info, "field 'llExtraTimeInfo'", LinearLayout.class);
        target.elTimeMore = Utils.findRequiredViewAsType(source, R.id.el_time_more, "field 'elTimeMore'", ExpandableLayout.class);
        target.llOrderDetailsOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_details_order_info, "field 'llOrderDetailsOrderInfo'", LinearLayout.class);
        target.llOrderDetailsButtons = Utils.findRequiredViewAsType(source, R.id.ll_order_details_buttons, "field 'llOrderDetailsButtons'", LinearLayout.class);
        // The red and blue buttons each forward to their own handler; what each press does is
        // decided in the activity.
        view = Utils.findRequiredView(source, R.id.tv_order_details_button_red, "field 'tvOrderDetailsButtonRed' and method 'onClickRedButton'");
        target.tvOrderDetailsButtonRed = Utils.castView(view, R.id.tv_order_details_button_red, "field 'tvOrderDetailsButtonRed'", TextView.class);
        redButtonView = view;
        redButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRedButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_details_button_blue, "field 'tvOrderDetailsButtonBlue' and method 'onClickBlueButton'");
        target.tvOrderDetailsButtonBlue = Utils.castView(view, R.id.tv_order_details_button_blue, "field 'tvOrderDetailsButtonBlue'", TextView.class);
        blueButtonView = view;
        blueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBlueButton(v);
            }
        });
        target.orderProgressView = Utils.findRequiredViewAsType(source, R.id.order_progress_view, "field 'orderProgressView'", OrderProgressView.class);
        // onClickMoreAmount and onClickMoreTimeInfo take no argument, unlike the handlers above,
        // so their listeners drop the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_order_details_profit, "field 'llOrderDetailsProfit' and method 'onClickMoreAmount'");
        target.llOrderDetailsProfit = Utils.castView(view, R.id.ll_order_details_profit, "field 'llOrderDetailsProfit'", LinearLayout.class);
        profitView = view;
        profitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMoreAmount();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_details_time, "field 'llOrderDetailsTime' and method 'onClickMoreTimeInfo'");
        target.llOrderDetailsTime = Utils.castView(view, R.id.ll_order_details_time, "field 'llOrderDetailsTime'", LinearLayout.class);
        timeView = view;
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMoreTimeInfo();
            }
        });
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ObservableScrollView.class);
        target.fiSlevel = Utils.findRequiredViewAsType(source, R.id.fi_slevel, "field 'fiSlevel'", FrescoImage.class);
        target.fiFansLevel = Utils.findRequiredViewAsType(source, R.id.fi_fans_level, "field 'fiFansLevel'", FrescoImage.class);
        target.fiGuard = Utils.findRequiredViewAsType(source, R.id.fi_guard, "field 'fiGuard'", FrescoImage.class);
        // The last of the nine clickable views; its listener forwards the view to onAppeal.
        view = Utils.findRequiredView(source, R.id.tv_submit_appeal, "field 'tvSubmitAppeal' and method 'onAppeal'");
        target.tvSubmitAppeal = Utils.castView(view, R.id.tv_submit_appeal, "field 'tvSubmitAppeal'", TextView.class);
        appealView = view;
        appealView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppeal(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled. A second call finds null and throws.
        PlayerOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view. Code that reads these fields after
        // unbind gets null.
        target.ivOrderDetailsBack = null;
        target.tvOrderDetailsTitle = null;
        target.tvOrderDetailsStatus = null;
        target.tvOrderDetailsReward = null;
        target.tvOrderDetailsPrice = null;
        target.tvOrderDetailsGameName = null;
        target.tvOrderDetailsTime = null;
        target.tvOrderDetailsAction = null;
        target.ivOrderDetailsAvatar = null;
        target.ivOrderDetailsContact = null;
        target.tvOrderDetailsOff = null;
        target.tvOrderDetailsNickname = null;
        target.tvOrderDetailsHelp = null;
        target.tvOrderDetailsRefundReason = null;
        target.tvOrderDetailsRefundReasonDetails = null;
        target.llOrderDetailsRefundInfo = null;
        target.tvOrderDetailsOrderCount = null;
        target.tvOrderDetailsRealProfit = null;
        target.ivAmountExpand = null;
        target.llExtraAmountInfo = null;
        target.elAmountMore = null;
        target.llOrderDetailsProfitInfo = null;
        target.llOrderDetailsOrderId = null;
        target.tvOrderDetailsOrderRemarks = null;
        target.tvOrderDetailsOrderTime = null;
        target.ivTimeExpand = null;
        target.llExtraTimeInfo = null;
        target.elTimeMore = null;
        target.llOrderDetailsOrderInfo = null;
        target.llOrderDetailsButtons = null;
        target.tvOrderDetailsButtonRed = null;
        target.tvOrderDetailsButtonBlue = null;
        target.orderProgressView = null;
        target.llOrderDetailsProfit = null;
        target.llOrderDetailsTime = null;
        target.svRoot = null;
        target.fiSlevel = null;
        target.fiFansLevel = null;
        target.fiGuard = null;
        target.tvSubmitAppeal = null;

        // Listeners are removed after the fields are cleared, using the binding's own references.
        // Each removed listener captured the activity, so this breaks the link from these views
        // back to it.
        backView.setOnClickListener(null);
        backView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        offView.setOnClickListener(null);
        offView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        redButtonView.setOnClickListener(null);
        redButtonView = null;
        blueButtonView.setOnClickListener(null);
        blueButtonView = null;
        profitView.setOnClickListener(null);
        profitView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        appealView.setOnClickListener(null);
        appealView = null;
    }
}
