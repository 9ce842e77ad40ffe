package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Password retrieval: the way page offers only the ways the account has and hands the chosen one to the verify page. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {
  @Test
  public void wayPageStoresChosenWayAndOpensVerifyPage() {
    RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
    assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_main).isHidden());

    activity.putParam("account", "alice");
    activity.putParam("mobile", "13800000000");
    activity.showNextPage();
    ShadowLooper.idleMainLooper();

    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_main).isHidden());
    assertEquals("alice", ((TextView) activity.findViewById(R.id.retrieve_way_account)).getText().toString());
    assertEquals(activity.getString(R.string.retrieve_title_main),
        ((TextView) activity.findViewById(R.id.retrieve_title)).getText().toString());
    assertTrue(activity.findViewById(R.id.retrieve_way_phone).isEnabled());
    assertFalse(activity.findViewById(R.id.retrieve_way_mail).isEnabled());

    activity.findViewById(R.id.retrieve_way_phone).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("mobile", activity.getParam("type"));
    assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_verify).isHidden());
  }
}
