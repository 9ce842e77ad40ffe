package com.evvino.sdk.ad.uikit.adbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** An ad's link opens in the in-app browser; back with no history closes it; no link closes it at once. */
@RunWith(RobolectricTestRunner.class)
public class AdBrowserActivityTest {
  @Test
  public void loadsTheLinkAndClosesOnBack() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBrowserActivity.class)
        .putExtra(AdBrowserActivity.EXTRA_URL, "http://127.0.0.1/ad.html");
    AdBrowserActivity activity = Robolectric.buildActivity(AdBrowserActivity.class, intent).setup().get();

    AdBrowserLayout layout = AdBrowserActivity.getLayout(activity);
    assertEquals("http://127.0.0.1/ad.html", shadowOf(layout.getWebView()).getLastLoadedUrl());
    layout.getBackButton().performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void resumesThePausedPageAndDestroysItOnClose() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBrowserActivity.class)
        .putExtra(AdBrowserActivity.EXTRA_URL, "http://127.0.0.1/ad.html");
    ActivityController<AdBrowserActivity> controller = Robolectric.buildActivity(AdBrowserActivity.class, intent).setup();
    BrowserWebView webView = AdBrowserActivity.getLayout(controller.get()).getWebView();

    controller.pause().resume();
    assertTrue(shadowOf(webView).wasOnResumeCalled());
    controller.pause().stop().destroy();
    assertTrue(shadowOf(webView).wasDestroyCalled());
  }

  @Test
  public void finishesWithoutALink() {
    ActivityController<AdBrowserActivity> controller = Robolectric.buildActivity(AdBrowserActivity.class).create();
    assertTrue(controller.get().isFinishing());
  }
}
