package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.video.AdResponse2;
import app.ad.core.util.AppUtils;
import app.ad.flow.listener.FlowListener;
import app.ad.flow.state.BannerAdItem;
import app.ad.flow.state.BannerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A banner's page reports "finishLoad" through its web view: the banner is then shown and the
 * listener updated; the page's close link hides the banner and tells the listener it left.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
  @Test
  public void pageLinksDriveTheBannerFromLoadedToShownToClosed() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    final StringBuilder events = new StringBuilder();
    BannerView banner = new BannerView(app, "app-unit-3", 320, 50);
    banner.setAdListener(new FlowListener() {
      @Override public void onEnter(BannerAdItem item) { events.append("enter "); }
      @Override public void onEvent(int position, BannerAdItem item) { }
      @Override public void onExit(BannerAdItem item) { events.append("exit "); }
      @Override public void onUpdate(BannerAdItem item) { events.append("update "); }
    });
    shadowOf(Looper.getMainLooper()).idle();
    BannerController controller = banner.adItem.getController();
    assertSame(controller.readyState, controller.currentState);

    controller.onAdResponse(new AdResponse2(
        "{\"id\":\"k\",\"result\":0,\"ads\":[{\"resource\":\"<p>ad</p>\",\"expired\":0}]}",
        System.currentTimeMillis()));
    assertSame(controller.loadingState, controller.currentState);

    WebView page = (WebView) banner.getChildAt(0);
    WebViewClient client = shadowOf(page).getWebViewClient();
    client.shouldOverrideUrlLoading(page, "biddingx://finishLoad");
    assertSame(controller.displayState, controller.currentState);

    client.shouldOverrideUrlLoading(page, "biddingx://close");
    assertEquals(View.GONE, banner.getVisibility());
    assertEquals("update exit ", events.toString());
    assertSame(controller.preloadState, controller.currentState);
  }
}
