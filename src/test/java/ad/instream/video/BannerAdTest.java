package ad.instream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import app.ad.sdk.instream.InStreamAds;
import app.video.callback.VideoEventListener;

import com.nordaza.ads.instreamad.view.ShowAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-stream ad shows its player view in the host's container; with mobile data turned off and
 * no Wi-Fi it does not load and reports error 402.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
  @After
  public void allowMobileData() {
    InStreamAds.mobileDataAllowed = true;
  }

  @Test
  public void showsPlayerViewAndRefusesToLoadWithoutWifi() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    final StringBuilder events = new StringBuilder();
    BannerAd ad = InStreamAds.createBanner(activity, "app-unit-3");
    ad.setCallback(new VideoEventListener() {
      @Override public void onPlay() { events.append("play "); }
      @Override public void onProgress(int position) { }
      @Override public void onPause() { events.append("pause "); }
      @Override public void onPlayError(int error) { events.append("error" + error + " "); }
      @Override public void onComplete() { events.append("complete "); }
    });
    FrameLayout container = new FrameLayout(activity);
    activity.setContentView(container);

    ad.show(activity, container);
    assertSame(ShowAdView.class, container.getChildAt(0).getClass());
    assertSame(container.getChildAt(0), ad.core.adView);

    InStreamAds.disableMobileData();
    ad.start();
    assertEquals("error402 ", events.toString());
  }
}
