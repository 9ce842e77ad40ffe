package com.evvino.sdk.ad.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ad.view.AdSdkManager;
import ad.view.AdViewHandler;
import ad.view.SdkConfig;
import com.evvino.sdk.ad.core.IAdListener;
import com.evvino.sdk.ad.net.bean.Ad;
import com.evvino.sdk.ad.net.bean.Material;
import com.evvino.sdk.ad.uikit.adbrowser.AdBrowserActivity;
import com.teltaria.zhanqiAndroid.TestServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
