package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import app.core.AppPrefs;
import app.util3.SettingsStore;
import app.video.FullScreenVideoAd;

import com.dalvono.link.HpplayLinkWindow;
import com.nordaza.ads.video.core.VideoActivity;
import com.nordaza.ads.video.widget.NoticeDialog;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity;
import com.teltaria.zhanqiAndroid.Activty.setting.SettingFloatWindow;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;

import java.time.Duration;
import java.util.List;

import live.chat.ChatClient;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Casting finds no receiver; leaving a room with the float setting on opens the float window. The video ad screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.teltaria.zhanqiAndroid.jobs.castfloat", "com.teltaria.zhanqiAndroid.common.cdnDictionary"})
public class CastAndFloatJobTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ChatClient.getInstance().disconnect(true);
        server.stop();
    }

    private Context pointAppAtServer() {
        Context context = RuntimeEnvironment.getApplication();
        // SettingsStore and AppPrefs are per-process singletons over the Setting prefs, here made by the class's first
        // test's app (the start sets the version); on a device all three are the one file
        for (android.content.SharedPreferences setting : new android.content.SharedPreferences[]{context.getSharedPreferences("Setting", Context.MODE_PRIVATE),
                SettingsStore.getInstance().prefs, AppPrefs.getInstance().getPrefs()}) {
            setting.edit().putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
        }
        return context;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void castButtonSearchesAndShowsNoDevice() throws Exception {
        Context context = pointAppAtServer();
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("videoId", 202)).setup().get();
        for (int i = 0; i < 100 && video.findViewById(R.id.iv_live_screen_post_tv) == null; i++) {
            idle();
        }
        RoomJobTest.tap(video.findViewById(R.id.iv_live_screen_post_tv));
        assertTrue("the cast window opens", video.castPopup.isShowing());
        for (int i = 0; i < 40 && video.castPopup.noDevicesView.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, video.castPopup.noDevicesView.getVisibility());
        assertEquals(View.GONE, video.castPopup.scanView.getVisibility());
    }

    @Test
    public void linkCastWindowSearchesAndShowsNoDevice() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        new HpplayLinkWindow(player, "http://127.0.0.1/v.mp4");
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue("the cast window opens", window.isShowing());
        assertEquals(View.VISIBLE, window.findViewById(R.id.seaching_device_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the search finds no receiver
        assertEquals(View.VISIBLE, window.findViewById(R.id.not_find_device_layout).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.seaching_device_layout).getVisibility());
        int shown = ShadowDialog.getShownDialogs().size();
        new HpplayLinkWindow(player, "http://127.0.0.1/v.mp4"); // a second tap while the window shows
        assertEquals("no second cast window", shown, ShadowDialog.getShownDialogs().size());
        window.dismiss();
        idle(); // the window's dismiss listener ends its search, so a later window may open
    }

    /** The cast window's TV helper button installs the helper's package fetched on an earlier visit from the app's own folder, through the app's file provider. */
    @Test
    public void linkCastWindowInstallsTheTvHelperFetchedBeforeFromTheAppsOwnFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has its storage
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        new java.io.FileOutputStream(new java.io.File(player.getExternalCacheDir(), "hpplayTV.apk")).close(); // the package fetched before
        new HpplayLinkWindow(player, "http://127.0.0.1/v.mp4");
        Dialog window = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the search finds no receiver
        RoomJobTest.tap(window.findViewById(R.id.down_hpplay_app));
        Intent install = shadowOf(player).getNextStartedActivity();
        assertTrue("the installer opens", install != null);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.teltaria.zhanqiAndroid.fileprovider/")
                && install.getData().toString().endsWith("/hpplayTV.apk"));
        window.dismiss();
        idle();
    }

    @Test
    public void fullScreenVideoAdScreenOpensAndShowsItsNoAdState() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has its storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new FullScreenVideoAd(host, "app-unit-1").playFullScreenVideo(host);
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("the ad's video view is the screen", 1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof NoticeDialog); i++) {
            idle(); // no ad comes: the host set no ad account and the ad server is not rebuilt
        }
        assertTrue("the no-ad notice shows", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void leavingARoomWithTheFloatSettingOnOpensTheFloatWindow() throws Exception {
        Context context = pointAppAtServer();
        // the settings write the float switch through AppPrefs, the room reads it through SettingsStore: on a device
        // both are the one Setting file; here each kept the prefs of the test that first made it
        SettingsStore.getInstance().prefs = AppPrefs.getInstance().getPrefs();
        ShadowSettings.setCanDrawOverlays(true); // the user grants the overlay permission
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity main = Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.MainActivity.class, new Intent(context,
                com.teltaria.zhanqiAndroid.Activty.MainActivity.class).putExtra("selected", com.teltaria.zhanqiAndroid.Activty.MainActivity.PAGE_MINE)).setup().get();
        RoomJobTest.tap(main.findViewById(R.id.iv_settings));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(settings.findViewById(R.id.setting_item_float_mode), 0.5f);
        RoomJobTest.tap(settings.findViewById(R.id.setting_item_floatwindow));
        SettingFloatWindow size = Robolectric.buildActivity(SettingFloatWindow.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        tap(size.findViewById(R.id.setting_floatwindow_size_seekbar), 0.99f); // the big size

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(list, 101).open();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !room.isPaused; i++) {
            idle();
        }
        room.onBackPressed();
        assertTrue("the room is left", room.isFinishing());
        Intent started = null;
        for (Intent intent : shadowOf(room).getAllStartedServices()) {
            if (FloatWindowService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertTrue("the float window service is started", started != null);
        assertEquals(101, started.getIntExtra("roomId", 0));

        ServiceController<FloatWindowService> floating = Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View window = windows.get(windows.size() - 1);
        assertEquals(ZhanqiApplication.dip2px(225 * 1.125f) + ZhanqiApplication.dip2px(5), window.getWidth());
        assertTrue("it plays the room's stream", ((IjkVideoView) window.findViewById(R.id.zqm_roomVideoView_ijk_floatwindow)).isPlaying());
        assertEquals(View.GONE, window.findViewById(R.id.zqm_loadingProgress_floatwindow).getVisibility());

        // the user mutes the window, then closes it; Android then destroys the service that stopped itself
        AudioManager audio = (AudioManager) floating.get().getSystemService(Context.AUDIO_SERVICE);
        RoomJobTest.tap(window.findViewById(R.id.zqm_floatwindow_sound));
        assertTrue("the window's sound is off", audio.isStreamMute(AudioManager.STREAM_MUSIC));
        RoomJobTest.tap(window.findViewById(R.id.zqm_floatwindow_close));
        assertTrue("the close button stops the window", shadowOf(floating.get()).isStoppedBySelf());
        floating.destroy();
        assertFalse("the device's music sound is on again", audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    /** A finger put down and lifted at the given share of the view's width, sent through its window. */
    private static void tap(View view, float across) throws InterruptedException {
        android.graphics.Rect at = RoomJobTest.bounds(view);
        RoomJobTest.tapAt(view, at.left + at.width() * across, at.exactCenterY());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
