/*
 * Receives WeChat Pay results. onCreate builds an IWXAPI and passes the launching intent to it.
 * onNewIntent does the same when the existing activity is reused. The SDK then calls back onReq or
 * onResp on this handler. onResp forwards pay responses to the rest of the app as a
 * WXPayResultEvent on the default EventBus, carrying the BaseResp.
 */
package com.teltaria.zhanqiAndroid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = WXPayEntryActivity.class.getSimpleName();

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup finishes the activity at once instead of leaving a blank
        // screen.
        try {
            super.onCreate(savedInstanceState);
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent the SDK handles
        // next.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are only logged; no reply is sent.
        Log.d(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce a WXPayResultEvent; every response, whatever its type, closes
        // the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onResp ");
            WXPayResultEvent event = new WXPayResultEvent();
            event.setResp(resp);
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
