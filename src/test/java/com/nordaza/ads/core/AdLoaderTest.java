package com.nordaza.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import ad.video.AdListener;
import ad.video.AdResponse;
import app.ad.core.util.AppUtils;

import com.nordaza.ads.commonlib.type.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loading an ad with no network reports error -1 to the listener, with the loader that asked. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
  @Test
  public void noNetworkReportsErrorToTheListener() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppUtils.appContext = app;
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    final Object[] got = new Object[2];
    AdListener listener = new AdListener() {
      @Override public void onAdResponse(AdResponse result) { got[0] = result; }
      @Override public void onAdError(AdLoader adLoader, int errorCode) { got[0] = adLoader; got[1] = errorCode; }
    };
    AdSdkContext sdkContext = new AdSdkContext(app);
    sdkContext.setAdType(AdType.SPLASH);
    AdLoader loader = new AdLoader.AdLoaderBuilder(app).setListener(listener).setSdkContext(sdkContext)
        .setAdUnitIndex(15).build();

    loader.load();
    for (int i = 0; i < 100 && got[0] == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertSame(loader, got[0]);
    assertEquals(-1, got[1]);
  }
}
