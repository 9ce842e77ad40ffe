package app.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import ad.video.AdResponse2;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.splash.listener.SplashAdCallback;
import app.splash.view.SplashView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A cached splash ad whose image is on disk loads, shows in the given container, counts down and
 * then leaves the container and tells the listener it closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
  @Test
  public void cachedAdShowsCountsDownAndCloses() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppUtils.appContext = app;
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    try (FileOutputStream out = new FileOutputStream(new File(FileUtils2.getSspRootPath(), "img".hashCode() + ".png"))) {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    SplashCache.getInstance().addResponse(new AdResponse2(
        "{\"id\":\"s\",\"result\":0,\"ads\":[{\"resource\":\"img\",\"expired\":0,\"show_duration\":1}]}",
        System.currentTimeMillis()));
    final StringBuilder events = new StringBuilder();
    SplashAd splash = new SplashAd("app-unit-3");
    splash.setListener(new SplashAdCallback() {
      @Override public void onAdLoaded() { events.append("loaded "); }
      @Override public void onAdClicked() { events.append("click "); }
      @Override public void onAdClosed() { events.append("closed "); }
      @Override public void onAdError(int code) { events.append("error" + code + " "); }
      @Override public void onAdShown() { events.append("shown "); }
    });

    splash.start();
    assertEquals("loaded ", events.toString());

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout container = new FrameLayout(activity);
    activity.setContentView(container);
    splash.show(container);
    assertEquals(SplashView.class, container.getChildAt(0).getClass());
    for (int i = 0; i < 100 && container.getChildCount() > 0; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(0, container.getChildCount());
    assertEquals("loaded shown closed ", events.toString());
  }

  @Test
  public void emptyAnswerWithErrorAfterShownAdIsNotReady() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppUtils.appContext = app;
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    try (FileOutputStream out = new FileOutputStream(new File(FileUtils2.getSspRootPath(), "img".hashCode() + ".png"))) {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    SplashCache.getInstance().addResponse(new AdResponse2(
        "{\"id\":\"s\",\"result\":0,\"ads\":[{\"resource\":\"img\",\"expired\":0,\"show_duration\":5}]}",
        System.currentTimeMillis()));
    SplashAd splash = new SplashAd("app-unit-3");
    splash.start();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout container = new FrameLayout(activity);
    activity.setContentView(container);
    splash.show(container);
    shadowOf(Looper.getMainLooper()).idle();

    // The next answer has no ads and an error code other than 1 or 2.
    SplashCache.getInstance().addResponse(new AdResponse2(
        "{\"id\":\"e\",\"result\":3,\"ads\":[]}", System.currentTimeMillis()));
    splash.start();
    assertFalse(splash.isReady());
  }
}
