/*
 * Takes an amount and a pay type from intent extras, shows the order, and charges through
 * PayHelper with the payment method picked in a radio group. Pressing pay disables the button and
 * shows a progress dialog, except for method 3. It then either creates a product order for medal
 * purchases or calls the plain pay path. PayHelper's listener re-enables the button and, on
 * success or failure, opens RechargeDetailActivity with the result, the order text and the amount
 * times 100. PayHelper is created in onCreate, and onActivityResult and onDestroy both forward to
 * it.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;

import app.net.ApiResponse;
import app.esport.api.EsportApiProvider;
import app.core.AppLogReporter;
import app.core.PayHelper;
import app.core.AppPrefs;

import java.util.Locale;

import org.json.JSONObject;

public class RechargePayActivity extends BaseActivity {

    @BindView(R.id.recharge_pay_submit)
    public Button btPay;  //支付
    /**
     * Read only for guard payments and shown in the guard info block.
     */
    private int guardMonths;  // 守护月份
    @BindView(R.id.recharge_pay_account)
    public TextView tvPayAccount;  //充值账户
    @BindView(R.id.recharge_pay_order)
    public TextView tvPayOrder;    //订单  xxx金币
    @BindView(R.id.recharge_pay_amount)
    public TextView tvPayAmount;   //订单金额
    /**
     * Starts at 1 and changes only through onPayMethodChanged to 1, 2 or 3. It picks the detail
     * page's mode label, whether a progress dialog is shown, and the medal platform code.
     */
    private int payWay = 1;  //支付方式
    @BindView(R.id.rg_payment_method)
    public RadioGroup rgPaymentMethod;
    /**
     * Set only for medal purchases. It is sent as the order info when no orderId is known.
     */
    private String orderMessage;

    private int payType;
    /**
     * Pay type codes read from the "payType" extra. RechargeDetailActivity also checks TYPE_GUARD
     * and TYPE_NORMAL, and treats code 4 as a gift.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GUARD = 2;
    public static final int TYPE_MEDAL = 5;
    public static final int TYPE_MIGU = 3;   //migu通道
    /**
     * The amount in currency units. Coins are amount times 100, so 6 shows "600 金币" and "￥6.00".
     */
    private int amount;

    private String guardName;
    private String guardType;
    public PayHelper payHelper;
    public ProgressDialog progressDialog;

    /**
     * The order info prefers the server orderId over orderMessage. For methods 2 and 3 it starts
     * the detail page, finishes and returns at once, so the result code below is set only for
     * method 1 or any other value. There, a successful migu payment returns result code 3 with the
     * amount times 100 as coins, and anything else returns code 4. The screen finishes only on
     * success, so after a failure it stays open with the pay button re-enabled.
     */
    private void navigateToDetail(String result, boolean isSuccess, int payWay) {
        Intent intent = new Intent(this, RechargeDetailActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("payType", payType);
        intent.putExtra("orderInfo", TextUtils.isEmpty(orderId) ? orderMessage : orderId);

        if (payType == 3) {
            //migu时详情页隐藏充值赠送部分
            intent.putExtra("type", "migu");
        }
        if (payWay == 1) { //支付宝
            intent.putExtra("mode", getString(R.string.recharge_pay_ali));
            intent.putExtra("amount", amount * 100);
            startActivity(intent);
        } else if (payWay == 2) { //微信
            intent.putExtra("mode", getString(R.string.recharge_pay_wechat));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("amount", amount * 100);
            startActivity(intent);
            finish();
            return;
        } else if (payWay == 3) { //银联
            intent.putExtra("mode", getString(R.string.recharge_pay_union));
            intent.putExtra("amount", amount * 100);
            startActivity(intent);
            finish();
            return;
        }
        if (isSuccess && payType == TYPE_MIGU) {
            //成功时把充值的金币数返回给调用方
            Intent data = new Intent();
            data.putExtra("amount", amount * 100);
            setResult(3, data);
        } else {
            setResult(4);
        }

        if (isSuccess) {
            finish();
        }
    }

    @OnClick(R.id.recharge_pay_back)
    public void exit() {
        finish();
    }

    /**
     * Guard extras are read only for TYPE_GUARD. Other types leave guardName and guardType null
     * and guardMonths at 0.
     */
    private void readIntentExtras() {
        amount = getIntent().getIntExtra("amount", 0);
        payType = getIntent().getIntExtra("payType", TYPE_NORMAL);

        if (payType == TYPE_GUARD) {      //守护
            guardMonths = getIntent().getIntExtra("payGuardxMonth", 0);
            guardName = getIntent().getStringExtra("guardForSb");
            guardType = getIntent().getStringExtra("guardTypeName");
        }
    }

    /**
     * Reveals the guard block. Type "X" with 3 months shows "X守护 3 个月".
     */
    private void showGuardInfo() {
        LinearLayout llGuardInfo = (LinearLayout) findViewById(R.id.ll_recharge_pay_for_guard);
        TextView tvName = (TextView) findViewById(R.id.recharge_pay_for_guard_name);
        TextView tvType = (TextView) findViewById(R.id.recharge_pay_for_guard_type);
        llGuardInfo.setVisibility(View.VISIBLE);
        tvName.setText(guardName);
        tvType.setText(String.format(Locale.getDefault(), "%s守护 %d 个月", guardType, guardMonths));
    }

    /**
     * Any other checked id leaves payWay unchanged.
     */
    private void onPayMethodChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.crb_alipay:
                this.payWay = 1;
                break;
            case R.id.crb_wxpay:
                this.payWay = 2;
                break;
            case R.id.crb_union_pay:
                this.payWay = 3;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_pay_activity);
        ButterKnife.bind(this);
        // Extras must be read before initView, which formats the amount and pay type into the
        // views.
        readIntentExtras();

        initView();

        this.payHelper = new PayHelper(this);
        this.payHelper.setListener(new PayHelper.PayListener() {
            @Override
            public void onPaySuccess(int payMethod) {
                // Each callback re-enables the button that pay() disabled. onOrderError also
                // closes the progress dialog and shows the message without leaving the screen.
                btPay.setEnabled(true);
                navigateToDetail("success", true, payWay);
            }

            @Override
            public void onPayFailed(int payMethod, String result) {
                btPay.setEnabled(true);
                navigateToDetail(result, false, payWay);
            }

            @Override
            public void onOrderError(String message) {
                btPay.setEnabled(true);
                dismissProgress();
                showToast(message);
            }
        });
    }

    /**
     * Runs in the order stream's map step. It stores the server's "orderId" so the detail page can
     * show it and returns the response unchanged. Malformed data is ignored and leaves orderId as
     * it was. A missing key gives "", which the isEmpty check later treats as no id.
     */
    private ApiResponse parseOrderId(ApiResponse response) {
        try {
            JSONObject object = new JSONObject(response.data);
            this.orderId = object.optString("orderId");
        } catch (Exception ex) {
        }
        return response;
    }

    @OnClick(R.id.recharge_pay_submit)
    public void pay() {
        // The button stays disabled until a PayHelper callback re-enables it.
        btPay.setEnabled(false);
        if (payWay != 3) {
            showProgress(this, "正在进入安全支付", false);
        }

        // For medals, the platform code depends only on whether payWay is 1. A productId of 0
        // aborts with a toast, closes the dialog and finishes the screen. Other pay types pass
        // amount straight to PayHelper. Both calls are tied to the activity lifecycle.
        if (payType == TYPE_MEDAL) {
            //购买勋章
            int platform = payWay == 1 ? 512 : 514;
            int productId = getIntent().getIntExtra("productId", 0);
            if (productId == 0) {
                showToast("充值金额异常，请重新选择");
                dismissProgress();
                finish();
                return;
            }
            payHelper.payWithOrder(EsportApiProvider
                    .getApi()
                    .createChargeOrderWithProduct(platform, 10002, productId)
                    .map(response -> parseOrderId(response)), payWay, this.bindToLifecycle());
        } else {
            payHelper.pay(payWay, amount, this.bindToLifecycle());
        }
    }

    /**
     * Set only by parseOrderId and null for non-medal payments, so those send orderMessage, which
     * is null unless the purchase is a medal.
     */
    private String orderId;

    /**
     * Reuses one dialog. It creates the dialog on first use; otherwise it dismisses a visible one,
     * then resets the style, message and cancelability and shows it again.
     */
    public void showProgress(Context context, String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();

    }

    /**
     * Dismisses and drops the dialog only when it is showing; a dialog that is not showing is kept
     * for reuse.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a dialog still showing when another screen took focus is closed
        // on return.
        dismissProgress();
        super.onResume();
    }

    private void initView() {
        rgPaymentMethod.setOnCheckedChangeListener((group, checkedId) -> onPayMethodChanged(group, checkedId));
        tvPayAccount.setText(AppPrefs.getInstance().getUserAccount());
        tvPayOrder.setText(String.format(Locale.getDefault(), "%d 金币", amount * 100));
        tvPayAmount.setText(String.format(Locale.getDefault(), "￥%d.00", amount));
        if (payType == TYPE_GUARD) {
            showGuardInfo();
            // The user_charge event is sent only for guard payments.
            reportUserCharge(); //user_charge 埋点
        } else if (payType == TYPE_MIGU) {
            // For migu, the caller's "msg" text replaces the coin line.
            tvPayOrder.setText(getIntent().getStringExtra("msg"));
        } else if (payType == TYPE_MEDAL) {
            //勋章购买 不要联合支付
            final int time = getIntent().getIntExtra("medalTime", 0);
            int beanCount = getIntent().getIntExtra("beanCount", 0);
            orderMessage = String.format(Locale.getDefault(), "【预言帝】勋章%d小时，赠送【%d旗豆】", time, beanCount);
            tvPayOrder.setText(orderMessage);
            View viewById = findView(R.id.crb_union_pay);
            viewById.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a fixed payload (source "guard", platform 4) with zero ids; JSON errors are swallowed.
     */
    private void reportUserCharge() {
        // 上报 user_charge 事件，参数：source、platform
        try {
            JSONObject object = new JSONObject();
            object.put("source", "guard");
            object.put("platform", 4);

            AppLogReporter.reportAppLogJson("user_charge", object, 0, 0, 0);
        } catch (Exception e) {
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PayHelper after the base handling.
        this.payHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PayHelper is released after the base teardown.
        this.payHelper.destroy();
    }
}
