package com.teltaria.framework.thirdsdk.wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果: posted on the EventBus by the WeChat pay callback activity.
 */
public class WXPayResultEvent {

    private BaseResp resp;

    public BaseResp getResp() {
        return resp;
    }

    public void setResp(BaseResp resp) {
        this.resp = resp;
    }

    public boolean isSuccess() {
        return resp.errCode == BaseResp.ErrCode.ERR_OK;
    }

    /** The reply's text, empty when WeChat sends none. */
    public String getMessage() {
        return resp.errStr == null ? "" : resp.errStr;
    }
}
