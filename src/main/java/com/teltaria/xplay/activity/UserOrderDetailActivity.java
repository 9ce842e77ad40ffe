/*
 * Shows one order's details, loaded by the id in the launching intent, and lets the viewer act on
 * it. onCreate reads the id and entry type, and resetViews hides the status panels. fetchOrderInfo
 * then loads the order through OrderDetail on an io thread and hands it to applyOrderInfo on the
 * main thread, which fills the fields and picks buttons and panels from the numeric status. The
 * cancel, complete and cancel-refund actions each confirm with a dialog, call OrderDetail, then
 * refetch; the refund, appeal and review actions open child screens whose results return through
 * onActivityResult. resultChanged, shared by these paths, decides in finish whether the caller
 * gets the order id back.
 */
package com.teltaria.xplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.OrderInfoData;
import com.teltaria.xplay.widget.OrderProgressView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import app.core.AppPrefs;
import app.net.ApiObserver;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.componentize.IZhanqiComponent;
import app.util.DateUtils;
import com.teltaria.xplay.bean.UserLevelUtil;
import com.teltaria.xplay.util.OrderStatusUtil;
import app.viewmodel.OrderDetail;
import com.teltaria.xplay.util.PriceUtils;

import java.util.List;

/**
 * Screen state lives in three fields: orderRepository holds the order id and the loaded order,
 * entryType switches user-only and player-only controls, and resultChanged records whether finish
 * should report back.
 */
public class UserOrderDetailActivity extends XPlayBaseActivity {
    /**
     * Key for both the incoming order id and the id returned to the caller in finish.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ENTRY_TYPE = "entry_type";
    /**
     * ENTRY_TYPE_USER enables the cancel button at status 2, and ENTRY_TYPE_PLAYER shows the
     * confirm button in resetViews. onCreate overwrites the field's initial value with the intent
     * extra.
     */
    public static final int ENTRY_TYPE_USER = 1;
    public static final int ENTRY_TYPE_PLAYER = 2;
    /**
     * Request codes for the three child screens; onActivityResult routes on them.
     */
    private static final int REQUEST_REFUND = 1011;
    private static final int REQUEST_APPEAL = 1012;
    private static final int REQUEST_REVIEW = 1013;
    private OrderDetail orderRepository;
    private int entryType = UserOrderDetailActivity.ENTRY_TYPE_USER;
    /**
     * Set true only after a child screen returns RESULT_OK or cancelOrder succeeds; nothing in the
     * class sets it back to false.
     */
    private boolean resultChanged = false;

