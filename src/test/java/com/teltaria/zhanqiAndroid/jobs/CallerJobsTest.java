package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.LaunchActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.nordaza.ads.commonlib.activity.BrowserAdActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.service.UpdateService;
import com.teltaria.zhanqiAndroid.wxapi.WXEntryActivity;
import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs started by a caller outside the app's own taps: a web page's bridge call, a link, another
 * app's reply, a system broadcast. Each goes in where that caller reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class CallerJobsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ZhanqiApplication.ANDROID_VERSION = app.config.AppConfig.VERSION_NAME;
    }

    private Activity webPage() {
        // On a device the page's WebView allows CookieSyncManager.getInstance(), which the page calls once signed in; Robolectric's WebView does not.
        android.webkit.CookieSyncManager.createInstance(context);
        String url = "http://127.0.0.1/page.html";
        return Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.WebViewActivity.class,
                new Intent(context, com.teltaria.zhanqiAndroid.Activty.WebViewActivity.class).putExtra("title", "Page").putExtra("url", url)).setup().get();
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler(name, message). */
    private static void callBridge(Activity page, String event, JSONObject content) throws Exception {
        ZhanqiWebView web = page.findViewById(R.id.zq_webview);
        ZhanqiWebView.JsBridge bridge = (ZhanqiWebView.JsBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        JSONObject data = new JSONObject().put("event_id", event).put("content", content);
        bridge.callHandler(event, new JSONObject().put("data", data).toString(), null);
    }

    @Test
    public void pageOpensTheRoomItNames() throws Exception {
        Activity page = webPage();
        callBridge(page, "JTN_go_room", new JSONObject().put("room", new JSONObject().put("room_id", 103).put("style", 1)));
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(QupaiLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(103, room.getIntExtra("roomId", 0));
    }

    @Test
    public void pageAskingForAnAppGetsItsAnswerBack() throws Exception {
        Activity page = webPage();
        ZhanqiWebView web = page.findViewById(R.id.zq_webview);
        ((ZhanqiWebView.JsBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge")).registerHandler("onNative", "");
        callBridge(page, "JTN_can_open_url", new JSONObject().put("message_id", "m7").put("packagename", context.getPackageName()));
        TestServer.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onNative"));
        String script = shadowOf(web).getLastLoadedUrl();
        JSONObject reply = new JSONObject(script.substring(script.indexOf("('") + 2, script.lastIndexOf("')")));
        JSONObject result = reply.getJSONObject("data").getJSONObject("content").getJSONObject("can_open_url_result");
        assertEquals("m7", result.getString("message_id"));
        assertEquals(1, result.getInt("can_open"));
    }

    @Test
    public void pageLoginReloadsThePageOnceSignedIn() throws Exception {
        Activity page = webPage();
        callBridge(page, "JTN_login", new JSONObject());
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ZhanqiWebView web = page.findViewById(R.id.zq_webview);
        web.loadDataWithBaseURL("http://127.0.0.1/page.html?step=2", "<p>2</p>", "text/html", "utf-8", "http://127.0.0.1/page.html?step=2"); // the page moved on
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals("http://127.0.0.1/page.html?step=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageCallWithoutItsDataChangesNothing() throws Exception {
        Activity page = webPage();
        ZhanqiWebView web = page.findViewById(R.id.zq_webview);
        ((ZhanqiWebView.JsBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge"))
                .callHandler("JTN_go_room", new JSONObject().put("platform", "H5").toString(), null);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void pageGuessCallClosesThePageForTheGuessList() throws Exception {
        Activity page = webPage();
        callBridge(page, "JTN_esport_guess", new JSONObject());
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pageOpensTheActivityCentreWithTheActivitiesInForce() throws Exception {
        Activity page = webPage();
        callBridge(page, "JTN_go_activities", new JSONObject());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityCenterActivity.class.getName(), opened.getComponent().getClassName());
        Activity centre = Robolectric.buildActivity(ActivityCenterActivity.class, opened).setup().get();
        assertTrue(TestServer.waitFor(() -> find(centre.getWindow().getDecorView(), "Winter league") != null));
        assertTrue("an ended one is not listed", find(centre.getWindow().getDecorView(), "Summer cup") == null);
        View row = find(centre.getWindow().getDecorView(), "Winter league");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        RoomJobTest.tap(row);
        Intent active = shadowOf(centre).getNextStartedActivity();
        assertEquals(com.teltaria.zhanqiAndroid.Activty.WebViewActivity.class.getName(), active.getComponent().getClassName());
        java.net.URL url = new java.net.URL(active.getStringExtra("url"));
        assertEquals("the activity's page is on the tester's host", TestServer.start().host(), url.getAuthority());
        assertTrue(new String(url.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>Winter league</h1>"));
    }

    @Test
    public void pageGameLinkHandsTheGameToThePluginLauncher() throws Exception {
        TestServer.signIn();
        Activity page = webPage();
        ZhanqiWebView web = page.findViewById(R.id.zq_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zhanqi://openGameApp?game_id=12"));
        assertEquals("12", app.cocos.host.CocosSdk.getConfig().getGameId());
        assertTrue("the launcher's loading cover is over the page", app.cocos.plugin.PluginLauncher.loadingView.isShown());
        // the launcher starts the game plug-in's screen with the game and the user (this device)
        Intent game = null;
        for (int i = 0; i < 50 && game == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            game = shadowOf(page).getNextStartedActivity();
        }
        assertEquals("com.cocos.sdk.module.MainActivity", game.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.cocos.sdk.module.MainActivity> screen =
                Robolectric.buildActivity(com.cocos.sdk.module.MainActivity.class, game).setup();
        String shown = TestServer.texts(screen.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Game 12\nPlayer: device " + ZhanqiApplication.ZHANQIUUID + "\n"));
        screen.get().onBackPressed(); // the game closed
        screen.pause().stop().destroy();
        assertTrue("closing the game takes the cover away", app.cocos.plugin.PluginLauncher.loadingView == null);
    }

    /** A page's gift link asks the app's API host for the gift with the session; a link naming another host asks nothing. */
    @Test
    public void pageGiftLinkSendsTheSessionOnlyToTheAppsApiHost() throws Exception {
        apiserver.ApiServer server = TestServer.signIn();
        Activity page = webPage();
        ZhanqiWebView web = page.findViewById(R.id.zq_webview);
        String other = "http://" + server.host().replace("127.0.0.1", "localhost") + "/api/actives/gift.get?pack=2";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zhanqi://getSysGift?url=" + java.net.URLEncoder.encode(other, "UTF-8")));
        assertEquals("无法获取礼包信息", ShadowToast.getTextOfLatestToast());
        String own = server.apiBase() + "/actives/gift.get?pack=1";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zhanqi://getSysGift?url=" + java.net.URLEncoder.encode(own, "UTF-8")));
        String[] sent = new String[1];
        assertTrue(TestServer.waitFor(() -> (sent[0] = server.received.stream().filter(r -> r.startsWith("/api/actives/gift.get?pack=1&")).findFirst().orElse(null)) != null));
        assertEquals(app.core.AppPrefs.getInstance().getUserToken(), android.net.Uri.parse(sent[0]).getQueryParameter("sid"));
        assertTrue("another host is not asked", server.received.stream().noneMatch(r -> r.startsWith("/api/actives/gift.get?pack=2")));
    }

    /** A notification's link reaches whichever link handler takes it (the notification starts the main screen with it). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void notificationLinkOpensTheGameOrTheShowRoomItNames() throws Exception {
        app.core.AppPrefs.getInstance().clearUserData();
        Intent notification = new Intent(context, MainActivity.class).putExtra("url", "exampleapp://openGameApp?game_id=401");
        Activity main = Robolectric.buildActivity(MainActivity.class, notification).setup().get();
        assertEquals("signed out, the game asks for a login first", LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestServer.signIn();
        main = Robolectric.buildActivity(MainActivity.class, notification).setup().get();
        Intent game = null;
        for (int i = 0; i < 50 && game == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            game = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("com.cocos.sdk.module.MainActivity", game.getComponent().getClassName());
        assertEquals("401", game.getStringExtra("cocosgame_game_id"));
        main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("url", "exampleapp://openPrirotixLiveRoom?roomid=301")).setup().get();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(301, room.getIntExtra(com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity.EXTRA_ROOM_ID, 0));
    }

    /** A video link with a further parameter after the video's id still opens that video. */
    @Test
    public void videoLinkWithAFurtherParameterOpensTheVideo() {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("url", "zhanqi://videoPlay?video_id=202&from=push")).setup().get();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(202, video.getIntExtra("videoId", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bannerLinkOpensTheVideoItNames() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        View[] title = new View[1];
        assertTrue(TestServer.waitFor(() -> (title[0] = find(main.getWindow().getDecorView(), "Best plays of the week")) != null));
        BrowseJobsTest.tapAwayGuides(main);
        View image = ((View) title[0].getParent()).findViewById(R.id.banner_item_image), pager = image;
        while (!(pager instanceof androidx.viewpager.widget.ViewPager)) {
            pager = (View) pager.getParent();
        }
        for (int i = 0; RoomJobTest.bounds(image).left != 0 && i < ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount(); i++) {
            ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(i, false); // swipes along the banners to it
            RoomJobTest.idle();
        }
        RoomJobTest.tap(image);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(202, video.getIntExtra("videoId", 0));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A video shared to WeChat from its page hears WeChat's reply, a cancel and then a success. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void weChatRepliesToAVideoShareReachThePage() throws Exception {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        pm.installPackage(weChat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, filter);
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("videoId", 202)).setup().get();
        assertTrue(TestServer.waitFor(() -> find(page.extraView, "Cup finals recap") != null));
        for (int reply : new int[]{-2, 0}) { // WeChat's error codes: the user backed out, then sent it
            RoomJobTest.tap(page.extraView.findViewById(R.id.iv_video_share));
            RoomJobTest.tap(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
            assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
            Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 2)
                    .putExtra("_wxapi_baseresp_errcode", reply)).setup();
            assertEquals(reply == 0 ? "分享成功" : "分享取消", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void olderAppIsOfferedTheNewerReleaseAndItsDownload() throws Exception {
        ZhanqiApplication.ANDROID_VERSION = "0.9.5";
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        assertTrue(TestServer.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("V 1.0.0", ((TextView) dialog.findViewById(R.id.tv_check_update_version)).getText().toString());
        RoomJobTest.tap(dialog.findViewById(R.id.tv_dialog_sure));
        Intent download = shadowOf(main).getNextStartedService();
        while (download != null && !UpdateService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(main).getNextStartedService();
        }
        assertEquals("1.0.0", download.getStringExtra("version"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forcedReleaseIsNotClosedByTheBackKey() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        // the version check's answer for this phone, with the release marked forced
        new app.util3.UpdateChecker(main).handleUpdateInfo(new JSONObject().put("type", 3).put("force", 1).put("version", "1.0.0").put("content", ""));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("V 1.0.0", ((TextView) dialog.findViewById(R.id.tv_check_update_version)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue("the forced release stays offered", dialog.isShowing());
    }

    @Test
    public void carrierReloadBroadcastReloadsTheOpenPage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("url", "http://127.0.0.1/order.html")).setup().get();
        context.sendBroadcast(new Intent("com.unicom.xiaowo.inner.core.ui.reload.webview").putExtra("url", "http://127.0.0.1/query.html").putExtra("pageType", 3));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/query.html", shadowOf(WebViewActivity.getWebView(page)).getLastLoadedUrl());
        assertEquals("流量查询", WebViewActivity.getTitleView(page).getText().toString());
    }

    @Test
    public void keptAccountIsSignedInAgainAtTheStart() throws Exception {
        app.util3.SettingsStore.getInstance().setShowGuideVersion(app.config.AppConfig.GUIDE_VERSION);
        app.core.AppPrefs prefs = app.core.AppPrefs.getInstance();
        prefs.clearUserData();
        prefs.setString("user_account", "tester"); // as the login screen keeps them
        prefs.setString("user_password", "secret123");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(TestServer.waitFor(() -> !app.core.AppPrefs.getInstance().getUserToken().isEmpty()));
    }

    @Test
    public void adBrowserOpensOnceTheAppHasStarted() {
        app.ad.core.util.AppUtils.appContext = null;
        Robolectric.buildActivity(LaunchActivity.class).setup();
        BrowserAdActivity.url = "http://127.0.0.1/landing.html";
        BrowserAdActivity ad = Robolectric.buildActivity(BrowserAdActivity.class).setup().get();
        assertEquals("http://127.0.0.1/landing.html", shadowOf(BrowserAdActivity.getWebView(ad)).getLastLoadedUrl());
    }

    /** At 360x640 the pay app's reply opens the result with the fee paid, listing the recharge activity, the bar (back, 充值结果) over the result, where a finger's tap on back closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void payAppsReplyOpensTheResultWithTheFeeOfThePayment() throws Exception {
        app.pay2.PayLauncher.getInstance(webPage()).startPay("m1", "o1", "30", "", "gold", "n1", "s1");
        context.sendBroadcast(new Intent().setClass(context, com.teltaria.zhanqiAndroid.sdk.AppReciver.class).putExtra("return_code", "SUCCESS"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (result != null && !result.getComponent().getClassName().endsWith("RechargeDetailActivity")) {
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(30, result.getIntExtra("amount", 0));
        assertEquals("SUCCESS", result.getStringExtra("result"));
        android.app.Activity page = Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.RechargeDetailActivity.class, result).setup().get();
        androidx.recyclerview.widget.RecyclerView actives = page.findViewById(R.id.rcv_activities);
        assertTrue("the result lists the recharge activity", TestServer.waitFor(() -> actives.getAdapter() != null && actives.getAdapter().getItemCount() == 1));
        android.graphics.Rect back = RoomJobTest.bounds(page.findViewById(R.id.recharge_success_back)), title = RoomJobTest.bounds(page.findViewById(R.id.recharge_success_title));
        assertTrue("the bar over the result", title.left >= back.right && title.centerY() > back.top && title.centerY() < back.bottom
                && back.bottom <= RoomJobTest.bounds(page.findViewById(R.id.zq_recharge_result_details)).top);
        RoomJobTest.tap(page.findViewById(R.id.recharge_success_back));
        assertTrue(page.isFinishing());
    }
}
