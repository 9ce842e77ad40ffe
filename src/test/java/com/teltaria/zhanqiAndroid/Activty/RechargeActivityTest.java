package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;
import com.teltaria.zhanqiAndroid.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Recharge: the pay button wants the terms accepted, then opens the pay screen with the typed or the tapped tile's amount. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class RechargeActivityTest {
  @Before
  public void pointAppAtServer() throws Exception {
    TestServer.start();
  }

  @Test
  public void typedOrTappedAmountOpensPayScreenOnceTermsAccepted() {
    RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.recharge_input_count_edit)).setText("30");
    activity.findViewById(R.id.recharge_enter_pay).performClick();
    assertNull(shadowOf(activity).getNextStartedActivity());

    ((CheckBox) activity.findViewById(R.id.recharge_rule)).setChecked(true);
    activity.findViewById(R.id.recharge_enter_pay).performClick();
    Intent pay = shadowOf(activity).getNextStartedActivity();
    assertEquals(RechargePayActivity.class.getName(), pay.getComponent().getClassName());
    assertEquals(30, pay.getIntExtra("amount", 0));

    activity.findViewById(R.id.recharge_item_3).performClick();
    activity.findViewById(R.id.recharge_enter_pay).performClick();
    assertEquals(100, shadowOf(activity).getNextStartedActivity().getIntExtra("amount", 0));
  }

  @Test
  public void anAmountRetypedInTheFocusedFieldIsTheOneSent() {
    RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
    ((CheckBox) activity.findViewById(R.id.recharge_rule)).setChecked(true);
    EditText edit = activity.findViewById(R.id.recharge_input_count_edit);
    assertTrue(edit.requestFocus());
    edit.setText("30");
    activity.findViewById(R.id.recharge_enter_pay).performClick();
    assertEquals(30, shadowOf(activity).getNextStartedActivity().getIntExtra("amount", 0));

    // Back from the pay screen unpaid, another amount is typed in the field, which kept its focus.
    edit.setText("50");
    activity.findViewById(R.id.recharge_enter_pay).performClick();
    assertEquals(50, shadowOf(activity).getNextStartedActivity().getIntExtra("amount", 0));
  }

  @Test
  public void aWeChatOrderIsAnsweredUnpaidThroughTheWeChatReplyScreen() throws Exception {
    TestServer.signIn();
    RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
    assertEquals("充值", ((android.widget.TextView) activity.findViewById(R.id.recharge_title)).getText().toString());
    ((CheckBox) activity.findViewById(R.id.recharge_rule)).setChecked(true);
    activity.findViewById(R.id.recharge_item_3).performClick();
    activity.findViewById(R.id.recharge_enter_pay).performClick();
    RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    assertEquals("the pay screen has its title and labels", "确认订单|账号|订单内容|支付金额", android.text.TextUtils.join("|", new CharSequence[] {
        ((android.widget.TextView) pay.findViewById(R.id.recharge_pay_title)).getText(), ((android.widget.TextView) pay.findViewById(R.id.recharge_pay_account_title)).getText(),
        ((android.widget.TextView) pay.findViewById(R.id.recharge_pay_gold_title)).getText(), ((android.widget.TextView) pay.findViewById(R.id.recharge_pay_amount_title)).getText()}));
    assertEquals("the pay ways are named", "支付宝 银联 微信", ((android.widget.TextView) pay.findViewById(R.id.crb_alipay)).getText() + " "
        + ((android.widget.TextView) pay.findViewById(R.id.crb_union_pay)).getText() + " " + ((android.widget.TextView) pay.findViewById(R.id.crb_wxpay)).getText());
    pay.findViewById(R.id.crb_wxpay).performClick();
    pay.findViewById(R.id.recharge_pay_submit).performClick();
    android.app.Application app = RuntimeEnvironment.getApplication();
    assertTrue(TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
    Intent reply = shadowOf(app).getNextStartedActivity();
    assertEquals(WXPayEntryActivity.class.getName(), reply.getComponent().getClassName());
    Robolectric.buildActivity(WXPayEntryActivity.class, reply).setup();
    assertTrue(TestServer.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
    Intent detail = shadowOf(pay).getNextStartedActivity();
    assertEquals(RechargeDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("CANCEL", detail.getStringExtra("result"));
    assertEquals(10000, detail.getIntExtra("amount", 0));
  }
}
