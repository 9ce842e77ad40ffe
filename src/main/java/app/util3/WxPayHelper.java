/*
 * Runs an in-app payment from order creation to result delivery. createOrder picks an order
 * endpoint by pay way and posts the amount. submitOrder parses the response, tags it with the pay
 * way and, on the main thread, hands it to the Alipay, WeChat or UnionPay branch, each of which
 * starts that provider's SDK. Results reach PayCallback through the Alipay and UnionPay callbacks,
 * with UnionPay first confirmed by a server charge query, or for WeChat through an EventBus event.
 * The constructor registers with EventBus, so release must be called to unregister and drop the
 * callback.
 */
package app.util3;

import android.app.Activity;
import android.content.Intent;

import com.teltaria.framework.thirdsdk.wxpay.WXPayInterface;

import app.api2.ApiClient;
import app.net.ApiObserver;
import app.net.ApiResponse;
import app.pay.AlipayPayer;
import app.pay.union.UnionPayCallback;
import app.pay.union.UnionPayManager;
import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WxPayHelper {

    /**
     * These values are what PayCallback receives as payType, and they match the raw literals 1, 2
     * and 3 that createOrder and submitOrder switch on.
     */
    public static final int PAY_TYPE_FIRST = 1;
    public static final int PAY_TYPE_SECOND = 2;
    public static final int PAY_TYPE_THIRD = 3;

    public Activity activity;
    public WXPayInterface wxPayApi;
    public UnionPayManager unionPay;
    public PayCallback callback;
    /**
     * Holds the amount read back from the server's order response, not the requested one: "amount"
     * for Alipay and WeChat, "price" for UnionPay, and 0 when the key is missing.
     */
    public int amount;

    public WxPayHelper(Activity activity) {
        this.wxPayApi = new WXPayInterface(activity);
        // Registering here means every instance stays subscribed to WeChat result events until
        // release unregisters it.
        EventBus.getDefault().register(this);
        this.activity = activity;
    }

    public int getAmount() {
        return this.amount;
    }

    public void createOrder(int payWay, int amount, final LifecycleTransformer<JSONObject> transformer) {
        String url;
        // Any pay way other than 2 or 3, including 1, posts to the app order URL. For example,
        // payWay 5 still creates an order there, and submitOrder then reports "支付方式不支持" once the
        // response arrives.
        switch (payWay) {
            case 2:
                url = ApiUrls.getWeichatOrder();
                break;
            case 3:
                url = ApiUrls.getUnionOrder();
                break;
            default:
                url = ApiUrls.getAppOrder();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);

        Observable<ApiResponse> observable = ApiClient.getService().postForm(url, params);
        submitOrder(observable, payWay, transformer);
    }

    public void submitOrder(Observable<ApiResponse> observable, final int payType, final LifecycleTransformer<JSONObject> transformer) {
        // This path reports payType -1, which matches none of the PAY_TYPE constants.
        if(null == observable) {
            if(null != callback) {
                callback.onPayFailure(-1, "无法生成订单");
            }
            return;
        }

        // If response.data is not valid JSON, the map step throws and the error reaches onError
        // below. The transformer ties the subscription to the caller's lifecycle.
        observable
                .map(response -> new JSONObject(response.data).put("payWay", payType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new ApiObserver<JSONObject>(){
                    @Override
                    public void onNext(JSONObject value) {
                        switch (payType) {
                            case 1:
                                payAlipay(value);
                                break;
                            case 2:
                                payWeChat(value);
                                break;
                            case 3:
                                payUnionPay(value, transformer);
                                break;
                            default:
                                if (null != callback) {
                                    callback.onPayError("支付方式不支持");
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if(null != callback) {
                            // The throwable's message may be null, and it is passed through as is.
                            callback.onPayError(t.getMessage());
                        }
                    }
                });
    }

    public void release() {
        // The callback is cleared first, so provider results that arrive after release are dropped
        // rather than delivered.
        this.callback = null;

        EventBus.getDefault().unregister(this);
    }

    private void payAlipay(JSONObject object) {
        final String orderString = object.optString("order");
        // Missing keys give an empty order string and an amount of 0, which are passed to the SDK
        // unchecked.
        amount = object.optInt("amount");

        AlipayPayer pm = AlipayPayer.create(activity);
        pm.setCallback(new app.pay.PayCallback() {
            @Override
            public void onSuccess() {
                if(null != callback) {
                    callback.onPayResult(PAY_TYPE_FIRST);
                }
            }

            @Override
            public void onFailure(String reason) {
                if(null != callback) {
                    callback.onPayFailure(PAY_TYPE_FIRST, reason);
                }
            }
        }).startPay(orderString);
    }

    private void payWeChat(JSONObject value) {
        // Payment only starts here. Its outcome arrives later in onWXPayResultEvent, not in this
        // method.
        amount = value.optInt("amount");
        JSONObject bizData = value.optJSONObject("bizData");
        // Without bizData there is nothing to sign, so the failure is reported and no request is
        // sent.
        if(null == bizData) {
            if(null != callback) {
                callback.onPayFailure(PAY_TYPE_SECOND, "订单数据异常");
            }

            return;
        }
        wxPayApi.setAppId(bizData.optString("appid"))
                .setPartnerId(bizData.optString("partnerid"))
                .setPrepayId(bizData.optString("prepayid"))
                .setPackageValue(bizData.optString("package"))
                .setNonceStr(bizData.optString("noncestr"))
                .setTimeStampMillis(bizData.optLong("timestamp"))
                .setSign(bizData.optString("sign"))
                .sendPayRequest();
    }

    private void payUnionPay(JSONObject value, final LifecycleTransformer<JSONObject> transformer) {
        final String orderId = value.optString("orderId");
        String tn = value.optString("tn");
        amount = value.optInt("price");

        // The manager is kept in a field so that onActivityResult can forward the UnionPay result
        // to it.
        unionPay = UnionPayManager.getInstance(activity);
        unionPay.setTn(tn)
                .setCallback(new UnionPayCallback() {
                    @Override
                    public void onSuccess() {
                        // SDK success alone is not reported: the order is first checked through
                        // chargeQuery, and only a successful query gives onPayResult. A query
                        // error becomes onPayFailure with "FAIL".
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", orderId);

                        ApiClient.getService().chargeQuery(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(transformer)
                        .subscribe(new ApiObserver<JSONObject>(){
                            @Override
                            public void onNext(JSONObject value) {
                                super.onNext(value);

                                if(null != callback) {
                                    callback.onPayResult(PAY_TYPE_THIRD);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);

                                if(null != callback) {
                                    callback.onPayFailure(PAY_TYPE_THIRD, "FAIL");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String reason) {
                        if(null != callback) {
                            callback.onPayFailure(PAY_TYPE_THIRD, reason);
                        }
                    }
                })
                .startPay();
    }

    public WxPayHelper setCallback(PayCallback callback) {
        this.callback = callback;

        // Returns this so the helper can be built and given a callback in one chain.
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent event) {
        if (null != this.callback) {
            // 0: success, -1: failure, -2: cancelled by the user
            if (event.getResp().errCode == 0) {
                this.callback.onPayResult(PAY_TYPE_SECOND);
            } else {
                // Codes other than -1 and -2 produce an empty reason; for example, errCode -3
                // yields onPayFailure(2, "").
                String reason = "";
                if (event.getResp().errCode == -1) {
                    reason = "FAIL";
                } else if (event.getResp().errCode == -2) {
                    reason = "CANCEL";
                }
                this.callback.onPayFailure(PAY_TYPE_SECOND, reason);
            }
        }
    }

    public interface PayCallback {
        // 第三方で支払い完了状態を取得する：
        void onPayResult(int payType);

        void onPayFailure(int payType, String reason);

        // 支払いに必要な準備失敗
        void onPayError(String reason);
    }

    /**
     * The host activity must forward its results here. Until a UnionPay payment has started,
     * unionPay is null and the call does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != unionPay) {
            unionPay.onActivityResult(requestCode, resultCode, data);
        }
    }
}
