package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharge: the pay button wants the terms accepted, then opens the pay screen with the typed or the tapped tile's amount. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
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
}
