package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import ad.video.AdResponse2;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.listener.AdStateListener;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A held native ad response, once popped, whose logo is already on disk makes the ad ready, with its title and its logo
 * image served from the loaded assets.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {
  @Test
  public void clickOnAdWithoutClickLinkOnlyCloses() {
    AppUtils.appContext = RuntimeEnvironment.getApplication();
    final StringBuilder events = new StringBuilder();
    NativeAdController controller = new NativeAdController(new NativeAd("app-unit-3"));
    controller.setListener(new AdStateListener() {
      @Override public void onAdReady(NativeAd adObject) { }
      @Override public void onAdError(NativeAd adObject, int errorCode) { }
      @Override public void onAdClose(NativeAd adObject) { events.append("close "); }
    });
    controller.onAdResponse(new AdResponse2(
        "{\"id\":\"n\",\"result\":0,\"ads\":[{\"title\":\"T\",\"expired\":0}]}",
        System.currentTimeMillis()));

    controller.onSkipAd();
    assertEquals("close ", events.toString());
  }

  @Test
  public void responseWithCachedLogoMakesTheAdReady() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppUtils.appContext = app;
    try (FileOutputStream out = new FileOutputStream(new File(FileUtils2.getSspRootPath(), "L".hashCode() + ".png"))) {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    final StringBuilder events = new StringBuilder();
    NativeAd ad = new NativeAd("app-unit-3");
    NativeAdController controller = new NativeAdController(ad);
    controller.setListener(new AdStateListener() {
      @Override public void onAdReady(NativeAd adObject) { events.append("ready "); }
      @Override public void onAdError(NativeAd adObject, int errorCode) { events.append("error" + errorCode + " "); }
      @Override public void onAdClose(NativeAd adObject) { events.append("close "); }
    });

    controller.onAdResponse(new AdResponse2(
        "{\"id\":\"n\",\"result\":0,\"ads\":[{\"title\":\"T\",\"logo_url\":\"L\",\"expired\":0}]}",
        System.currentTimeMillis()));
    assertEquals("", events.toString());
    controller.popCachedAd();

    assertEquals("ready ", events.toString());
    assertEquals("T", controller.getTitle());
    assertNotNull(controller.getLogo().getDrawable());
  }
}
