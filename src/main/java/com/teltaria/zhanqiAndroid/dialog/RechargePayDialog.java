/*
 * Runs a paid-content purchase as a three-step dialog fragment: an info panel, then a panel for
 * choosing the pay method, then a result panel. The factory methods put the pay type, amount in
 * cents, product id and optional labels into the arguments, and onViewCreated reads them back and
 * sets up a PayHelper. A tap on pay either creates a product order for video or album purchases or
 * pays a plain amount. The PayHelper listener shows the outcome on the result panel, and the OK
 * button then reports that outcome to PayCallback.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;

import app.share.ui.BaseLifecycleFragment;
import app.core.PayHelper;
import app.esport.api.EsportApiProvider;

import java.util.Locale;

/**
 * ButterKnife fills the public view fields in onCreateView; the panels ll_info, ll_charge and
 * ll_result stand for the three steps.
 */
public class RechargePayDialog extends BaseLifecycleFragment {

    @BindView(R.id.ll_result)
    public View ll_result;
    @BindView(R.id.tv_result)
    public TextView tv_result;
    @BindView(R.id.tv_ok)
    public TextView tv_ok;

    @BindView(R.id.ll_info)
    public View ll_info;
    @BindView(R.id.tv_album)
    public TextView tv_album;
    @BindView(R.id.tv_amount)
    public TextView tv_amount;

    @BindView(R.id.ll_charge)
    public View ll_charge;
    @BindView(R.id.tv_message)
    public TextView tv_message;
    @BindView(R.id.rg_pay_way)
    public RadioGroup rg_pay_way;
    @BindView(R.id.rb_alipay)
    public RadioButton rb_alipay;
    @BindView(R.id.rb_wxpay)
    public RadioButton rb_wxpay;
    @BindView(R.id.tv_go_pay)
    public TextView tv_go_pay;


    /**
     * Only TYPE_VIDEO and TYPE_ALBUM change the order path in onPayClick; every other value pays a
     * plain amount.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SUBSCRIBE = 3;
    public static final int TYPE_CHARGE = 2;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_ALBUM = 6;

    public interface PayCallback {
        void onSuccess();

        void onFailure();
    }

    private PayCallback callback;
    /**
     * Amount in cents: it is divided by 100 for display, so 1250 is shown as "12.50元".
     */
    private int amount;
    /**
     * Set by onPayWayChanged: 1 for the Alipay button and 2 for the WeChat button. The default of
     * 1 matches Alipay.
     */
    private int payWay = 1;
    private int payType = 0;
    private String productType;
    private int productId;
    private String videoDir;
    /**
     * Created in onViewCreated; onActivityResult and onDestroy call it without a null check, so
     * they rely on the view having been created.
     */
    private PayHelper payHelper;

    /**
     * These static wrappers let the PayHelper listener reach the private result methods through
     * the dialog instance.
     */
    public static void notifyPaySuccess(RechargePayDialog dialog) {
        dialog.showPaySuccess();
    }

    public static void notifyPayFailure(RechargePayDialog dialog) {
        dialog.showPayFailure();
    }

    public static RechargePayDialog newInstance(int type, int amount, int id) {
        return newInstanceFull(type, amount, id, null, null);
    }

    public static RechargePayDialog newInstanceWithProductType(int type, int amount, int id, String productType) {
        return newInstanceFull(type, amount, id, productType, null);
    }

    public static RechargePayDialog newInstanceFull(int type, int amount, int id, String productType, String videoDir) {
        RechargePayDialog dialog = new RechargePayDialog();
        Bundle args = new Bundle();
        args.putInt("payType", type);
        args.putInt("amount", amount);
        args.putInt("productId", id);
        // Null or empty strings are not stored, so getString returns null later and tv_album falls
        // back to the generic text.
        if (!TextUtils.isEmpty(productType)) {
            args.putString("productType", productType);
        }
        if (!TextUtils.isEmpty(videoDir)) {
            args.putString("videoDir", videoDir);
        }
        dialog.setArguments(args);
        return dialog;
    }