    @BindView(R.id.nav_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.order_progress_view)
    public OrderProgressView orderProgressView;

    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_order_game_name)
    public TextView tvOrderGameName;
    @BindView(R.id.tv_order_start_time)
    public TextView tvOrderStartTime;
    @BindView(R.id.iv_player_avatar)
    public FrescoImage fiPlayerAvatar;
    @BindView(R.id.tv_player_nickname)
    public TextView tvPlayerNickname;
    @BindView(R.id.iv_player_gender)
    public ImageView ivPlayerGander;

    @BindView(R.id.tv_order_quantity)
    public TextView tvOrderQuantity;
    @BindView(R.id.tv_order_number)
    public TextView tvOrderNumber;
    @BindView(R.id.tv_order_remark)
    public TextView tvOrderRemark;
    @BindView(R.id.tv_order_create_time)
    public TextView tvOrderCreateTime;
    @BindView(R.id.iv_time_expand)
    public ImageView ivTimeExpand;
    @BindView(R.id.el_time_more)
    public ExpandableLayout elTimeMore;
    @BindView(R.id.ll_extra_time_info)
    public LinearLayout llExtraTimeInfo;

    @BindView(R.id.iv_amount_expand)
    public ImageView ivAmountExpand;
    @BindView(R.id.el_amount_more)
    public ExpandableLayout elAmountMore;
    @BindView(R.id.ll_extra_amount_info)
    public LinearLayout llExtraAmountInfo;
    @BindView(R.id.tv_actually_amount)
    public TextView tvActuallyAmount;

    @BindView(R.id.tv_extra_hint)
    public TextView tvExtraHint;
    @BindView(R.id.rating_review_stars)
    public CustomRatingBar ratingReviewStars;
    @BindView(R.id.tv_review_text)
    public TextView tvReviewText;
    @BindView(R.id.flow_review_tags)
    public FlowLayout flowReviewTags;

    @BindView(R.id.btn_cancel_order)
    public Button btnCancelOrder;
    @BindView(R.id.btn_complete_order)
    public Button btnCompleteOrder;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_review)
    public Button btnReview;
    @BindView(R.id.view_order_in_progress)
    public LinearLayout viewOrderInProgress;

    @BindView(R.id.view_order_reviewed)
    public LinearLayout viewOrderReviewed;

    @BindView(R.id.card_order_detail)
    public ZQCardView cardOrderDetail;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;

    @BindView(R.id.sv_root)
    public ObservableScrollView svRoot;

    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.rl_navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.tv_request_appeal)
    public TextView tvRequestAppeal;

    @BindView(R.id.iv_chat_entry)
    public ImageView ivChatEntry;

    @BindView(R.id.ll_order_details_refund_info)
    public LinearLayout llOrderDetailsRefundInfo;

    @BindView(R.id.tv_order_details_refund_reason)
    public TextView tvOrderDetailsRefundReason;

    @BindView(R.id.tv_order_details_refund_reason_details)
    public TextView tvOrderDetailsRefundReasonDetails;

    /**
     * Adds one row under the expandable amount section. A non-empty item description wins over the
     * numeric value. Otherwise the value is shown as a price with its sign placed before the
     * currency symbol: -300 becomes "-￥" followed by formatPrice(300), while 300 becomes "￥"
     * followed by formatPrice(300).
     */
    private void addChargeItemView(OrderInfoData.ChargeItem chargeItem) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_more_info, llExtraAmountInfo, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setTextColor(ContextCompat.getColor(this, R.color.base_red));
        tvContent.setTypeface(null, Typeface.BOLD);
        tvTitle.setText(chargeItem.getItemName());
        if (!TextUtils.isEmpty(chargeItem.getItemDesc())) {
            tvContent.setText(chargeItem.getItemDesc());
        } else {
            int value = chargeItem.getItemValue();
            // formatPrice receives the absolute value, so the minus sign appears once, before the
            // currency symbol.
            if (value < 0) {
                tvContent.setText(String.format("-￥%s", PriceUtils.formatPrice(Math.abs(value))));
            } else {
                tvContent.setText(String.format("￥%s", PriceUtils.formatPrice(value)));
            }
        }
        llExtraAmountInfo.addView(view);
    }

    /**
     * Adds one row under the expandable time section. The row's title view is left as inflated,
     * and the key goes inside the content text, before the timestamp formatted as yyyy.MM.dd
     * HH:mm.
     */
    private void addTimeItemView(String key, long time) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_more_info, llExtraTimeInfo, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setTextColor(ContextCompat.getColor(this, R.color.lv_B_title_color));
        tvContent.setText(String.format("%s %s", key, DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", time)));
        llExtraTimeInfo.addView(view);
    }

    /**
     * Puts the screen in its pre-load state. Both status panels are invisible, still taking layout
     * space, until applyOrderInfo chooses one, and scroll rebound is turned off.
     */
    private void resetViews() {
        viewOrderInProgress.setVisibility(View.INVISIBLE);
        viewOrderReviewed.setVisibility(View.INVISIBLE);
        svRoot.setEnableRebound(false);
        // btnConfirm, which only calls finish, is shown only for the player entry type;
        // applyOrderInfo never changes it afterwards.
        if (entryType == ENTRY_TYPE_PLAYER) {
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the order off the main thread and renders it on the main thread, composed with the
     * base activity's bindToLifecycle. Only onNext is overridden, so errors get ApiObserver's own
     * handling. Called on create, after each successful action, and after child screens return.
     */
    private void fetchOrderInfo() {
        orderRepository
                .loadOrderInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<OrderInfoData>() {
                    @Override
                    public void onNext(OrderInfoData orderInfoData) {
                        applyOrderInfo(orderInfoData);
                    }
                });
    }

    /**
     * Confirms, then calls rejectOrder; on success the order is reloaded so the refund panel and
     * buttons follow the new status. The dialog is dismissed as soon as the request starts, not
     * when it finishes.
     */
    private void showCancelRefundDialog() {
        ZhanqiAlertDialog.Builder builder = new ZhanqiAlertDialog.Builder(this);
        builder.setMessage(R.string.order_hint_cancel_refund)
                .setPositiveButton("确认", (dialog, which) -> {
                    orderRepository
                            .rejectOrder()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ApiObserver<Object>() {
                                @Override
                                public void onNext(Object result) {
                                    fetchOrderInfo();
                                }
                            });
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }


    /**
     * Opens the refund form for the stored order id. Its RESULT_OK reply triggers a refetch and
     * sets resultChanged in onActivityResult.
     */
    private void openRefundRequest() {
        Intent intent = new Intent(this, RequestRefundActivity.class);
        intent.putExtra("order_id", orderRepository.getOrderId());
        startActivityForResult(intent, REQUEST_REFUND);
    }

    /**
     * Old tags are removed first, so a refetch does not stack duplicates. Each tag view is marked
     * selected and so uses its selected-state styling. An empty list leaves the layout empty.
     */
    private void renderReviewTags(List<String> tagList) {
        flowReviewTags.removeAllViews();
        for (String tag : tagList) {
            TextView tag2 = (TextView) getLayoutInflater().inflate(R.layout.item_comment_tag, flowReviewTags, false);
            tag2.setSelected(true);
            tag2.setText(tag);
            flowReviewTags.addView(tag2);
        }
    }

    /**
     * Renders a loaded order. Plain fields come first, then the charge and time lists. Then every
     * status-driven control is hidden, and the switch on status shows only what that status
     * allows. Because the hiding runs on every call, a refetch after a status change does not
     * leave an earlier status's buttons visible.
     */
    private void applyOrderInfo(OrderInfoData orderInfoData) {
        orderProgressView.setProgressByOrderStatus(orderInfoData.getStatus());
        tvOrderStatus.setText(OrderStatusUtil.getStatusText(orderInfoData.getStatus()));
        tvOrderGameName.setText(orderInfoData.getOrderGameName());
        tvOrderStartTime.setText(orderInfoData.getOrderStartTimeString());
        // The avatar address gets "-big" appended before it is loaded.
        fiPlayerAvatar.setImageURI(orderInfoData.getAvatar() + "-big");
        tvPlayerNickname.setText(orderInfoData.getNickname());
        ivPlayerGander.setImageResource(UserLevelUtil.getGenderResId(orderInfoData.getGender()));
        tvOrderQuantity.setText(String.valueOf(orderInfoData.getQuantity()));
        tvOrderNumber.setText(getString(R.string.order_title_order_number, orderInfoData.getOrderId()));
        tvOrderRemark.setText(orderInfoData.getRemark());
        // Provisional create-time text; it is replaced below when the time list has an entry.
        tvOrderCreateTime.setText(DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", orderInfoData.getCreatedTime()));

        List<OrderInfoData.ChargeItem> chargeList = orderInfoData.getChargeList();
        List<OrderInfoData.TimeListItem> timeList = orderInfoData.getTimeList();

        // Rows are cleared before rebuilding, so repeated loads do not duplicate entries.
        llExtraAmountInfo.removeAllViews();
        // Item 0 is the headline amount, and items 1 onward become extra rows. With three charge
        // items, tvActuallyAmount shows item 0 and two rows are added. With one item, no rows are
        // added and the expand arrow is hidden, which also makes onClickAmountExpand do nothing.
        // With an empty list, tvActuallyAmount keeps its previous text.
        if (chargeList.size() > 0) {
            // Unlike addChargeItemView, the headline ignores item 0's description and passes its
            // raw value to formatPrice with no sign handling.
            tvActuallyAmount.setText(String.format("￥%s", PriceUtils.formatPrice(chargeList.get(0).getItemValue())));
        }
        if (chargeList.size()>1) {
            for (int i = 1; i < chargeList.size(); i++) {
                addChargeItemView(chargeList.get(i));
            }
            ivAmountExpand.setVisibility(View.VISIBLE);
        } else {
            ivAmountExpand.setVisibility(View.GONE);
        }

        // Item 0 of the time list overrides the create time set above, with a fixed label before
        // the date. Items 1 onward become expandable rows, following the same pattern as the
        // charge list.
        if (timeList.size() > 0) {
            tvOrderCreateTime.setText("下单时间 " + DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", timeList.get(0).getTimeValue()));
        }

        llExtraTimeInfo.removeAllViews();
        if (timeList.size() > 1) {
            for (int i = 1; i < timeList.size(); i++) {
                addTimeItemView(timeList.get(i).getTimeName(), timeList.get(i).getTimeValue());
            }
            ivTimeExpand.setVisibility(View.VISIBLE);
        } else {
            ivTimeExpand.setVisibility(View.GONE);
        }

        btnCancelOrder.setVisibility(View.GONE);
        btnCompleteOrder.setVisibility(View.GONE);
        btnReview.setVisibility(View.GONE);
        tvExtraHint.setVisibility(View.GONE);

        // Status 6 swaps the in-progress panel for the review panel, and every other status shows
        // the in-progress panel. INVISIBLE rather than GONE keeps both panels' space reserved.
        boolean isInReview = orderInfoData.getStatus() == 6;
        viewOrderInProgress.setVisibility(isInReview ? View.INVISIBLE : View.VISIBLE);
        viewOrderReviewed.setVisibility(isInReview ? View.VISIBLE : View.INVISIBLE);
        tvRequestAppeal.setVisibility(View.GONE);
        ctvRightButton.setVisibility(View.GONE);
        // Default status color for every status; the cases for statuses 2 and 6 replace it with
        // white.
        tvOrderStatus.setTextColor(getResources().getColor(R.color.order_detail_yellow));
        // Each listed case sets the refund info visibility except status 5, and a status with no
        // case also keeps whatever visibility the layout or an earlier load left. Statuses 7 to 12
        // read the refund reason and details from getAppealData.
        switch (orderInfoData.getStatus()) {
            case 13:

                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                break;
            // The cancel button appears only for the user entry type; a player sees status 2
            // without it.
            case 2:
                tvOrderStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                if (entryType == ENTRY_TYPE_USER) {
                    btnCancelOrder.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                break;
            // Status 4 offers completing the order and, through the right-hand navigation button,
            // opening the refund form. The listener is set again on each load because status 7
            // points the same button at a different action; this case does not set the button's
            // text.
            case 4:
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                btnCompleteOrder.setVisibility(View.VISIBLE);
                ctvRightButton.setVisibility(View.VISIBLE);
                ctvRightButton.setOnClickListener(v -> openRefundRequest());
                tvExtraHint.setText(R.string.order_hint_in_progress);
                tvExtraHint.setVisibility(View.VISIBLE);
                break;
            // Status 5 shows only the review button and leaves refund info visibility unchanged.
            case 5:
                btnReview.setVisibility(View.VISIBLE);
                break;
            // Reads the rating, content and tags from getComment. Empty content clears the text
            // instead of putting an empty string into the review template.
            case 6:
                ratingReviewStars.setRating(orderInfoData.getComment().getRating());
                if (TextUtils.isEmpty(orderInfoData.getComment().getContent())) {
                    tvReviewText.setText("");
                } else {
                    tvReviewText.setText(getString(R.string.order_review_text, orderInfoData.getComment().getContent()));
                }
                renderReviewTags(orderInfoData.getComment().getTags());
                tvOrderStatus.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
                llOrderDetailsRefundInfo.setVisibility(View.GONE);
                break;
            // Status 7 reuses the right-hand button as a cancel-refund action that opens the
            // reject confirmation.
            case 7:
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                tvOrderDetailsRefundReason.setText(orderInfoData.getAppealData().getRefundReason());
                tvOrderDetailsRefundReasonDetails.setText(orderInfoData.getAppealData().getRefundDetails());

                ctvRightButton.setText("取消退款");
                ctvRightButton.setOnClickListener(v -> showCancelRefundDialog());
                ctvRightButton.setVisibility(View.VISIBLE);
                tvExtraHint.setText(R.string.order_hint_refunding);
                tvExtraHint.setVisibility(View.VISIBLE);
                break;
            case 8:
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                tvOrderDetailsRefundReason.setText(orderInfoData.getAppealData().getRefundReason());
                tvOrderDetailsRefundReasonDetails.setText(orderInfoData.getAppealData().getRefundDetails());
                break;
            // Status 9 shows the appeal link and the complete button together; onClickAppeal opens
            // UserAppealActivity for every status except 10.
            case 9:
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                tvOrderDetailsRefundReason.setText(orderInfoData.getAppealData().getRefundReason());
                tvOrderDetailsRefundReasonDetails.setText(orderInfoData.getAppealData().getRefundDetails());
                tvRequestAppeal.setVisibility(View.VISIBLE);
                tvRequestAppeal.setText("客服申诉");
                tvExtraHint.setText(R.string.order_hint_refund_refused);
                tvExtraHint.setVisibility(View.VISIBLE);
                btnCompleteOrder.setVisibility(View.VISIBLE);
                break;
            // Status 10 uses the same link, but onClickAppeal sends this status to the in-app
            // customer chat instead of the appeal form.
            case 10:
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                tvOrderDetailsRefundReason.setText(orderInfoData.getAppealData().getRefundReason());
                tvOrderDetailsRefundReasonDetails.setText(orderInfoData.getAppealData().getRefundDetails());
                tvRequestAppeal.setVisibility(View.VISIBLE);
                tvRequestAppeal.setText("联系客服");
                break;
            case 11:
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                tvOrderDetailsRefundReason.setText(orderInfoData.getAppealData().getRefundReason());
                tvOrderDetailsRefundReasonDetails.setText(orderInfoData.getAppealData().getRefundDetails());
                tvExtraHint.setText(R.string.order_hint_appeal_finished);
                tvExtraHint.setVisibility(View.VISIBLE);
                break;
            case 12:
                llOrderDetailsRefundInfo.setVisibility(View.VISIBLE);
                tvOrderDetailsRefundReason.setText(orderInfoData.getAppealData().getRefundReason());
                tvOrderDetailsRefundReasonDetails.setText(orderInfoData.getAppealData().getRefundDetails());
                break;
        }
    }

    /**
     * The early finish from onCreate runs while resultChanged is still false, so it never reads
     * the order.
     */
    @Override
    public void finish() {
        // resultChanged is set by a RESULT_OK reply from a child screen or by a cancelled order.
        // Only then does the caller get the order id back with RESULT_OK. Otherwise the result is
        // left unset.
        if (resultChanged) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ORDER_ID, orderRepository.getOrderInfo().getOrderId());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results from the refund and appeal screens are ignored. The review screen
        // refetches either way, but only its RESULT_OK sets resultChanged.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_REVIEW) {
                fetchOrderInfo();
            }
            return;
        }
        // All three child screens are handled the same way: refetch the order and remember that
        // the caller must be told. Unknown request codes and other non-OK results change nothing.
        switch (requestCode) {
            case REQUEST_APPEAL:
                fetchOrderInfo();
                resultChanged = true;
                break;
            case REQUEST_REFUND:
                fetchOrderInfo();
                resultChanged = true;
                break;
            case REQUEST_REVIEW:
                fetchOrderInfo();
                resultChanged = true;
                break;
        }
    }


    /**
     * An empty or missing order id shows a toast and finishes, returning before orderRepository is
     * created or any load starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            showToast("订单数据异常，请刷新后重试");
            finish();
            return;
        }
        // A missing entry-type extra falls back to ENTRY_TYPE_PLAYER, not to the field's initial
        // ENTRY_TYPE_USER.
        entryType = intent.getIntExtra(EXTRA_ENTRY_TYPE, ENTRY_TYPE_PLAYER);
        orderRepository = new OrderDetail();
        orderRepository.setOrderId(orderId);
        // resetViews must run after entryType is read, because it chooses btnConfirm's visibility
        // from it.
        resetViews();
        fetchOrderInfo();
    }

    /**
     * Confirms, then cancels. On success resultChanged is set before the refetch, so the caller is
     * told even if the activity closes before the reload ends. Errors are shown as a toast built
     * by getErrorMessage.
     */
    @OnClick({R.id.btn_cancel_order})
    public void onClickCancelOrder(View view) {
        ZhanqiAlertDialog.Builder builder = new ZhanqiAlertDialog.Builder(this);
        builder.setMessage(R.string.order_hint_cancel_order)
                .setPositiveButton("确认", (dialog, which) -> {
                    orderRepository
                            .cancelOrder()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ApiObserver<Object>() {
                                @Override
                                public void onError(Throwable e) {
                                    showToast(getErrorMessage(e));
                                }

                                @Override
                                public void onNext(Object result) {
                                    resultChanged = true;
                                    fetchOrderInfo();
                                }
                            });
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Confirms, then completes. On success the order is reloaded and the review screen is opened
     * at once. If that review screen closes without RESULT_OK, onActivityResult still refetches.
     */
    @OnClick({R.id.btn_complete_order})
    public void onClickCompleteOrder(View view) {
        ZhanqiAlertDialog.Builder builder = new ZhanqiAlertDialog.Builder(this);
        builder.setMessage(R.string.order_hint_complete_order)
                .setPositiveButton("确认", (dialog, which) -> {
                    orderRepository
                            .completeOrder()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ApiObserver<Object>() {
                                @Override
                                public void onNext(Object result) {
                                    fetchOrderInfo();
                                    onClickReview();
                                }
                            });
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @OnClick({R.id.btn_confirm})
    public void onClickConfirm(View view) {
        finish();
    }

    /**
     * Passes the loaded order's id and game id to the review screen; the result returns under
     * REQUEST_REVIEW.
     */
    @OnClick({R.id.btn_review})
    public void onClickReview() {
        Intent intent = new Intent(this, OrderReviewActivity.class);
        intent.putExtra("order_id", orderRepository.getOrderInfo().getOrderId());
        intent.putExtra("game_id", orderRepository.getOrderInfo().getGameId());
        startActivityForResult(intent, REQUEST_REVIEW);
    }

    /**
     * Both the arrow and the amount text toggle the section, but only while the arrow is visible,
     * that is, when there is more than one charge item. The arrow turns to 180 degrees when
     * expanded and back to 0 when collapsed.
     */
    @OnClick({R.id.iv_amount_expand, R.id.tv_actually_amount})
    public void onClickAmountExpand(View view) {
        if (ivAmountExpand.getVisibility() != View.VISIBLE) {
            return;
        }
        elAmountMore.setExpanded(!elAmountMore.isExpanded());
        ivAmountExpand.setRotation(elAmountMore.isExpanded() ? 180.0F : 0.0F);
    }

    /**
     * Same toggle for the time section; the arrow is visible only when the time list has more than
     * one item.
     */
    @OnClick({R.id.iv_time_expand, R.id.tv_order_create_time})
    public void onClickTimeExpand(View view) {
        if (ivTimeExpand.getVisibility() != View.VISIBLE) {
            return;
        }
        elTimeMore.setExpanded(!elTimeMore.isExpanded());
        ivTimeExpand.setRotation(elTimeMore.isExpanded() ? 180.0F : 0.0F);
    }

    /**
     * applyOrderInfo makes tvRequestAppeal visible only at statuses 9 and 10.
     */
    @OnClick({R.id.tv_request_appeal})
    public void onClickAppeal() {
        int status = orderRepository.getOrderInfo().getStatus();
        if (10 == status) {
            // 状态为 10 时直接打开在线客服
            Information info = new Information();
            info.setAppKey("YOUR_SOBOT_APP_KEY");
            // The chat session is filled with the signed-in user's uid, avatar with "-big"
            // appended, nickname, phone and email from AppPrefs.
            info.setUid(AppPrefs.getInstance().getString(AppPrefs.USER_UID));
            info.setFace(AppPrefs.getInstance().getString(AppPrefs.USER_AVATAR) + "-big");
            info.setUname(AppPrefs.getInstance().getString(AppPrefs.USER_NICKNAME));
            info.setPhone(AppPrefs.getInstance().getString(AppPrefs.USER_PHONE));
            info.setEmail(AppPrefs.getInstance().getString(AppPrefs.USER_EMAIL));
            SobotApi.startSobotChat(this, info);
        } else {
            // Other statuses open the appeal form with the order id and its appeal data; a
            // RESULT_OK reply refetches and sets resultChanged.
            Intent intent = new Intent(this, UserAppealActivity.class);
            intent.putExtra("order_id", orderRepository.getOrderId());
            intent.putExtra("appeal_data", orderRepository.getOrderInfo().getAppealData());
            startActivityForResult(intent, REQUEST_APPEAL);
        }
    }

    @OnClick({R.id.iv_player_avatar})
    public void onClickAvatar(View view) {
        // Ignores taps made before the first load has delivered an order.
        if (orderRepository.getOrderInfo() == null) {
            return;
        }
        Intent intent = new Intent(this, XPlayCenterOthersActivity.class);
        intent.putExtra("uid", orderRepository.getOrderInfo().getPlayerUid());
        startActivity(intent);
    }

    @OnClick({R.id.iv_chat_entry})
    public void onClickChatEntry(View view) {
        if (orderRepository.getOrderInfo() == null) {
            return;
        }
        // An empty form map is passed to openChat along with the player's uid.
        androidx.collection.ArrayMap<String, Object> form = new androidx.collection.ArrayMap<>();
        ComponentManager.getComponent(IZhanqiComponent.class).openChat(this, orderRepository.getOrderInfo().getPlayerUid(), form);
    }
}
