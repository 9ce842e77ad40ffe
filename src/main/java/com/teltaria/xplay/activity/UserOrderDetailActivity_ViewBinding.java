/*
 * Connects UserOrderDetailActivity to its inflated layout by finding each view by resource id,
 * casting it to the expected widget type and storing it in the activity's matching field. Eleven
 * of these views also get a debounced click listener, and each listener forwards the tap to one of
 * the activity's handler methods. The constructor must run on the UI thread after the layout is in
 * place, because every lookup is required and a missing view stops binding. unbind() reverses the
 * work: it clears the activity's fields, detaches every listener it attached and drops its own
 * references. A binding can be unbound only once.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.widget.OrderProgressView;

/**
 * UserOrderDetailActivity 视图绑定类
 * Class UserOrderDetailActivity_ViewBinding
 */
public class UserOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() runs. Null then means the bindings are already
     * cleared, and unbind() checks it to reject a second call.
     */
    private UserOrderDetailActivity activity;

    /**
     * Holds the raw View for each view that got a click listener, so unbind() can detach exactly
     * those listeners. Views with no listener are not kept here, only in the activity.
     */
    private View avatarView;
    private View chatEntryView;
    private View appealView;
    /**
     * Both this view and amountExpandView call onClickAmountExpand, so a tap on the amount text or
     * on its arrow runs the same handler.
     */
    private View actuallyAmountView;
    private View amountExpandView;
    /**
     * Both this view and timeExpandView call onClickTimeExpand, so a tap on the create time or on
     * its arrow runs the same handler.
     */
    private View createTimeView;
    private View timeExpandView;
    private View confirmButton;
    private View reviewButton;
    private View cancelOrderButton;
    private View completeOrderButton;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window. The
     * activity's content view must already be set, or the required lookups in the main constructor
     * fail.
     */
    @UiThread
    public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Resolves every view under source in a fixed order and assigns it to the activity. Butter
     * Knife's required lookups throw if an id is absent or has the wrong type, so a layout change
     * that drops or retypes a view fails here, not later when the view is used. The quoted strings
     * only label the field or method in that error message.
     */
    @UiThread
    public UserOrderDetailActivity_ViewBinding(final UserOrderDetailActivity target, View source) {
        // Stored first so that unbind() can find the activity that these fields and listeners
        // belong to.
        this.activity = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
        target.ivNavigationBack = Utils.findRequiredViewAsType(source, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
        target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
        target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ObservableScrollView.class);
        target.cardOrderDetail = Utils.findRequiredViewAsType(source, R.id.card_order_detail, "field 'cardOrderDetail'", ZQCardView.class);
        target.viewOrderInProgress = Utils.findRequiredViewAsType(source, R.id.view_order_in_progress, "field 'viewOrderInProgress'", LinearLayout.class);
        target.orderProgressView = Utils.findRequiredViewAsType(source, R.id.order_progress_view, "field 'orderProgressView'", OrderProgressView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderGameName = Utils.findRequiredViewAsType(source, R.id.tv_order_game_name, "field 'tvOrderGameName'", TextView.class);
        target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
        target.tvExtraHint = Utils.findRequiredViewAsType(source, R.id.tv_extra_hint, "field 'tvExtraHint'", TextView.class);
        target.viewOrderReviewed = Utils.findRequiredViewAsType(source, R.id.view_order_reviewed, "field 'viewOrderReviewed'", LinearLayout.class);
        target.ratingReviewStars = Utils.findRequiredViewAsType(source, R.id.rating_review_stars, "field 'ratingReviewStars'", CustomRatingBar.class);
        target.flowReviewTags = Utils.findRequiredViewAsType(source, R.id.flow_review_tags, "field 'flowReviewTags'", FlowLayout.class);
        target.tvReviewText = Utils.findRequiredViewAsType(source, R.id.tv_review_text, "field 'tvReviewText'", TextView.class);
        // For clickable views, the untyped lookup comes first so that the same View object can be
        // both cast into the field and kept in a binding field for its listener. The description
        // names both the field and the method for the error message.
        View fi_player_avatar = Utils.findRequiredView(source, R.id.fi_player_avatar, "field 'fiPlayerAvatar' and method 'onClickAvatar'");
        target.fiPlayerAvatar = Utils.castView(fi_player_avatar, R.id.fi_player_avatar, "field 'fiPlayerAvatar'", FrescoImage.class);
        avatarView = fi_player_avatar;
        // DebouncingOnClickListener filters rapid repeated taps before it calls doClick, so a
        // double tap does not run the handler twice. The anonymous class captures target, the
        // final constructor parameter, which is why unbind() must detach it.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through to the handler unchanged.
                target.onClickAvatar(p0);
            }
        });
        target.tvPlayerNickname = Utils.findRequiredViewAsType(source, R.id.tv_player_nickname, "field 'tvPlayerNickname'", TextView.class);
        target.ivPlayerGander = Utils.findRequiredViewAsType(source, R.id.iv_player_gender, "field 'ivPlayerGander'", ImageView.class);
        View iv_chat_entry = Utils.findRequiredView(source, R.id.iv_chat_entry, "field 'ivChatEntry' and method 'onClickChatEntry'");
        target.ivChatEntry = Utils.castView(iv_chat_entry, R.id.iv_chat_entry, "field 'ivChatEntry'", ImageView.class);
        chatEntryView = iv_chat_entry;
        chatEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChatEntry(p0);
            }
        });
        target.llOrderDetailsRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_details_refund_info, "field 'llOrderDetailsRefundInfo'", LinearLayout.class);
        target.tvOrderDetailsRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_order_details_refund_reason, "field 'tvOrderDetailsRefundReason'", TextView.class);
        target.tvOrderDetailsRefundReasonDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_details_refund_reason_details, "field 'tvOrderDetailsRefundReasonDetails'", TextView.class);
        // The resource id decides which view is bound, so the view with id tv_order_details_help
        // ends up in the field tvRequestAppeal.
        View tv_order_details_help = Utils.findRequiredView(source, R.id.tv_order_details_help, "field 'tvRequestAppeal' and method 'onClickAppeal'");
        target.tvRequestAppeal = Utils.castView(tv_order_details_help, R.id.tv_order_details_help, "field 'tvRequestAppeal'", TextView.class);
        appealView = tv_order_details_help;
        appealView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickAppeal takes no arguments, so the tapped view p0 is dropped here.
                target.onClickAppeal();
            }
        });
        target.tvOrderQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'tvOrderQuantity'", TextView.class);
        View tv_actually_amount = Utils.findRequiredView(source, R.id.tv_actually_amount, "field 'tvActuallyAmount' and method 'onClickAmountExpand'");
        target.tvActuallyAmount = Utils.castView(tv_actually_amount, R.id.tv_actually_amount, "field 'tvActuallyAmount'", TextView.class);
        actuallyAmountView = tv_actually_amount;
        actuallyAmountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAmountExpand(p0);
            }
        });
        target.llExtraAmountInfo = Utils.findRequiredViewAsType(source, R.id.ll_extra_amount_info, "field 'llExtraAmountInfo'", LinearLayout.class);
        target.elAmountMore = Utils.findRequiredViewAsType(source, R.id.el_amount_more, "field 'elAmountMore'", ExpandableLayout.class);
        // This second view gets its own listener for the same handler as the amount text. The
        // handler gets the tapped view as p0 and can tell the two sources apart if it needs to.
        View iv_amount_expand = Utils.findRequiredView(source, R.id.iv_amount_expand, "field 'ivAmountExpand' and method 'onClickAmountExpand'");
        target.ivAmountExpand = Utils.castView(iv_amount_expand, R.id.iv_amount_expand, "field 'ivAmountExpand'", ImageView.class);
        amountExpandView = iv_amount_expand;
        amountExpandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAmountExpand(p0);
            }
        });
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        // Same pattern as the amount section: the create time text and the time arrow both route
        // to onClickTimeExpand.
        View tv_order_create_time = Utils.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime' and method 'onClickTimeExpand'");
        target.tvOrderCreateTime = Utils.castView(tv_order_create_time, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        createTimeView = tv_order_create_time;
        createTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimeExpand(p0);
            }
        });
        target.llExtraTimeInfo = Utils.findRequiredViewAsType(source, R.id.ll_time_extra_info, "field 'llExtraTimeInfo'", LinearLayout.class);
        target.elTimeMore = Utils.findRequiredViewAsType(source, R.id.el_time_more, "field 'elTimeMore'", ExpandableLayout.class);
        View iv_time_expand = Utils.findRequiredView(source, R.id.iv_time_expand, "field 'ivTimeExpand' and method 'onClickTimeExpand'");
        target.ivTimeExpand = Utils.castView(iv_time_expand, R.id.iv_time_expand, "field 'ivTimeExpand'", ImageView.class);
        timeExpandView = iv_time_expand;
        timeExpandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimeExpand(p0);
            }
        });
        // Binds each of the four action buttons to the Button type with its own handler. Which
        // button shows at a given time is left to the activity.
        View btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
        target.btnConfirm = Utils.castView(btn_confirm, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmButton = btn_confirm;
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm(p0);
            }
        });
        View btn_review = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onClickReview'");
        target.btnReview = Utils.castView(btn_review, R.id.btn_review, "field 'btnReview'", Button.class);
        reviewButton = btn_review;
        reviewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickReview takes no arguments, so, like the appeal handler, it ignores the
                // tapped view.
                target.onClickReview();
            }
        });
        View btn_cancel_order = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClickCancelOrder'");
        target.btnCancelOrder = Utils.castView(btn_cancel_order, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
        cancelOrderButton = btn_cancel_order;
        cancelOrderButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancelOrder(p0);
            }
        });
        View btn_complete_order = Utils.findRequiredView(source, R.id.btn_complete_order, "field 'btnCompleteOrder' and method 'onClickCompleteOrder'");
        target.btnCompleteOrder = Utils.castView(btn_complete_order, R.id.btn_complete_order, "field 'btnCompleteOrder'", Button.class);
        completeOrderButton = btn_complete_order;
        completeOrderButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCompleteOrder(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOrderDetailActivity target = this.activity;
        // A second unbind(), or one after a failed clear, finds activity null and throws, not
        // repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the guard above holds even if a later step throws.
        this.activity = null;

        // Nulls every view field set in the constructor, so the activity no longer points at the
        // views after unbinding. Reading any of these fields afterwards yields null.
        target.navigationBar = null;
        target.ivNavigationBack = null;
        target.tvNavigationTitle = null;
        target.ctvRightButton = null;
        target.svRoot = null;
        target.cardOrderDetail = null;
        target.viewOrderInProgress = null;
        target.orderProgressView = null;
        target.tvOrderStatus = null;
        target.tvOrderGameName = null;
        target.tvOrderStartTime = null;
        target.tvExtraHint = null;
        target.viewOrderReviewed = null;
        target.ratingReviewStars = null;
        target.flowReviewTags = null;
        target.tvReviewText = null;
        target.fiPlayerAvatar = null;
        target.tvPlayerNickname = null;
        target.ivPlayerGander = null;
        target.ivChatEntry = null;
        target.llOrderDetailsRefundInfo = null;
        target.tvOrderDetailsRefundReason = null;
        target.tvOrderDetailsRefundReasonDetails = null;
        target.tvRequestAppeal = null;
        target.tvOrderQuantity = null;
        target.tvActuallyAmount = null;
        target.llExtraAmountInfo = null;
        target.elAmountMore = null;
        target.ivAmountExpand = null;
        target.tvOrderNumber = null;
        target.tvOrderRemark = null;
        target.tvOrderCreateTime = null;
        target.llExtraTimeInfo = null;
        target.elTimeMore = null;
        target.ivTimeExpand = null;
        target.btnConfirm = null;
        target.btnReview = null;
        target.btnCancelOrder = null;
        target.btnCompleteOrder = null;

        // Each of the eleven listener views has its listener removed, then its reference nulled.
        // That breaks the link from view to listener to activity, so a tap that arrives after
        // unbind() calls no handler.
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.chatEntryView.setOnClickListener(null);
        this.chatEntryView = null;
        this.appealView.setOnClickListener(null);
        this.appealView = null;
        this.actuallyAmountView.setOnClickListener(null);
        this.actuallyAmountView = null;
        this.amountExpandView.setOnClickListener(null);
        this.amountExpandView = null;
        this.createTimeView.setOnClickListener(null);
        this.createTimeView = null;
        this.timeExpandView.setOnClickListener(null);
        this.timeExpandView = null;
        this.confirmButton.setOnClickListener(null);
        this.confirmButton = null;
        this.reviewButton.setOnClickListener(null);
        this.reviewButton = null;
        this.cancelOrderButton.setOnClickListener(null);
        this.cancelOrderButton = null;
        this.completeOrderButton.setOnClickListener(null);
        // The last listener view is cleared like the rest. After this, the binding holds no
        // references, and only a new binding instance can attach the views again.
        this.completeOrderButton = null;
    }
}
