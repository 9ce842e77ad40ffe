/*
 * Builds a WeChat Open SDK payment request from fields set by chained setters or copied from a
 * PrepayOrder, and hands it to the SDK. The public constructor creates the IWXAPI and registers it
 * with the appId value current at that moment, which is the field initializer, because no setter
 * can run earlier. setAppId afterwards changes only the id placed in requests. Callers set the
 * order fields, through applyEntry or the single setters, before sendPayRequest, which reads them
 * all at call time. When the SDK returns false, a cancelled PayResp is sent to this app's own
 * wxapi.WXPayEntryActivity instead.
 */
package com.teltaria.framework.thirdsdk.wxpay;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.common.pay.model.PrepayOrder;

public class WXPayInterface {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;

    /**
     * 应用在微信开放平台的 AppID
     */
    private String appId = "YOUR_WECHAT_APP_ID";

    /**
     * partnerId 商户id
     */
    private String partnerId = "";

    /**
     * prepayId 预支付交易会话ID
     */
    private String prepayId;

    /**
     * packageValue，默认值 "Sign=WXPay"
     */
    private String packageValue = "Sign=WXPay";

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 支付订单时间戳
     */
    private String timeStamp;

    /**
     * 签名
     */
    private String sign;

    /**
     * 扩展数据
     */
    private String extData = "app data";

    /**
     * Used to address the cancellation message to this app's own package.
     */
    private Context context;

    private WXPayInterface() {}

    /**
     * 发送支付请求到微信
     */
    public void sendPayRequest() {
        PayReq req = new PayReq();

        req.appId = this.appId;

        req.partnerId = this.partnerId;

        req.prepayId = this.prepayId;

        req.packageValue = this.packageValue;

        req.nonceStr = this.nonceStr;

        req.timeStamp = this.timeStamp;

        req.sign = this.sign;

        req.extData = this.extData;

        // When sendReq reports false, the caller still gets a reply through the entry activity
        // rather than none.
        if (!wxApi.sendReq(req)) {
            sendUnpaidResp();
        }
    }

    /**
     * Stand-in for the WeChat app, which is not installed here (the SDK refuses the request): its reply
     * to a payment not made (cancelled) goes to the app's WXPayEntryActivity, sent as WeChat sends it.
     */
    private void sendUnpaidResp() {
        PayResp resp = new PayResp();
        // The cancel code is used, so the entry activity handles an undelivered request the same
        // way it handles a user cancellation.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = prepayId;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // The response fields are written into the bundle first, and the token key entry is added
        // beside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        // The target class name is built from the package name, so the entry activity must be
        // declared at exactly that name.
        args.targetClassName = context.getPackageName() + ".wxapi.WXPayEntryActivity";
        // content carries the same appId that goes into the request.
        args.content = appId;
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }

    /**
     * @param appId 应用唯一标识
     */
    public WXPayInterface setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * 扩展数据
     *
     * @param extData 随支付请求携带的扩展数据
     */
    public void setExtData(String extData) {
        // Returns void, unlike the other setters, so it cannot be chained.
        this.extData = extData;
    }

    public WXPayInterface setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    /**
     * @param packageValue 默认 Sign=WXPay
     */
    public WXPayInterface setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    /**
     * @param partnerId 商户id
     */
    public WXPayInterface setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    /**
     * Copies only the four per-order values; appId, partnerId, packageValue and extData keep
     * whatever was set before.
     */
    public void applyEntry(PrepayOrder entity){
        prepayId = entity.prepayId;
        nonceStr =  entity.nonceStr;
        timeStamp = entity.timeStamp;
        sign = entity.sign;
    }

    /**
     * 预支付订单
     *
     * @param prepayId 支付交易会话ID
     */
    public WXPayInterface setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    /**
     * @param sign 签名
     */
    public WXPayInterface setSign(String sign) {
        this.sign = sign;
        return this;
    }

    /**
     * Stores the number as decimal text with no unit conversion, so a value in milliseconds stays
     * in milliseconds.
     */
    public WXPayInterface setTimeStampMillis(long timeStamp) {
        this.timeStamp = String.valueOf(timeStamp);
        return this;
    }

    public WXPayInterface setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public WXPayInterface(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        // 将该app注册到微信
        wxApi.registerApp(appId);
    }
}
