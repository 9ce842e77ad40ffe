/*
 * Shows one order's details from the player's side and lets the player act on it. onCreate reads
 * the order id from the launching Intent, gives it to an OrderDetail presenter and starts
 * loadOrderInfo. Each successful load calls renderOrderDetails, which copies the presenter's order
 * into orderInfo, fills the views and, by order status, shows the action row and sets tags on its
 * two buttons. The click handlers dispatch on those tags to confirmation dialogs whose confirm
 * buttons call XPlayApi. After a successful accept or refund action the buttons are hidden, the
 * order is reloaded and hasChanged is set, so finish() returns RESULT_OK with the order id.
 */
package com.teltaria.xplay.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.OrderInfoData;
import com.teltaria.xplay.widget.OrderProgressView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import app.core.AppPrefs;
import app.net.ApiObserver;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.util.DateUtils;
import app.util.DisplayUtil;
import com.teltaria.xplay.net.XPlayApi;
import com.teltaria.xplay.util.PriceUtils;
import app.viewmodel.OrderDetail;
import com.teltaria.xplay.bean.UserLevelUtil;
import com.teltaria.xplay.util.OrderStatusUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The public static helpers at the end of the class take the activity as an explicit argument. The
 * anonymous observers and the static nested refund classes reach the activity's rendering,
 * reloading and toasts through them.
 */
public class PlayerOrderDetailActivity extends XPlayBaseActivity {

    /**
     * One key serves three uses: reading the id from the incoming Intent, passing it to
     * PlayerAppealActivity, and returning it in the result Intent from finish().
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.iv_order_details_back)
    public ImageView ivOrderDetailsBack;
    @BindView(R.id.iv_order_details_contact)
    public ImageView ivOrderDetailsContact;
    @BindView(R.id.iv_order_details_avatar)
    public FrescoImage ivOrderDetailsAvatar;
    @BindView(R.id.tv_order_details_nickname)
    public TextView tvOrderDetailsNickname;
    @BindView(R.id.fi_slevel)
    public FrescoImage fiSlevel;
    @BindView(R.id.fi_fans_level)
    public FrescoImage fiFansLevel;
    @BindView(R.id.fi_guard)
    public FrescoImage fiGuard;
    @BindView(R.id.tv_order_details_game_name)
    public TextView tvOrderDetailsGameName;
    @BindView(R.id.tv_order_details_time)
    public TextView tvOrderDetailsTime;
    @BindView(R.id.tv_order_details_order_count)
    public TextView tvOrderDetailsOrderCount;
    @BindView(R.id.tv_order_details_order_remarks)
    public TextView tvOrderDetailsOrderRemarks;
    /**
     * Bound as a TextView despite its prefix; it receives the formatted order-number string, not
     * child views.
     */
    @BindView(R.id.ll_order_details_order_id)
    public TextView llOrderDetailsOrderId;
    /**
     * Container for the refund reason and details; the status switch makes it visible in the
     * refund-related branches and gone in the others.
     */
    @BindView(R.id.ll_order_details_refund_info)
    public LinearLayout llOrderDetailsRefundInfo;
    @BindView(R.id.tv_order_details_refund_reason)
    public TextView tvOrderDetailsRefundReason;
    @BindView(R.id.tv_order_details_refund_reason_details)
    public TextView tvOrderDetailsRefundReasonDetails;
    /**
     * Row holding the two action buttons. Its visibility is set per status in renderOrderDetails,
     * and it is hidden immediately after a successful accept or refund action.
     */
    @BindView(R.id.ll_order_details_buttons)
    public LinearLayout llOrderDetailsButtons;
    /**
     * Its tag, set in renderOrderDetails, decides what onClickBlueButton does: "isAcceptOrder",
     * "hintUser" or "acceptRefund".
     */
    @BindView(R.id.tv_order_details_button_blue)
    public TextView tvOrderDetailsButtonBlue;
    /**
     * Made visible only in the status 7 branch, where it is tagged "refusedRefund"; every other
     * branch that shows the row hides it.
     */
    @BindView(R.id.tv_order_details_button_red)
    public TextView tvOrderDetailsButtonRed;
    @BindView(R.id.tv_order_details_status)
    public TextView tvOrderDetailsStatus;
    /**
     * Holds the accept deadline in status 2 and hint texts in other statuses. INVISIBLE is used
     * where the text is not needed, so its space in the layout is kept.
     */
    @BindView(R.id.tv_order_details_action)
    public TextView tvOrderDetailsAction;
    @BindView(R.id.order_progress_view)
    public OrderProgressView orderProgressView;
    @BindView(R.id.tv_order_details_reward)
    public TextView tvOrderDetailsReward;
    @BindView(R.id.tv_order_details_title)
    public TextView tvOrderDetailsTitle;
    @BindView(R.id.tv_order_details_off)
    public TextView tvOrderDetailsOff;
    @BindView(R.id.tv_order_details_help)
    public TextView tvOrderDetailsHelp;

