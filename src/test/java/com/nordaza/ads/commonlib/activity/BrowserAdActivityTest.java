package com.nordaza.ads.commonlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.ad.core.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad's landing page loads in the SDK browser; an app-package link leaves it for the system and closes it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserAdActivityTest {
  @Test
  public void loadsLandingPageAndHandsApkLinksOut() {
    AppUtils.appContext = RuntimeEnvironment.getApplication();
    BrowserAdActivity.url = "http://127.0.0.1/landing.html";
    BrowserAdActivity activity = Robolectric.buildActivity(BrowserAdActivity.class).setup().get();
    WebView webView = BrowserAdActivity.getWebView(activity);
    assertEquals("http://127.0.0.1/landing.html", shadowOf(webView).getLastLoadedUrl());

    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/game.apk"));
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("http://127.0.0.1/game.apk", started.getDataString());
    assertTrue(activity.isFinishing());
  }
}
