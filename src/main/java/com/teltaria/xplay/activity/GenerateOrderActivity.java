/*
 * A screen for ordering a paid play session from another player. One SkillOrder instance holds the
 * order: the player, item, start time, quantity, coupon and note. The view handlers write into it,
 * and the price rows are redrawn from it each time its result subject emits. Submitting runs a
 * one-time reminder, then an optional zero-price confirmation, then one of two server payment
 * calls. Each call may settle the order from balance or hand off to Alipay or WeChat Pay. A
 * successful payment opens the order detail and closes this screen; WeChat results arrive later as
 * an EventBus event.
 */
package com.teltaria.xplay.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.thirdsdk.wxpay.WXPayInterface;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.HorizontalNumberPicker;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.GameItem;
import com.teltaria.xplay.dialog.SelectOrderStartTimeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.teltaria.framework.UrlConfig;
import app.net.ApiObserver;
import app.pay.AlipayPayer;
import app.pay.PayCallback;
import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import com.teltaria.framework.prefs.PrefUtil;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.xplay.dialog.SelectPlayItemDialog;
import com.teltaria.xplay.util.PriceUtils;
import app.viewmodel.SkillOrder;
import com.teltaria.xplay.bean.UserLevelUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GenerateOrderActivity extends XPlayBaseActivity {

    public static final String EXTRA_GAME_ITEM_ID = "game_item_id";

    /**
     * Request code for the coupon list; onActivityResult only acts on results carrying this code.
     */
    private static final int REQUEST_CODE_COUPON = 1101;

    /**
     * Internal tags for the selected radio button, not values sent anywhere. The Alipay tag runs
     * payByBalance, which settles from balance first and falls back to Alipay.
     */
    private static final int PAY_TYPE_ALIPAY = 1;

    private static final int PAY_TYPE_WXPAY = 2;

    @BindView(R.id.fi_player_avatar)
    public FrescoImage fiPlayerAvatar;

    @BindView(R.id.tv_player_nickname)
    public TextView tvPlayerNickname;

    @BindView(R.id.iv_player_gender)
    public ImageView ivPlayerGender;
    @BindView(R.id.ctv_ordered_game_item)
    public CustomDrawableTextView ctvOrderedGameItem;

    @BindView(R.id.tv_amount_count)
    public TextView tvAmountCount;

    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;

    @BindView(R.id.item_balance_discount)
    public View itemBalanceDiscount;

    @BindView(R.id.tv_balance_discount)
    public TextView tvBalanceDiscount;

    @BindView(R.id.tv_coupon_discount)
    public TextView tvCouponDiscount;
    @BindView(R.id.tv_actually_amount)
    public TextView tvActuallyAmount;
    @BindView(R.id.ctv_order_start_time)
    public CustomDrawableTextView ctvOrderStartTime;
    @BindView(R.id.hnp_quantity)
    public HorizontalNumberPicker hnpQuantity;
    @BindView(R.id.et_order_remark)
    public EditText etOrderRemark;
    @BindView(R.id.rg_payment_method)
    public RadioGroup rgPaymentMethod;
    @BindView(R.id.tv_xplay_agreement)
    public TextView tvXPlayAgreement;

    /**
     * Text colors for the coupon row, resolved once in onCreate. The grey-style color is used when
     * no coupon is usable, the red one otherwise.
     */
    private int couponNoneColor;
    private int couponActiveColor;

    private WXPayInterface wxPayInterface;

    /**
     * Shared order state that every handler reads or writes; the screen keeps no separate copy of
     * prices or selections.
     */
    private SkillOrder orderManager = new SkillOrder();

    /**
     * Replaced on every item load so its time range matches the current item; the start-time click
     * handler reuses whichever instance is current.
     */
    private SelectOrderStartTimeDialog startTimeDialog;
    /**
     * Starts as Alipay; the radio listener changes it, and dispatchPayment branches on it.
     */
    private int paymentType = PAY_TYPE_ALIPAY;

    /**
     * Any other paymentType value does nothing, so the radio group must keep mapping its buttons
     * to one of the two tags.
     */
    private void dispatchPayment() {
        if (paymentType == PAY_TYPE_ALIPAY) {
            payByBalance();
        } else if (paymentType == PAY_TYPE_WXPAY) {
            payByWxPay();
        }
    }

    /**
     * Runs before any data is loaded, so it fills placeholders and wires listeners that push user
     * input into orderManager.
     */
    private void initViews() {
        hnpQuantity.setNumber(1);
        hnpQuantity.setOnNumberChangeListener(new HorizontalNumberPicker.OnNumberChangeListener() {
            @Override
            public void onReachMin(int min) {

            }

            @Override
            public void onReachMax(int max) {

            }

            @Override
            public void onNumberChange(int number) {
                // Only changes the quantity in orderManager; the displayed totals update when the
                // result subject emits, not here.
                orderManager.setNumber(number);
            }
        });
        // Quantity is kept between 1 and 99 by the picker itself, so orderManager never receives
        // zero or a negative count from it.
        hnpQuantity.setRange(1, 99);

        rgPaymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.crb_alipay) {
                    paymentType = PAY_TYPE_ALIPAY;
                } else if (checkedId == R.id.crb_wxpay) {
                    paymentType = PAY_TYPE_WXPAY;
                }
            }
        });

        // Shows the title template with an empty name until loadGameItemDetail supplies the real
        // item title.
        showGameItemTitle("");

        ctvOrderStartTime.setText(getString(R.string.title_order_start_time, "请选择陪玩开始时间"));
        // A dialog with no time range yet, so a start-time tap before loading finishes still has
        // an instance to show.
        startTimeDialog = SelectOrderStartTimeDialog.create();
    }

    /**
     * Loads the player and item for the given id on an IO thread and fills the header on the main
     * thread. It is called from onCreate and again when another skill is picked, each time
     * resetting the start time.
     */
    private void loadGameItemDetail(int gameItemId) {
        orderManager.loadUser(gameItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject data) {
                        // The data argument is not read; the player fields come from orderManager,
                        // which loadUser is expected to have filled before emitting.
                        fiPlayerAvatar.setImageURI(orderManager.getAvatarLarge());
                        tvPlayerNickname.setText(orderManager.getNickname());
                        ivPlayerGender.setImageResource(UserLevelUtil.getGenderResId(orderManager.getGender()));

                        showGameItemTitle(orderManager.getGameItem().getGameItemTitle());

                        // A fresh dialog drops the previous item's range and any listener set on
                        // the old instance.
                        startTimeDialog = SelectOrderStartTimeDialog.create();
                        startTimeDialog.setTimeRange(orderManager.getStartTime(), orderManager.getEndTime());
                        ctvOrderStartTime.setText(getString(R.string.title_order_start_time, startTimeDialog.formatSelection()));
                        // Copies the dialog's default selection into the order, so getTime can be
                        // non-zero without the user opening the picker. onClickSubmit relies on
                        // this value.
                        orderManager.setTime(startTimeDialog.getSelectedTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Asks the server to pay the order. A "balance" value of "success" (any letter case) means it
     * was settled from balance; any other value, including a missing field (optString gives an
     * empty string), sends the "order" string to the Alipay SDK.
     */
    private void payByBalance() {
        orderManager.payWithBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        /**
                         *余额支付成功
                         */
                        if (data.optString("balance").equalsIgnoreCase("success")) {
                            openOrderDetail();
                        } else {
                            /**
                             * 支付宝支付
                             */
                            String s = data.optString("order");
                            // The Alipay outcome comes back through this callback. Only onSuccess
                            // leads on to the order detail; a failure shows the SDK's message and
                            // leaves the form open for another try.
                            AlipayPayer.create(GenerateOrderActivity.this).setCallback(new PayCallback() {
                                @Override
                                public void onFailure(String messages) {
                                    showToast(messages);
                                }

                                @Override
                                public void onSuccess() {
                                    openOrderDetail();
                                }
                            }).startPay(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Same server contract as payByBalance, except the fallback data for WeChat sits in a
     * "bizData" object rather than an order string.
     */
    private void payByWxPay() {
        orderManager.payWithWXPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        if (data.optString("balance").equalsIgnoreCase("success")) {
                            openOrderDetail();
                        } else {
                            /**
                             * 微信支付
                             */
                            JSONObject object = data.optJSONObject("bizData");
                            // Without bizData there is nothing to hand to WeChat, so the user sees
                            // an error and the order stays on this screen.
                            if (object == null) {
                                showToast("支付数据异常");
                                return;
                            }
                            // Each bizData key is copied to the matching WeChat request field.
                            // sendPayRequest only starts the payment, and the result comes back
                            // through onWXPayResultEvent rather than this observer.
                            wxPayInterface
                                    .setAppId(object.optString("appid"))
                                    .setPartnerId(object.optString("partnerid"))
                                    .setPrepayId(object.optString("prepayid"))
                                    .setPackageValue(object.optString("package"))
                                    .setNonceStr(object.optString("noncestr"))
                                    .setTimeStampMillis(object.optLong("timestamp"))
                                    .setSign(object.optString("sign"))
                                    .sendPayRequest();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Common success path for balance, Alipay and WeChat payments.
     */
    private void openOrderDetail() {
        Intent intent = new Intent(this, UserOrderDetailActivity.class);
        // Entry type 2 and the order id tell the detail screen which order to show and how it was
        // reached.
        intent.putExtra("entry_type", 2);
        intent.putExtra("order_id", orderManager.getOrderId());
        startActivity(intent);

        // Closing this screen means Back from the detail page does not return to an order that is
        // already paid.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled coupon list leaves the current coupon choice unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_COUPON) {
            // An id of 0 is passed when the result carries no "selected_id" extra.
            orderManager.selectCoupon(data.getIntExtra("selected_id", 0));
        }
    }

    @OnClick(R.id.tv_xplay_agreement)
    public void onClickAgreement() {
        // Opens the user agreement page, built from the configured H5 base URL, through the
        // component manager rather than a local activity.
        ComponentManager.getComponent(IZhanqiComponent.class).openWebPage(this, "陪玩用户条约", UrlConfig.getH5BaseUrl() +
                "help/android/game1/76.html");
    }

    @OnClick(R.id.fi_player_avatar)
    public void onClickAvatar() {
        // A user id of 0 means loading has not finished, so there is no profile to open yet.
        if (orderManager.getUserId() == 0) {
            return;
        }

        Intent intent = new Intent(this, XPlayCenterOthersActivity.class);
        intent.putExtra("uid", orderManager.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_coupon_discount)
    public void onClickCouponDiscount(View sender) {
        Intent intent = new Intent(this, CouponListActivity.class);
        // Mode 2 and the current selection let the coupon list open as a picker with the active
        // coupon marked; its answer returns to onActivityResult.
        intent.putExtra("mode", 2);
        intent.putExtra("coupon_list", orderManager.getCoupons());
        if (orderManager.getSelectedCoupon() != null) {
            intent.putExtra("selected_id", orderManager.getSelectedCoupon().getId());
        }
        startActivityForResult(intent, REQUEST_CODE_COUPON);
    }

    @OnClick(R.id.ctv_ordered_game_item)
    public void onClickOrderItem(View sender) {
        // With no skills loaded there is nothing to choose, so the tap is ignored.
        if (orderManager.getSkills().size() <= 0) {
            return;
        }
        SelectPlayItemDialog.newInstance(orderManager.getSkills()).setOnItemSelectListener(new SelectPlayItemDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(GameItem item) {
                // Picking an item reloads the whole detail for that item id, which also resets the
                // start-time dialog and selected time.
                loadGameItemDetail(item.getGameItemId());
            }
        }).show(getSupportFragmentManager(), "SelectPlayItem");
    }

    @OnClick(R.id.ctv_order_start_time)
    public void onClickStartTimeSelect(View sender) {
        // The listener is set again on each tap because loadGameItemDetail may have swapped in a
        // new dialog without one.
        startTimeDialog.setOnTimeSelectListener(new SelectOrderStartTimeDialog.OnStartTimeSelectListener() {
            @Override
            public void onTimeSelected(long selectTime, String timeString) {
                ctvOrderStartTime.setText(getString(R.string.title_order_start_time, timeString));
                orderManager.setTime(selectTime);
            }
        }).show(getSupportFragmentManager(), "SelectOrderStartTimeDialog");
    }

    /**
     * Submission runs checks in a fixed order: a start time must be set, the reminder is shown
     * once, and zero-price orders need confirming before payment is dispatched.
     */
    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        // Zero means no start time has been recorded yet.
        if (orderManager.getTime() == 0) {
            showToast(getString(R.string.hint_enter_date));
            return;
        }

        // The note is read only at submit time; edits are not tracked while typing.
        orderManager.setNote(String.valueOf(etOrderRemark.getText()));

        // The reminder shows only while the stored flag is missing or true. The flag is cleared as
        // soon as the dialog appears, so it is shown once per install even if the user never
        // confirms.
        if (PrefUtil.getInstance().getBoolean("pay_alert", true)) {
            ZhanqiAlertDialog payAlert = new ZhanqiAlertDialog.Builder(this)
                    .setMessage("1. 下单前最好与对方取得沟通， 协商好陪玩时间。\n" +
                            "2. 请勿泄漏游戏账号和密码，避免游戏内封号风险，谨防被骗！")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Re-entering onClickSubmit after the flag is cleared skips the
                            // reminder and continues with the zero-price checks and payment.
                            onClickSubmit();
                        }
                    })
                    .create();
            // The dialog cannot be dismissed by Back or an outside tap, so submission continues
            // only through the button.
            payAlert.setCancelable(false);
            payAlert.show();
            PrefUtil.getInstance().putBoolean("pay_alert", false);
            return;
        }

        // The free case, fully covered by a coupon, is checked before the balance case. If both
        // were true, the coupon message would be the one shown.
        if (orderManager.isFreeOrder()) {
            new ZhanqiAlertDialog.Builder(this)
                    .setMessage("您的订单将完全使用红包抵扣，需支付0元，点击确认完成支付")
                    .setPositiveButton(getString(R.string.base_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dispatchPayment();
                        }
                    })
                    .setNegativeButton(getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (orderManager.isRealPriceZero()) {
            new ZhanqiAlertDialog.Builder(this)
                    .setMessage(String.format("您的订单将完全使用余额抵扣，余额抵扣%s元，点击确认完成支付", PriceUtils.formatPrice(orderManager.getBalance())))
                    .setPositiveButton(getString(R.string.base_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dispatchPayment();
                        }
                    })
                    .setNegativeButton(getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            // Orders that still cost money skip confirmation and go straight to payment.
            dispatchPayment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_order);
        // Views must be bound before initViews and the load callback touch them.
        ButterKnife.bind(this);

        setNavigationTitle("下单");

        // A missing extra reads as 0, which is treated as no item; the screen closes before any
        // view setup or network request.
        int gameItemId = getIntent().getIntExtra(EXTRA_GAME_ITEM_ID, 0);
        if (gameItemId == 0) {
            showToast(getString(R.string.err_game_item_not_found));
            finish();
            return;
        }

        couponNoneColor = ContextCompat.getColor(this, R.color.lv_E_content_color_auxiliary);
        couponActiveColor = ContextCompat.getColor(this, R.color.base_red);

        initViews();

        // Created before loading so it exists by the time the user can pay with WeChat.
        wxPayInterface = new WXPayInterface(this);
        loadGameItemDetail(gameItemId);
        // Registration lets onWXPayResultEvent receive WeChat results; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed on every start, this stream redraws all price rows from orderManager whenever
        // it emits.
        orderManager.getResultSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // A failed price refresh arrives as its error, and the rows below keep the
                        // last prices the server gave.
                        if (object instanceof Throwable) {
                            showToast(getErrorMessage((Throwable) object));
                        }
                        // For example, a quantity of 3 and unit "hour" reads "¥<unit
                        // price>/hourx3".
                        tvAmountCount.setText(String.format("¥%s/%sx%d",
                                PriceUtils.formatPrice(orderManager.getGameItem().getPrice()),
                                orderManager.getGameItem().getUnit(), orderManager.getNumber()));
                        tvTotalAmount.setText(String.format("¥%s", PriceUtils.formatPrice(orderManager.getTotalPrice())));

                        // A balance deduction of 0 hides the balance row but its text is still
                        // set.
                        itemBalanceDiscount.setVisibility(orderManager.getBalance() == 0 ? View.GONE : View.VISIBLE);
                        tvBalanceDiscount.setText(String.format("-¥%s", PriceUtils.formatPrice(orderManager.getBalance())));

                        // Coupon row cases: no usable coupons shows the none hint in the muted
                        // color; a selected coupon shows its value as a deduction; otherwise it
                        // shows how many coupons are usable.
                        int couponCount = orderManager.getEnabledCouponCount();
                        if (couponCount == 0) {
                            tvCouponDiscount.setText(R.string.hint_coupon_none);
                            tvCouponDiscount.setTextColor(couponNoneColor);
                        } else if (orderManager.getSelectedCoupon() != null) {
                            tvCouponDiscount.setText(String.format("-¥%s", PriceUtils.formatPrice(orderManager.getSelectedCoupon().getValue())));
                            tvCouponDiscount.setTextColor(couponActiveColor);
                        } else {
                            tvCouponDiscount.setText(getString(R.string.hint_coupon_available, couponCount));
                            tvCouponDiscount.setTextColor(couponActiveColor);
                        }

                        // The amount left to pay after balance and coupon deductions, as computed
                        // by orderManager.
                        tvActuallyAmount.setText(String.format("¥%s", PriceUtils.formatPrice(orderManager.getRealPrice())));
                    }
                });
    }

    /**
     * Delivered on the main thread, so the result can show a toast or start an activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent event) {
        if (event.isSuccess()) {
            openOrderDetail();
        } else {
            // A failed WeChat payment keeps the form open and adds the event's message to the
            // toast so the user can try again.
            showToast("支付失败, 请重新支付" + event.getMessage());
        }
    }

    /**
     * Called once with an empty name in initViews and again with each loaded item's title.
     */
    public void showGameItemTitle(String gameName) {
        ctvOrderedGameItem.setText(getString(R.string.title_ordered_item, gameName));
    }

}
