package com.evvino.sdk.ad.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ad.view.AdSdkManager;
import ad.view.AdViewHandler;
import ad.view.SdkConfig;
import apiserver.ApiServer;
import com.evvino.sdk.ad.core.IAdListener;
import com.evvino.sdk.ad.net.bean.Ad;
import com.evvino.sdk.ad.net.bean.Material;
import com.evvino.sdk.ad.net.bean.Tracking;
import com.evvino.sdk.ad.uikit.adbrowser.AdBrowserActivity;
import com.evvino.sdk.ad.util.download.DownloadManagerUtil;
import com.teltaria.zhanqiAndroid.TestServer;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

/** The ad views ask the app's API host for their slot and render and open what they get. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvino.sdk.ad.uikit.sandbox")
public class AdViewsTest {

    @Test
    public void bannerReportsTheHostsRefusalOfItsSlot() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.Companion.getInstance().init(app, "client1", new SdkConfig(false));
        String[] failure = new String[1];
        BannerAd banner = new BannerAd(app, "slot1");
        banner.loadAd(new IAdListener() {
            public void onAdLoadFailure(String code, String msg) { failure[0] = code; }
            public void onAdLoadSuccess() { failure[0] = "loaded"; }
            public void onAdClick() { }
        });
        assertTrue(TestServer.waitFor(() -> failure[0] != null));
        assertEquals("404", failure[0]);
    }

    /** A banner or an interstitial asked to load before the SDK is up loads when asked again once it is. */
    @Test
    public void adAskedBeforeTheSdkIsUpLoadsWhenAskedAgainAfter() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.Companion.setInstance(new AdSdkManager()); // the SDK not initialized yet
        String[] failure = new String[2];
        BannerAd banner = new BannerAd(app, "slot1");
        InterstitialAd interstitial = new InterstitialAd(app, "slot2", 300, 250);
        banner.loadAd(failureInto(failure, 0));
        interstitial.loadAd(failureInto(failure, 1));
        AdSdkManager.Companion.getInstance().init(app, "client1", new SdkConfig(false));
        banner.loadAd(failureInto(failure, 0));
        interstitial.loadAd(failureInto(failure, 1));
        assertTrue("the second asks reach the host", TestServer.waitFor(() -> failure[0] != null && failure[1] != null));
        assertEquals("404", failure[0]);
        assertEquals("404", failure[1]);
    }

    private static IAdListener failureInto(String[] failure, int at) {
        return new IAdListener() {
            public void onAdLoadFailure(String code, String msg) { failure[at] = code; }
            public void onAdLoadSuccess() { failure[at] = "loaded"; }
            public void onAdClick() { }
        };
    }

    /** A download ad's app, once downloaded, is reported installed only where an installer opens for it. */
    @Test
    public void downloadedAppsInstallSuccessIsReportedOnlyWhenAnInstallerOpens() throws Exception {
        ApiServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads"; // the device's download service
        packages.installPackage(downloads);
        app.getPackageManager().setApplicationEnabledSetting(downloads.packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        DownloadManager downloader = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        downloader.enqueue(new DownloadManager.Request(Uri.parse("http://" + server.host() + "/other.bin"))); // the host numbers downloads from 0, a device from 1
        for (String installer : new String[] {"none", "opened"}) {
            if (installer.equals("opened")) {
                ComponentName screen = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
                packages.addActivityIfNotPresent(screen);
                IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
                apk.addCategory(Intent.CATEGORY_DEFAULT);
                apk.addDataScheme("content");
                apk.addDataType("application/vnd.android.package-archive");
                packages.addIntentFilterForActivity(screen, apk);
            }
            Material m = new Material();
            m.setType("html");
            m.setUrl("https://creative.example/ad.html");
            m.setCta(2); // download
            m.setDta(1);
            m.setCu("http://" + server.host() + "/apps/" + installer + ".apk");
            m.setTracking(List.of(tracking(server, 318, installer), tracking(server, 319, installer)));
            Ad ad = new Ad();
            ad.setMtr(List.of(m));
            FrameLayout parent = new FrameLayout(app);
            AdViewHandler.INSTANCE.render(app, List.of(ad), parent, v -> { });
            parent.getChildAt(0).performClick();
            long id = DownloadManagerUtil.DownloadMapHolder.getHmDownload().entrySet().stream()
                    .filter(e -> e.getValue() == ad).findFirst().get().getKey();
            ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(downloader).getRequest(id))).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            assertTrue("the install begun is reported", TestServer.waitFor(() -> server.received.contains("/track/318?ad=" + installer)));
        }
        assertTrue("the opened installer's install is reported", TestServer.waitFor(() -> server.received.contains("/track/319?ad=opened")));
        assertFalse("with no installer there is no install to report", server.received.contains("/track/319?ad=none"));
    }

    private static Tracking tracking(ApiServer server, int event, String ad) {
        Tracking t = new Tracking();
        t.setEt(event);
        t.setTku(List.of("http://" + server.host() + "/track/" + event + "?ad=" + ad));
        return t;
    }

    @Test
    public void clickOnLinkAdOpensItsPageInTheAdBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        Material m = new Material();
        m.setType("html");
        m.setUrl("https://creative.example/ad.html");
        m.setCta(1);
        m.setCu("https://landing.example/page");
        Ad ad = new Ad();
        ad.setMtr(Collections.singletonList(m));
        FrameLayout parent = new FrameLayout(app);
        int[] clicks = new int[1];
        AdViewHandler.INSTANCE.render(app, Collections.singletonList(ad), parent, v -> clicks[0]++);

        WebView view = (WebView) parent.getChildAt(0);
        assertEquals("https://creative.example/ad.html", shadowOf(view).getLastLoadedUrl());
        view.performClick();
        assertEquals(1, clicks[0]);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://landing.example/page", started.getStringExtra("url"));
    }
}
