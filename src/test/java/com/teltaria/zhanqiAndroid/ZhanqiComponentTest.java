package com.teltaria.zhanqiAndroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teltaria.framework.UrlConfig;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.AccountManageActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap in the play-companion module reaches the app's screen through the component the start registers. */
@RunWith(RobolectricTestRunner.class)
public class ZhanqiComponentTest {

  @Test
  public void accountHelpTapOpensTheAppsWebPage() {
    AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
    activity.findViewById(R.id.iv_account_explain).performClick();

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("帮助说明", started.getStringExtra("title"));
    assertEquals(UrlConfig.getH5BaseUrl() + "help/android/pw/124.html", started.getStringExtra("url"));
  }
}