    /* 更多金额信息 */
    @BindView(R.id.tv_order_details_price)
    public TextView tvOrderDetailsPrice;
    /**
     * Expands to reveal llExtraAmountInfo, which holds the charge items after the first;
     * onClickMoreAmount toggles it.
     */
    @BindView(R.id.el_amount_more)
    public ExpandableLayout elAmountMore;
    /**
     * Receives the same first charge value as tvOrderDetailsPrice.
     */
    @BindView(R.id.tv_order_details_profit)
    public TextView tvOrderDetailsRealProfit;
    @BindView(R.id.ll_extra_amount_info)
    public LinearLayout llExtraAmountInfo;
    /**
     * Arrow rotated to 180 while the amount section is expanded; hidden when there is at most one
     * charge item, since nothing extra would be shown.
     */
    @BindView(R.id.iv_amount_expand)
    public ImageView ivAmountExpand;
    @BindView(R.id.ll_order_details_profit)
    public LinearLayout llOrderDetailsProfit;
    @BindView(R.id.ll_order_details_profit_info)
    public LinearLayout llOrderDetailsProfitInfo;

    /* 更多时间信息 */
    @BindView(R.id.tv_order_details_order_time)
    public TextView tvOrderDetailsOrderTime;
    /**
     * Expands to reveal llExtraTimeInfo, which holds the time entries after the first;
     * onClickMoreTimeInfo toggles it.
     */
    @BindView(R.id.el_time_more)
    public ExpandableLayout elTimeMore;
    @BindView(R.id.iv_time_expand)
    public ImageView ivTimeExpand;
    @BindView(R.id.ll_extra_time_info)
    public LinearLayout llExtraTimeInfo;
    @BindView(R.id.ll_order_details_order_info)
    public LinearLayout llOrderDetailsOrderInfo;
    @BindView(R.id.ll_order_details_time)
    public LinearLayout llOrderDetailsTime;

    /**
     * Appeal entry; renderOrderDetails hides it on every pass and shows it only for status 10.
     */
    @BindView(R.id.tv_submit_appeal)
    public TextView tvSubmitAppeal;

    /**
     * Its rebound effect is switched off in onCreate through disableScrollRebound.
     */
    @BindView(R.id.sv_root)
    public ObservableScrollView svRoot;

    /**
     * Carries the order id and player flag and keeps the last loaded order; renderOrderDetails and
     * finish() read the order from here.
     */
    private OrderDetail presenter;
    /**
     * Taken from the launching Intent (null if the extra is absent) and forwarded to the presenter
     * and to PlayerAppealActivity.
     */
    private String orderId;
    /**
     * REFUND_ACCEPT and REFUND_REFUSE choose the refund dialog text and the success toast, and are
     * sent as the "status" field of playerConfirmRefund.
     */
    private static final int REFUND_ACCEPT = 1; // 接受退款
    private static final int REFUND_REFUSE = 2; // 拒绝退款

    /**
     * Null until the first successful render. onClickContact returns early while it is null, and
     * the action dialogs read the order id from it.
     */
    private OrderInfoData orderInfo;

    /**
     * Set only after a successful accept or refund action, not after a reminder; finish() reads it
     * to decide whether to return a result.
     */
    private boolean hasChanged = false;