    private void showPayFailure() {
        ll_charge.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);
        tv_result.setText("支付未完成\n还无法观看哦");
        // The tag holds the outcome for onOKClick, which casts it to boolean. A result must
        // therefore be shown before OK is tapped.
        tv_ok.setTag(false);
    }

    private void showPaySuccess() {
        ll_charge.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);
        tv_result.setText("支付成功\n确定后即可观看");
        tv_ok.setTag(true);
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Forwards results from the payment screen to PayHelper, which may then call the pay
        // listener set up in onViewCreated.
        payHelper.onActivityResult(requestCode, resultCode, result);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_cancel1})
    public void onCancelClick(View v) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recharge_pay, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payHelper.destroy();
    }

    @OnClick(R.id.tv_next)
    public void onNextClick(View v) {
        // Moves from the info step to the step where the pay method is chosen.
        ll_info.setVisibility(View.GONE);
        ll_charge.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_ok)
    public void onOKClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        dismiss();
        if (callback != null) {
            if ((boolean) tv_ok.getTag()) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    @OnClick(R.id.tv_go_pay)
    public void onPayClick(View v) {
        // The pay button stays disabled until one of the three PayHelper listener methods turns it
        // back on, which stops a second order while one is in progress.
        tv_go_pay.setEnabled(false);
        if (payType == TYPE_VIDEO){
            // 支付宝 512，微信 514
            int orderPayType = payWay == 1 ? 512 : 514;
            // The video order is created from productId. The order type is chosen from payWay, and
            // payWay is also passed so PayHelper knows which method to use.
            payHelper.payWithOrder(EsportApiProvider.getApi().createChargeOrderWithProduct(orderPayType,10002,productId),payWay,bindToLifecycle());
        }else if (payType == TYPE_ALBUM){
            int orderPayType = payWay == 1 ? 512 : 514;
            // The album order also passes productType, which is null when the factory got none.
            payHelper.payWithOrder(EsportApiProvider.getApi().createChargeOrderTyped(orderPayType,10003,productId,productType),payWay,bindToLifecycle());
        }else {
            // Any other pay type skips product orders and pays the amount in cents directly.
            payHelper.pay(payWay,amount,bindToLifecycle());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible around
            // the panels.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the defaults stay: pay type 0, amount 0 and null strings.
        if (getArguments() != null) {
            payType = getArguments().getInt("payType", 0);
            amount = getArguments().getInt("amount", 0);
            productType = getArguments().getString("productType");
            productId = getArguments().getInt("productId", 0);
            videoDir = getArguments().getString("videoDir");
        }

        payHelper = new PayHelper(getActivity());
        payHelper.setListener(new PayHelper.PayListener() {
            @Override
            public void onPayFailed(int payType, String msg) {
                notifyPayFailure(RechargePayDialog.this);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                // Each outcome turns the pay button back on, so the user can try again after a
                // failure.
                tv_go_pay.setEnabled(true);
            }

            @Override
            public void onOrderError(String msg) {
                notifyPayFailure(RechargePayDialog.this);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                tv_go_pay.setEnabled(true);
            }

            @Override
            public void onPaySuccess(int payType) {
                notifyPaySuccess(RechargePayDialog.this);
                tv_go_pay.setEnabled(true);
            }
        });

        tv_album.setText(TextUtils.isEmpty(videoDir) ? "本专辑内视频" : String.format("本专辑[%s]目录内视频", videoDir));
        // Both labels show amount / 100 with two decimals; an amount of 99 is shown as "0.99元".
        tv_amount.setText(String.format(Locale.getDefault(), "%.2f元", amount / 100f));
        tv_message.setText(String.format(Locale.getDefault(), "需支付： %.2f元", amount / 100f));
        rg_pay_way.setOnCheckedChangeListener((group, checkedId) -> onPayWayChanged(group, checkedId));
    }

    private void onPayWayChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves payWay unchanged.
        switch (checkedId) {
            case R.id.rb_alipay:
                payWay = 1;
                break;
            case R.id.rb_wxpay:
                payWay = 2;
                break;
        }
    }
}
