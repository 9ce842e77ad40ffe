package ads.request.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import ad.video.AdResponse2;
import ads.request.callback.AdEventListener;
import ads.webview.AdContainerView;
import app.ad.core.util.AppUtils;

import com.nordaza.ads.interstitial.activity.InterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An interstitial ad goes request -> received -> shown in its own activity, and the page's close
 * link finishes that activity, tells the listener and returns the controller to idle.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialControllerTest {
  @Test
  public void responseWithoutAdsIsNotLoaded() {
    Application app = RuntimeEnvironment.getApplication();
    AppUtils.appContext = app;
    final StringBuilder events = new StringBuilder();
    InterstitialController controller = new InterstitialController(new InterstitialAd("app-unit-3"));
    controller.setAdListener(new AdEventListener() {
      @Override public void onAdLoaded() { events.append("loaded "); }
      @Override public void onAdImpression() { }
      @Override public void onAdClose() { }
      @Override public void onAdClick() { }
      @Override public void onAdError(int error) { events.append("error" + error + " "); }
    });

    controller.setState(controller.preloadedState);
    controller.onAdResponse(new AdResponse2("{\"id\":\"k\",\"result\":0,\"ads\":[]}", System.currentTimeMillis()));
    assertEquals("", events.toString());
    assertFalse(controller.isAvailable());
  }

  @Test
  public void responseShowsTheAdAndCloseLinkDismissesIt() {
    Application app = RuntimeEnvironment.getApplication();
    AppUtils.appContext = app;
    final StringBuilder events = new StringBuilder();
    InterstitialController controller = new InterstitialController(new InterstitialAd("app-unit-3"));
    controller.setAdView(new AdContainerView(app, controller));
    controller.setAdListener(new AdEventListener() {
      @Override public void onAdLoaded() { events.append("loaded "); }
      @Override public void onAdImpression() { events.append("impression "); }
      @Override public void onAdClose() { events.append("close "); }
      @Override public void onAdClick() { events.append("click "); }
      @Override public void onAdError(int error) { events.append("error" + error + " "); }
    });

    controller.setState(controller.preloadedState);
    controller.onAdResponse(new AdResponse2(
        "{\"id\":\"k\",\"result\":0,\"ads\":[{\"resource\":\"<p>ad</p>\",\"expired\":0}]}",
        System.currentTimeMillis()));
    assertSame(controller.playingState, controller.currentState);
    assertTrue(controller.isAvailable());

    controller.startShowing();
    assertSame(controller.displayState, controller.currentState);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
    ActivityController<InterstitialActivity> shown =
        Robolectric.buildActivity(InterstitialActivity.class, started).setup();
    ViewGroup content = shown.get().findViewById(android.R.id.content);
    assertSame(controller.getAdContainer(), content.getChildAt(0));

    controller.onUrlClick("biddingx://close");
    assertTrue(shown.get().isFinishing());
    shown.pause().stop().destroy();
    assertEquals("loaded impression close ", events.toString());
    assertSame(controller.idleState, controller.currentState);
  }
}