    /**
     * Asks for confirmation, then sends playerAcceptOrder with the current order id. On success
     * the buttons are hidden at once and a reload re-renders the page, whose new status decides
     * whether any button row appears again.
     */
    private void showAcceptOrderDialog() {
        new ZhanqiAlertDialog.Builder(this)
                .setMessage("确认接受订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The request body carries only the "orderId" key. The call runs on the io
                        // scheduler and is observed on the main thread, so the callbacks can touch
                        // views.
                        Map<String, Object> map = new androidx.collection.ArrayMap<>();
                        map.put("orderId", orderInfo.getOrderId());
                        XPlayApi.getService().playerAcceptOrder(map)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ApiObserver<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        showAcceptSuccessToast(PlayerOrderDetailActivity.this, "接单成功");
                                        llOrderDetailsButtons.setVisibility(View.GONE);
                                        reloadOrderInfo(PlayerOrderDetailActivity.this);
                                        hasChanged =true;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        String errorMsg = getErrorMessage(e);
                                        showAcceptErrorToast(PlayerOrderDetailActivity.this, errorMsg);
                                    }
                                });
                        // The dialog closes right after subscribing, without waiting for the
                        // response, which arrives later as a toast.
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Adds one charge row under the expandable amount section. The row is inflated with
     * attachToRoot false so the parent's layout params apply, then added explicitly. Negative
     * values put the sign before the currency mark: -500 becomes "-￥" plus formatPrice(500), while
     * 500 becomes "￥" plus formatPrice(500).
     */
    private void addAmountInfoItem(String title, int price) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_more_info, llExtraAmountInfo, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.lv_B_title_color));
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setTypeface(null, Typeface.BOLD);
        tvContent.setTextColor(ContextCompat.getColor(this, R.color.base_red));
        tvTitle.setText(title);
        if (price < 0) {
            tvContent.setText("-￥" + PriceUtils.formatPrice(Math.abs(price)));
        } else {
            tvContent.setText("￥" + PriceUtils.formatPrice(price));
        }
        llExtraAmountInfo.addView(view);
    }

    /**
     * Adds one time row using the same item layout, but only tv_content is filled. For example, a
     * name "X" gives "X", two spaces, then the timestamp formatted as yyyy.MM.dd HH:mm.
     */
    private void addTimeInfoItem(String info, long time) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_more_info, llExtraTimeInfo, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setTextColor(ContextCompat.getColor(this, R.color.lv_B_title_color));
        tvContent.setText(info + "  " + DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", time));
        llExtraTimeInfo.addView(view);
    }

    /**
     * Observer for playerConfirmRefund that reaches the activity through the listener that created
     * it. The listener's status picks the success toast; any other status shows no toast but still
     * hides the buttons, reloads the order and marks it changed.
     */
    private static class RefundActionSubscriber extends ApiObserver<JSONObject> {
        final RefundActionListener listener;

        RefundActionSubscriber(final RefundActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onNext(JSONObject jsonObject) {
            if (listener.status == REFUND_ACCEPT) {
                showAcceptRefundToast(listener.activity, "接受退款成功");
            } else if (listener.status == REFUND_REFUSE) {
                showRefuseRefundToast(listener.activity, "拒绝退款成功");
            }
            listener.activity.llOrderDetailsButtons.setVisibility(View.GONE);
            reloadOrderInfo(listener.activity);
            listener.activity.hasChanged =true;
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            showRefundErrorToast(listener.activity, getErrorMessage(e));
        }
    }

    /**
     * Positive-button handler of the refund dialog. It carries the activity and the refund status
     * so the request and its observer know which action was confirmed.
     */
    private static class RefundActionListener implements DialogInterface.OnClickListener {
        public final PlayerOrderDetailActivity activity;
        public final int status;

        RefundActionListener(final PlayerOrderDetailActivity activity, final int status) {
            this.activity = activity;
            this.status = status;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Map<String, Object> map = new androidx.collection.ArrayMap<>();
            // Reads orderInfo as left by the last render; the request sends both the order id and
            // the status value, 1 or 2.
            map.put("orderId", getOrderInfo(activity).getOrderId());
            map.put("status", status);
            XPlayApi.getService().playerConfirmRefund(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RefundActionSubscriber(this));
            dialog.dismiss();
        }
    }

    /**
     * Picks the confirmation text from the status; any other status leaves the message empty. The
     * confirm button hands the status to a RefundActionListener, which sends the request.
     */
    private void showRefundDialog(final int status) {
        String msg = "";
        if (status == REFUND_ACCEPT) {
            msg = "同意退款后，费用将退还给对方";
        } else if (status == REFUND_REFUSE) {
            msg = "是否确认拒绝退款？";
        }
        new ZhanqiAlertDialog.Builder(this)
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new RefundActionListener(this, status))
                .create()
                .show();
    }

    private void disableScrollRebound() {
        svRoot.setEnableRebound(false);
    }

    /**
     * Fetches the order and re-renders. Errors are logged and shown as a toast, so the screen keeps
     * whatever it showed before. Only this request passes bindToLifecycle(); the action requests do not.
     */
    private void loadOrderInfo() {
        // The emitted value is not used; renderOrderDetails reads presenter.getOrderInfo()
        // instead.
        presenter.loadOrderInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<OrderInfoData>() {
                    @Override
                    public void onNext(OrderInfoData jsonObject) {
                        refreshDetails(PlayerOrderDetailActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Asks for confirmation, then sends playerOrderRemind with the order id. Success only shows a
     * toast: there is no reload, hasChanged stays as it was and the buttons remain.
     */
    private void showRemindDialog() {
        new ZhanqiAlertDialog.Builder(this)
                .setMessage("请确保已完成服务，确认后将提醒用户点击完成")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        Map<String, Object> map = new androidx.collection.ArrayMap<>();
                        map.put("orderId", orderInfo.getOrderId());
                        XPlayApi.getService().playerOrderRemind(map)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ApiObserver<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        showRemindToast(PlayerOrderDetailActivity.this, "提醒成功");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        showRemindErrorToast(PlayerOrderDetailActivity.this, getErrorMessage(e));
                                    }
                                });
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Fills every view from the presenter's current order and stores it in orderInfo for the click
     * handlers. getChargeList(), getTimeList() and getAppealData() are dereferenced directly, so
     * the loaded order must supply them.
     */
    private void renderOrderDetails() {
        orderInfo = presenter.getOrderInfo();
        List<OrderInfoData.ChargeItem> chargeInfoList = orderInfo.getChargeList();
        List<OrderInfoData.TimeListItem> timeList = orderInfo.getTimeList();
        // The "-big" suffix is appended to the avatar URL, as in onClickHelp.
        ivOrderDetailsAvatar.setImageURI(orderInfo.getAvatar() + "-big");
        tvOrderDetailsNickname.setText(orderInfo.getNickname());
        Drawable genderDrawable = ContextCompat.getDrawable(this, UserLevelUtil.getGenderResId(orderInfo.getGender()));
        // setCompoundDrawables draws with the drawable's own bounds, so a 15dp square is set
        // first; without it the gender icon would not size correctly.
        genderDrawable.setBounds(0, 0, DisplayUtil.dpToPx(15f), DisplayUtil.dpToPx(15f));
        tvOrderDetailsNickname.setCompoundDrawables(null, null, genderDrawable, null);
        tvOrderDetailsGameName.setText(orderInfo.getOrderGameName());
        tvOrderDetailsTime.setText(orderInfo.getOrderStartTimeString());
        tvOrderDetailsOrderCount.setText(String.valueOf(orderInfo.getQuantity()));
        llOrderDetailsOrderId.setText(getString(R.string.order_title_order_number, orderInfo.getOrderId()));
        tvOrderDetailsOrderRemarks.setText(orderInfo.getRemark());
        tvOrderDetailsRefundReason.setText(orderInfo.getAppealData().getRefundReason());
        tvOrderDetailsRefundReasonDetails.setText(orderInfo.getAppealData().getRefundDetails());
        tvOrderDetailsStatus.setText(OrderStatusUtil.getStatusText(orderInfo.getStatus()));

        // The progress indicator derives its step from the same status value that the switch below
        // uses.
        orderProgressView.setProgressByOrderStatus(orderInfo.getStatus());

        /* 初始化金额信息 */
        if (chargeInfoList.size() > 0) {
            tvOrderDetailsPrice.setText("￥" + PriceUtils.formatPrice(chargeInfoList.get(0).getItemValue()));
            tvOrderDetailsRealProfit.setText("￥" + PriceUtils.formatPrice(chargeInfoList.get(0).getItemValue()));
        }

        // Clearing first keeps rows from piling up, since every reload renders again.
        llExtraAmountInfo.removeAllViews();
        if (chargeInfoList.size() > 1) {
            for (int i = 1; i < chargeInfoList.size(); i++) {
                OrderInfoData.ChargeItem chargeItem = chargeInfoList.get(i);
                addAmountInfoItem(chargeItem.getItemName(), chargeItem.getItemValue());
            }
            ivAmountExpand.setVisibility(View.VISIBLE);
        } else {
            ivAmountExpand.setVisibility(View.GONE);
        }

        /* 初始化时间信息 */
        if (timeList.size() > 0) {
            // The first time entry is always shown with the fixed order-time label, whatever its
            // own name is.
            tvOrderDetailsOrderTime.setText("下单时间" + "  " + DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", timeList.get(0).getTimeValue()));
        }

        // Cleared for the same reason as the amount rows.
        llExtraTimeInfo.removeAllViews();
        if (timeList.size() > 1) {
            for (int i = 1; i < timeList.size(); i++) {
                OrderInfoData.TimeListItem timeItem = timeList.get(i);
                addTimeInfoItem(timeItem.getTimeName(), timeItem.getTimeValue());
            }
            ivTimeExpand.setVisibility(View.VISIBLE);
        } else {
            ivTimeExpand.setVisibility(View.GONE);
        }

        // Each badge is made visible only when the component returns a non-null URL or drawable
        // for it.
        OrderInfoData.FansData fansData = orderInfo.getUserFansData();
        if (fansData != null) {
            String slevel = ComponentManager.getComponent(IZhanqiComponent.class).getSlevelIconUrl(this, fansData.getPos(), fansData.getSlevel());
            Drawable fansLevel = ComponentManager.getComponent(IZhanqiComponent.class).getFansLevelDrawable(this, fansData.getFansLevel(), fansData.getFansTitle());
            String guardUrl =ComponentManager.getComponent(IZhanqiComponent.class).getGuardIconUrl(this, fansData.getGuard());

            if (slevel != null) {
                fiSlevel.setVisibility(View.VISIBLE);
                fiSlevel.setImageURI(slevel);
            }
            if (fansLevel != null) {
                fiFansLevel.setVisibility(View.VISIBLE);
                fiFansLevel.setImageDrawable(fansLevel);
            }
            if (guardUrl != null) {
                fiGuard.setVisibility(View.VISIBLE);
                fiGuard.setImageURI(guardUrl);
            }
        }

        // The reward line is shown only for a positive award price.
        if (orderInfo.getAwardPrice() > 0) {
            tvOrderDetailsReward.setVisibility(View.VISIBLE);
            tvOrderDetailsReward.setText("平台奖励" + PriceUtils.formatPrice(orderInfo.getAwardPrice()));
        } else {
            tvOrderDetailsReward.setVisibility(View.GONE);
        }

        // Hidden on every render, so only the status 10 branch below can show it.
        tvSubmitAppeal.setVisibility(View.GONE);

        // Each branch sets the status color, the action text, the refund block and the button row,
        // and may tag the buttons read by the click handlers. Statuses not listed fall to default
        // and leave all of these as they were.
        switch (orderInfo.getStatus()) {
            case 2:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                // The deadline is the start time plus the timeout; it is formatted and followed by
                // the wait-accept text.
                long timeout = orderInfo.getOrderStartTime() + orderInfo.getTimeOut();
                tvOrderDetailsAction.setText(DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", timeout) + getResources().getString(R.string.order_details_wait_accept));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                llOrderDetailsButtons.setVisibility(View.VISIBLE);
                tvOrderDetailsButtonRed.setVisibility(View.GONE);
                tvOrderDetailsButtonBlue.setText(getResources().getString(R.string.base_accept_order));
                // onClickBlueButton maps this tag to showAcceptOrderDialog.
                tvOrderDetailsButtonBlue.setTag("isAcceptOrder");
                break;

            case 3:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.INVISIBLE);
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            case 5:
            case 6:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.INVISIBLE);
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            case 4:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                tvOrderDetailsAction.setText(getResources().getString(R.string.order_details_remind_user));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                // The remind button appears only once 30 minutes (30 * 60 * 1000 = 1,800,000 ms)
                // have passed since the second time entry. For example, an entry at 10:00 makes it
                // available from 10:30. Otherwise the row's visibility is not changed here.
                if (timeList.size() > 1 && timeList.get(1).getTimeValue() + 30 * 60 * 1000L < System.currentTimeMillis()) {
                    llOrderDetailsButtons.setVisibility(View.VISIBLE);
                    tvOrderDetailsButtonRed.setVisibility(View.GONE);
                    tvOrderDetailsButtonBlue.setTag("hintUser");
                    tvOrderDetailsButtonBlue.setText(getResources().getString(R.string.order_details_hint_user_button));
                }
                break;

            // The only branch that shows both buttons: blue accepts the refund, red refuses it.
            case 7:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.base_yellow));
                tvOrderDetailsAction.setVisibility(View.INVISIBLE);
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                llOrderDetailsButtons.setVisibility(View.VISIBLE);
                tvOrderDetailsButtonRed.setVisibility(View.VISIBLE);
                tvOrderDetailsButtonBlue.setText(getResources().getString(R.string.base_accept));
                tvOrderDetailsButtonRed.setText(getResources().getString(R.string.base_refused));
                tvOrderDetailsButtonRed.setTag("refusedRefund");
                tvOrderDetailsButtonBlue.setTag("acceptRefund");
                break;

            case 8:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                tvOrderDetailsAction.setText(getResources().getString(R.string.order_details_refund_finished));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.base_yellow));
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            case 9:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                tvOrderDetailsAction.setText(getResources().getString(R.string.order_details_refund_refused));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.base_yellow));
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            case 10:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                tvOrderDetailsAction.setText(getResources().getString(R.string.order_details_refund_appealing));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.base_yellow));
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                // The only branch that shows the appeal entry.
                tvSubmitAppeal.setVisibility(View.VISIBLE);
                break;

            case 11:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                tvOrderDetailsAction.setText(getResources().getString(R.string.order_details_refund_appeal_finished));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.base_yellow));
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            case 12:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.VISIBLE);
                tvOrderDetailsAction.setText(getResources().getString(R.string.order_details_refund_appeal_refused));
                tvOrderDetailsAction.setTextColor(getResources().getColor(R.color.base_yellow));
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            case 13:
                tvOrderDetailsStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                tvOrderDetailsAction.setVisibility(View.INVISIBLE);
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                llOrderDetailsButtons.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Order matters here: the content view must exist before ButterKnife binds, the binding must
     * exist before disableScrollRebound uses svRoot, and the presenter must have its order id
     * before loadOrderInfo runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_order_details);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        presenter = new OrderDetail();
        presenter.setOrderId(orderId);
        presenter.setPlayer(1);

        disableScrollRebound();
        loadOrderInfo();
    }

    @OnClick(R.id.iv_order_details_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * Opens a chat with the order's customer using an empty extras map; it needs orderInfo, so it
     * does nothing before the first render.
     */
    @OnClick(R.id.iv_order_details_contact)
    public void onClickContact(View view) {
        if (orderInfo == null) {
            return;
        }
        androidx.collection.ArrayMap<String, Object> bundle =new androidx.collection.ArrayMap<>();
        ComponentManager.getComponent(IZhanqiComponent.class).openChat(this, orderInfo.getCustomerUid(), bundle);
    }

    /**
     * Only shows a toast; no request is made.
     */
    @OnClick(R.id.tv_order_details_off)
    public void onClickOff(View view) {
        showToast("下车");
    }

    /**
     * Builds the customer-service chat user from the profile values stored in AppPrefs, with the
     * same "-big" avatar suffix used for the order avatar, and opens the chat.
     */
    @OnClick(R.id.tv_order_details_help)
    public void onClickHelp(View view) {
        //在线客服SDK初始化
        Information info = new Information();
        info.setAppKey("YOUR_SOBOT_APP_KEY");
        info.setUid(AppPrefs.getInstance().getString(AppPrefs.USER_UID));
        info.setFace(AppPrefs.getInstance().getString(AppPrefs.USER_AVATAR) + "-big");
        info.setUname(AppPrefs.getInstance().getString(AppPrefs.USER_NICKNAME));
        info.setPhone(AppPrefs.getInstance().getString(AppPrefs.USER_PHONE));
        info.setEmail(AppPrefs.getInstance().getString(AppPrefs.USER_EMAIL));
        SobotApi.startSobotChat(this, info);
    }

    @OnClick(R.id.tv_submit_appeal)
    public void onAppeal(View view) {
        // Forwards the same order id under the same extra key.
        Intent intent = new Intent(this, PlayerAppealActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        startActivity(intent);
    }

    /**
     * Dispatches on the tag set by renderOrderDetails; a tag matching no case does nothing.
     */
    @OnClick(R.id.tv_order_details_button_blue)
    public void onClickBlueButton(View view) {
        String tag = (String) view.getTag();
        switch (tag) {
            case "isAcceptOrder":
                showAcceptOrderDialog();
                break;

            case "hintUser":
                showRemindDialog();
                break;

            case "acceptRefund":
                showRefundDialog(REFUND_ACCEPT);
                break;
        }
    }

    @OnClick(R.id.tv_order_details_button_red)
    public void onClickRedButton(View view) {
        // The only tag handled here is the one set in the status 7 branch.
        String tag = (String) view.getTag();
        switch (tag) {
            case "refusedRefund":
                showRefundDialog(REFUND_REFUSE);
                break;
        }
    }

    @OnClick(R.id.ll_order_details_profit)
    public void onClickMoreAmount() {
        // The rotation is read after the toggle, so the arrow reflects the new state: 180 when
        // expanded, 0 when collapsed.
        elAmountMore.setExpanded(!elAmountMore.isExpanded());
        ivAmountExpand.setRotation(elAmountMore.isExpanded() ? 180 : 0);
    }

    @OnClick(R.id.ll_order_details_time)
    public void onClickMoreTimeInfo() {
        // Same toggle-then-rotate order as the amount section.
        elTimeMore.setExpanded(!elTimeMore.isExpanded());
        ivTimeExpand.setRotation(elTimeMore.isExpanded() ? 180 : 0);
    }

    @Override
    public void finish() {
        // Only a successful accept or refund action sets the result. Without one the activity
        // keeps the default result, RESULT_CANCELED, and the caller gets no order id.
        if (hasChanged) {
            Intent data = new Intent();
            // The id comes from the presenter's last loaded order, not from the orderId field.
            data.putExtra(EXTRA_ORDER_ID, presenter.getOrderInfo().getOrderId());
            setResult(RESULT_OK, data);
        }

        super.finish();
    }

    /**
     * Lets observers and nested classes start a new load, which re-renders the page on success.
     */
    public static void reloadOrderInfo(final PlayerOrderDetailActivity activity) {
        activity.loadOrderInfo();
    }

    public static void refreshDetails(final PlayerOrderDetailActivity activity) {
        activity.renderOrderDetails();
    }

    public static void showAcceptErrorToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    public static void showAcceptSuccessToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    public static void showAcceptRefundToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    public static void showRefuseRefundToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    /**
     * Returns null until the first successful render.
     */
    public static OrderInfoData getOrderInfo(final PlayerOrderDetailActivity activity) {
        return activity.orderInfo;
    }

    public static void showRemindErrorToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    public static void showRemindToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    public static void showRefundErrorToast(final PlayerOrderDetailActivity activity, final String msg) {
        activity.showToast(msg);
    }

    /**
     * Assigns the flag that finish() reads and returns the new value.
     */
    public static boolean setHasChanged(final PlayerOrderDetailActivity activity, final boolean changed) {
        return activity.hasChanged = changed;
    }
}
