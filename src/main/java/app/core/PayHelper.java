/*
 * Runs an in-app payment: pay() posts an amount to an order endpoint chosen by payment method, and
 * payWithOrder() parses the response data into a JSONObject and dispatches it on the main thread
 * to the Alipay, WeChat or UnionPay start method. Results go to the one PayListener. Alipay and
 * UnionPay report through SDK callbacks, but the WeChat result arrives later as an EventBus event,
 * so the constructor registers with EventBus and destroy() unregisters. UnionPay also depends on
 * the host activity forwarding onActivityResult.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.teltaria.framework.thirdsdk.wxpay.WXPayInterface;
import com.trello.rxlifecycle2.LifecycleTransformer;

import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.pay.AlipayPayer;
import app.pay.PayCallback;
import app.pay.union.UnionPayCallback;
import app.pay.union.UnionPayManager;
import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import app.esport.api.EsportApiProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayHelper {
    /**
     * Payment-method codes passed to pay() and payWithOrder() and reported back in PayListener
     * callbacks; other values fall to the default branches.
     */
    public static final int ALI_PAY = 1;
    public static final int WX_PAY = 2;
    public static final int UNION_PAY = 3;

    public Activity activity;
    private WXPayInterface wxPayInterface;
    private PayListener listener;
    private UnionPayManager unionPayManager;
    /**
     * Overwritten by each start method, from "amount" for Alipay and WeChat but "price" for
     * UnionPay, and 0 when the key is missing because optInt defaults to 0.
     */
    private int amount;

    public PayHelper(Activity context) {
        // Registering here is what lets onWXPayResultEvent receive results, so each instance needs
        // a matching destroy().
        wxPayInterface = new WXPayInterface(activity = context);
        EventBus.getDefault().register(this);
    }

    private void startAliPay(JSONObject orderJson) {
        // optString gives an empty string when "order" is absent, so the payer is still started
        // rather than failing here.
        final String order = orderJson.optString("order");
        amount = orderJson.optInt("amount");
        AlipayPayer.create(activity)
                .setCallback(new PayCallback() {
                    @Override
                    public void onFailure(String msg) {
                        if (listener != null) {
                            listener.onPayFailed(ALI_PAY, msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (listener != null) listener.onPaySuccess(ALI_PAY);
                    }
                }).startPay(order);
    }

    private void startWxPay(JSONObject orderJson) {
        amount = orderJson.optInt("amount");
        JSONObject payData = orderJson.optJSONObject("bizData");
        // Without bizData there are no signing parameters for the WeChat request, so failure is
        // reported at once and nothing is sent.
        if (payData == null) {
            if (listener != null) listener.onPayFailed(WX_PAY, "订单数据异常");
            return;
        }
        // The outcome is not returned here; it comes back as a WXPayResultEvent handled by
        // onWXPayResultEvent.
        wxPayInterface
                .setAppId(payData.optString("appid"))
                .setPartnerId(payData.optString("partnerid"))
                .setPrepayId(payData.optString("prepayid"))
                .setPackageValue(payData.optString("package"))
                .setNonceStr(payData.optString("noncestr"))
                .setTimeStampMillis(payData.optLong("timestamp"))
                .setSign(payData.optString("sign"))
                .sendPayRequest();
    }

    private void startUnionPay(JSONObject jsonObject, LifecycleTransformer<JSONObject> lifecycle) {
        final String orderId = jsonObject.optString("orderId");
        String tn = jsonObject.optString("tn");
        amount = jsonObject.optInt("price");
        // Kept in the field so onActivityResult can forward results to it; before any UnionPay
        // order that forwarding does nothing.
        unionPayManager = UnionPayManager.getInstance(activity);
        unionPayManager.setTn(tn)
                .setCallback(new UnionPayCallback() {
                    @Override
                    public void onFailure(String msg) {
                        if (listener != null) listener.onPayFailed(UNION_PAY, msg);
                    }

                    @Override
                    public void onSuccess() {
                        // Success is reported only after the server call for this order succeeds.
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", orderId);
                        // Reuses the lifecycle transformer from payWithOrder, tying this query to
                        // the same lifecycle as the order request.
                        EsportApiProvider.getApi().queryCharge(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(lifecycle)
                                .subscribe(new ApiSubscriber<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject entry) {
                                        super.onNext(entry);
                                        if (listener != null)
                                            listener.onPaySuccess(UNION_PAY);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        // Any query error becomes the fixed message "FAIL", the
                                        // same signal used for a WeChat error.
                                        if (listener != null)
                                            listener.onPayFailed(UNION_PAY, "FAIL");
                                    }
                                });
                    }
                }).startPay();

    }

    public interface PayListener {
        void onPaySuccess(int payWay);

        void onPayFailed(int payway, String msg);

        void onOrderError(String msg);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The host activity must call this from its own onActivityResult for UnionPay results to reach
     * the manager's callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (unionPayManager != null) {
            unionPayManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        // Cleared before unregistering so callbacks from requests still in flight are dropped by
        // the null checks.
        listener = null;
        EventBus.getDefault().unregister(this);
    }

    public PayHelper setListener(PayListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The amount argument is only sent to the server; the field is set later from the response.
     * ALI_PAY and any unknown code use the app order URL, and unknown codes are rejected only
     * after the order is created.
     */
    public void pay(int payWay, int amount, final LifecycleTransformer<JSONObject> lifecycle) {
        String url;
        switch (payWay) {
            case WX_PAY:
                url = ApiUrls.weichatOrderPageUrl();
                break;
            case UNION_PAY:
                url = ApiUrls.unionOrderPageUrl();
                break;
            default:
                url = ApiUrls.appOrderPageUrl();
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        payWithOrder(EsportApiProvider.getApi().postFormUrl(url, params), payWay, lifecycle);
    }

    public void payWithOrder(Observable<ApiResponse> orderObser, final int payWay, final LifecycleTransformer<JSONObject> lifecycle) {
        // A null observable counts as an order-creation failure, reported through onOrderError
        // rather than onPayFailed.
        if (orderObser == null) {
            if (listener != null)
                listener.onOrderError("无法生成订单");
            return;
        }
        // subscribeOn applies upstream, so the map parses apiResponse.data on the io thread; a
        // parse error reaches onError and becomes onOrderError.
        orderObser
                .map(apiResponse -> new JSONObject(apiResponse.data).put("payWay", payWay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle)
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject entry) {
                        // Runs on the main thread because of observeOn, so each start method
                        // launches its SDK from there.
                        switch (payWay) {
                            case ALI_PAY:
                                startAliPay(entry);
                                break;
                            case WX_PAY:
                                startWxPay(entry);
                                break;
                            case UNION_PAY:
                                startUnionPay(entry, lifecycle);
                                break;
                            default:
                                if (listener != null) listener.onOrderError("支付方式不支持");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // getMessage() can be null, so listeners may receive a null message.
                        if (listener != null) listener.onOrderError(t.getMessage());
                    }
                });
    }


    /**
     * Events are not matched to an order, so any WeChat result posted while this instance is
     * registered reaches its listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent event) {
        if (listener == null) return;

        if (event.getResp().errCode == 0) {
            listener.onPaySuccess(WX_PAY);
            return;
        }

        // For example errCode -1 gives "FAIL" and -2 gives "CANCEL"; any other nonzero code is
        // reported with an empty message.
        String signal = "";
        if (event.getResp().errCode == -1)
            signal = "FAIL";
        else if (event.getResp().errCode == -2)
            signal = "CANCEL";

        listener.onPayFailed(WX_PAY, signal);
    }
}
