package com.teltaria.zhanqiAndroid.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.core.PayHelper;

import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The WeChat pay reply reaches the pay helper of the recharge screen, and the reply screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
  @Test
  public void cancelledPaymentReachesPayHelper() {
    final List<String> results = new ArrayList<>();
    PayHelper helper = new PayHelper(Robolectric.buildActivity(Activity.class).get());
    helper.setListener(new PayHelper.PayListener() {
      @Override public void onPaySuccess(int payWay) { results.add("ok " + payWay); }
      @Override public void onPayFailed(int payWay, String msg) { results.add(msg + " " + payWay); }
      @Override public void onOrderError(String msg) { results.add("order " + msg); }
    });

    WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
    PayResp resp = new PayResp();
    resp.errCode = -2;
    activity.onResp(resp);

    assertEquals(1, results.size());
    assertEquals("CANCEL " + PayHelper.WX_PAY, results.get(0));
    assertTrue(activity.isFinishing());
    helper.destroy();
  }
}
