/*
 * Runs a recharge payment through Alipay, WeChat Pay or UnionPay and reports the outcome to a
 * single OnPayResultListener. requestOrder posts the amount to the order URL for the chosen
 * method. startPayment then turns the response data into a JSON object tagged with payWay and
 * hands it to the matching payBy method, which starts that provider's SDK helper. Alipay and
 * UnionPay report back through callbacks, but WeChat Pay results arrive as an EventBus event, so
 * the constructor registers with EventBus and release must be called to unregister. The host
 * activity must forward onActivityResult for UnionPay, and a UnionPay success is reported only
 * after a server order-status query succeeds.
 */
package com.teltaria.zhanqiAndroid.common;

import android.app.Activity;
import android.content.Intent;

import app.net.ApiResponse;
import app.net.ApiObserver;
import com.teltaria.framework.thirdsdk.alipay.AlipayCallback;
import com.teltaria.framework.thirdsdk.alipay.AlipayHelper;
import com.teltaria.framework.thirdsdk.unionpay.UnionPayHelper;
import com.teltaria.framework.thirdsdk.wxpay.WXPayInterface;
import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import app.net.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RechargeWrapper {
    /**
     * Pay method codes; they are also the payWay values passed back to OnPayResultListener.
     */
    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WXPAY = 2;
    public static final int PAY_UNIONPAY = 3;

    private WXPayInterface wxPayInterface;
    private OnPayResultListener payResultListener;
    /**
     * Kept from the latest UnionPay payment so onActivityResult can forward results to it.
     */
    private UnionPayHelper unionPayHelper;
    /**
     * Amount taken from the most recent order response: from "amount" for Alipay and WeChat Pay,
     * and from "price" for UnionPay.
     */
    private int amount;
    Activity activity;

    /**
     * Registers this object on the default EventBus to receive WeChat Pay result events; release
     * undoes this.
     */
    public RechargeWrapper(Activity activity) {
        wxPayInterface = new WXPayInterface(activity);
        EventBus.getDefault().register(this);
        this.activity = activity;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * An unknown payWay still posts to the Alipay order URL, but startPayment then reports it as
     * unsupported through onNetError instead of paying.
     */
    public void requestOrder(int payWay, int amount, LifecycleTransformer<JSONObject> lifecycle) {
        String url;
        switch (payWay) {
            case PAY_ALIPAY:
                url = ApiUrls.getAlipayRechargeUrl();
                break;
            case PAY_WXPAY:
                url = ApiUrls.getWxPayRechargeUrl();
                break;
            case PAY_UNIONPAY:
                url = ApiUrls.getUnionPayRechargeUrl();
                break;
            default:
                url = ApiUrls.getAlipayRechargeUrl();
                break;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        io.reactivex.e<ApiResponse> observable = ApiClient.getApiService().apiPost(url, map);
        startPayment(observable, payWay, lifecycle);
    }

    /**
     * A null observable fails at once with payWay -1, which matches none of the pay constants.
     * Otherwise the order JSON is dispatched on payWay in onNext, and any error reaches the
     * listener as onNetError with the throwable's message.
     */
    public void startPayment(io.reactivex.e<ApiResponse> responseObservable, int payWay, LifecycleTransformer<JSONObject> lifecycle) {
        if (responseObservable == null) {
            if (payResultListener != null) {
                payResultListener.onPayFailed(-1, "无法生成订单");
            }
            return;
        }

        responseObservable.p(response -> attachPayWay(payWay, response))
                .c(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .a(lifecycle)
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        switch (payWay) {
                            case PAY_ALIPAY: {
                                payByAlipay(jsonObject);
                                break;
                            }
                            case PAY_WXPAY: {
                                payByWxpay(jsonObject);
                                break;
                            }
                            case PAY_UNIONPAY: {
                                payByUnionpay(jsonObject, lifecycle);
                                break;
                            }
                            default: {
                                if (payResultListener != null) {
                                    payResultListener.onNetError("支付方式不支持");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (payResultListener != null) {
                            payResultListener.onNetError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * response.data must hold the text of a JSON object; the JSONObject constructor throws
     * JSONException otherwise.
     */
    private static JSONObject attachPayWay(int payWay, ApiResponse response) throws Exception {
        return new JSONObject(response.data).put("payWay", payWay);
    }

    /**
     * Hands the order string from the response to the Alipay helper; its callbacks report with
     * payWay 1, the value of PAY_ALIPAY.
     */
    private void payByAlipay(JSONObject jsonObject) {
        String order = jsonObject.optString("order");
        amount = jsonObject.optInt("amount");

        AlipayHelper.with(activity)
                .setCallback(new AlipayCallback() {
                    @Override
                    public void onPaySuccess() {
                        if (payResultListener != null) {
                            payResultListener.onPaySuccess(1);
                        }
                    }

                    @Override
                    public void onPayFailed(String errorMsg) {
                        if (payResultListener != null) {
                            payResultListener.onPayFailed(1, errorMsg);
                        }
                    }
                })
                .pay(order);
    }

    private void payByWxpay(JSONObject jsonObject) {
        // amount is set before the bizData check, so getAmount reflects this order even when the
        // payment cannot start.
        amount = jsonObject.optInt("amount");
        JSONObject bizData = jsonObject.optJSONObject("bizData");
        if (bizData == null) {
            if (payResultListener != null) {
                payResultListener.onPayFailed(PAY_WXPAY, "订单数据异常");
            }
            return;
        }
        // Starts WeChat Pay with the fields from bizData, including its sign; no result comes back
        // here, because it arrives later in onWXPayResultEvent.
        wxPayInterface.setAppId(bizData.optString("appid"))
                .setPartnerId(bizData.optString("partnerid"))
                .setPrepayId(bizData.optString("prepayid"))
                .setPackageValue(bizData.optString("package"))
                .setNonceStr(bizData.optString("noncestr"))
                .setTimeStamp(bizData.optLong("timestamp"))
                .setSign(bizData.optString("sign"))
                .pay();
    }

    private void payByUnionpay(JSONObject jsonObject, LifecycleTransformer<JSONObject> lifecycle) {
        // The order id is kept for the status query made after the SDK reports success; the trade
        // number tn is what the UnionPay helper pays.
        final String orderId = jsonObject.optString("orderId");
        String tn = jsonObject.optString("tn");
        amount = jsonObject.optInt("price");

        unionPayHelper = UnionPayHelper.with(activity);
        unionPayHelper.setTradeNumber(tn)
                .setPayResultListener(new com.teltaria.framework.thirdsdk.unionpay.OnPayResultListener() {
                    @Override
                    public void onPaySuccess() {
                        // 获取订单的状态
                        Map<String, Object> queryParam = new HashMap<>();
                        queryParam.put("orderId", orderId);
                        ApiClient.getApiService().queryOrderStatus(queryParam)
                                .c(io.reactivex.schedulers.a_2.b())
                                .a(io.reactivex.a.b.a_2.a())
                                .a(lifecycle)
                                .subscribe(new ApiObserver<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        if (payResultListener != null) {
                                            payResultListener.onPaySuccess(PAY_UNIONPAY);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (payResultListener != null) {
                                            // A failed status query reports "FAIL" even though the
                                            // UnionPay SDK itself reported success.
                                            payResultListener.onPayFailed(PAY_UNIONPAY, "FAIL");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onPayFailed(String errorMsg) {
                        if (payResultListener != null) {
                            payResultListener.onPayFailed(PAY_UNIONPAY, errorMsg);
                        }
                    }
                })
                .pay();
    }

    /**
     * Replaces any earlier listener, and returns this so the call can be chained after the
     * constructor.
     */
    public RechargeWrapper setPayResultListener(OnPayResultListener listener) {
        payResultListener = listener;
        return this;
    }

    /**
     * Must be called from the host activity's own onActivityResult; it does nothing until a
     * UnionPay payment has been started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (unionPayHelper != null) {
            unionPayHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EventBus delivers this on the main thread; events that arrive while no listener is set are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent wxPayEvent) {
        String errorMsg = "";
        if (payResultListener != null) {
            // Any errCode other than 0, -2 or -1 is still reported as a failure, with an empty
            // message.
            if (wxPayEvent.getResp().errCode == 0) {
                payResultListener.onPaySuccess(PAY_WXPAY);
            } else {
                // -2: 用户取消, -1: 支付失败
                if (wxPayEvent.getResp().errCode == -2) {
                    errorMsg = "CANCEL";
                } else if (wxPayEvent.getResp().errCode == -1) {
                    errorMsg = "FAIL";
                }
                payResultListener.onPayFailed(PAY_WXPAY, errorMsg);
            }
        }
    }

    /**
     * Clearing the listener first means callbacks still pending from the SDKs or the network are
     * dropped, and unregistering stops WeChat Pay events.
     */
    public void release() {
        payResultListener = null;
        EventBus.getDefault().unregister(this);
    }

    public interface OnPayResultListener {
        void onPaySuccess(int payWay);

        void onPayFailed(int payWay, String message);

        void onNetError(String message);
    }
}
