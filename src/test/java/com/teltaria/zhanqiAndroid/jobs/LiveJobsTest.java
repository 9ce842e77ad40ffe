package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.core.AppPrefs;
import app.fragment.RoomRankFragment;
import app.util3.SettingsStore;

import com.teltaria.zhanqiAndroid.Activty.LinkLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.StartQupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.register.WaitForReview;
import com.teltaria.zhanqiAndroid.Activty.wawa.WawaMachineRoomActivity;
import com.teltaria.zhanqiAndroid.Activty.wawa.WawaOrderActivity;
import com.teltaria.zhanqiAndroid.Activty.wawa.WawaOrderConfirmActivity;
import com.teltaria.zhanqiAndroid.Activty.wawa.WawaOrderDetailsActivity;
import com.teltaria.zhanqiAndroid.Activty.wawa.WawaSetAddressActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.live.view.activity.LivePreviewActivity;
import com.teltaria.zhanqiAndroid.live.view.activity.OutdoorLiveActivity;
import com.teltaria.zhanqiAndroid.service.LocationService;
import com.teltaria.zhanqiAndroid.sdk.tinker.TinkerResultService;
import com.teltaria.zhanqiAndroid.service.UpdateLoopService;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.liulishuo.filedownloader.services.FileDownloadService;


import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live jobs (room tab pages, go live, claw machine, update loop, location), each through
 * its screen against the stand-in. One server for the class, in a sandbox of its own, as the app
 * reads its API base once per class loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.teltaria.zhanqiAndroid.jobs.live", "com.teltaria.zhanqiAndroid.common.cdnDictionary"})
public class LiveJobsTest {
    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void gameRoomShowsItsTabPages() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(list, 101).open();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) room.findViewById(R.id.zqm_roomTab)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("the chat page opens first", 1, room.mRoomTabPager.getCurrentItem());
        RoomJobTest.tap(tabs.getChildAt(3)); // 排行
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, room.mRoomTabPager.getCurrentItem());
        boolean shown = false;
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            shown |= page instanceof RoomRankFragment && page.getView() != null && page.getView().getParent() == room.mRoomTabPager;
        }
        assertTrue("the rank page shows", shown);
    }

    @Test
    public void linkMicRoomOpensOnTheRoomTheViewerWasIn() throws Exception {
        // nothing in the tree starts the link-mic room: it opens by intent on the room opened before
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(list, 101).open();
        Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        assertTrue("the room loads", TestServer.waitFor(() -> LiveRoomInfo.getInstance().onlineCount > 0));
        LinkLiveActivity link = Robolectric.buildActivity(LinkLiveActivity.class,
                new Intent(context, LinkLiveActivity.class).putExtra("roomId", 101)).setup().get();
        assertEquals("Aster", ((TextView) link.findViewById(R.id.zqm_qp_room_name)).getText().toString());
        assertEquals("18230", ((TextView) link.findViewById(R.id.zqm_qp_room_onlinecount)).getText().toString());
        link.onBackPressed(); // back ends the link and returns to the room
        Intent back = shadowOf(link).getNextStartedActivity();
        assertEquals(QupaiLiveActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(101, back.getIntExtra("roomId", 0));
        assertTrue(link.isFinishing());
    }

    /** At 360x640 the preview's buttons lie in a row on top, the title box across beside the cover, 开始直播 at the bottom; the settings' 标清 is kept. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goLiveScreenStartsTheTryShowTheServerOpens() throws Exception {
        signIn();
        bindLocationService();
        AppPrefs.getInstance().setBigAvatar(true);
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class,
                new Intent(context, LivePreviewActivity.class).putExtra("try", "normal")).setup().get();
        TextView title = preview.findViewById(R.id.et_live_title);
        assertTrue("the try room's title shows", TestServer.waitFor(() -> "Trying the outdoor show".equals(title.getText().toString())));
        View root = preview.getWindow().getDecorView();
        RoomJobTest.assertApart(root, R.id.ib_beauty_settings, R.id.ib_camera_switch, R.id.ib_live_settings, R.id.ib_mirror_switch, R.id.ib_close,
                R.id.sdv_user_cover, R.id.et_live_title, R.id.bt_start_live);
        assertTrue("buttons on top, the title box across under them, start at the bottom", RoomJobTest.bounds(preview.findViewById(R.id.ib_close)).bottom
                <= RoomJobTest.bounds(title).top && title.getWidth() > 180 && RoomJobTest.bounds(preview.findViewById(R.id.bt_start_live)).bottom == root.getHeight());
        RoomJobTest.tap(preview.findViewById(R.id.ib_live_settings));
        RoomJobTest.tap(preview.findViewById(R.id.rb_sd));
        assertEquals("sd", AppPrefs.getInstance().getLiveDefinition());
        RoomJobTest.tap(preview.findViewById(R.id.ib_live_settings)); // closes the settings
        RoomJobTest.tap(title);
        title.setText("Late night outdoor");
        RoomJobTest.tap(preview.findViewById(R.id.bt_start_live));
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(OutdoorLiveActivity.class.getName(), next[0].getComponent().getClassName());
        JSONObject show = new JSONObject(next[0].getBundleExtra("liveConfig").getString("config"));
        assertTrue("the show streams the try room", show.getString("videoId").startsWith("7001_"));
        Robolectric.buildActivity(OutdoorLiveActivity.class, next[0]).setup(); // the show's screen opens
        assertTrue("the new title is the room's", TestServer.waitFor(() -> tryRoomTitle().equals("Late night outdoor")));
    }

    /** At 360x640 a finger's tap on the preview's first share target shows it checked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goLiveScreenShowsTheShareTargetTapped() throws Exception {
        signIn();
        bindLocationService();
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class,
                new Intent(context, LivePreviewActivity.class).putExtra("try", "normal")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = preview.shareRecyclerView.getChildAt(0);
        RoomJobTest.tap(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the target tapped is checked", ((android.widget.CheckBox) preview.shareRecyclerView.getChildAt(0).findViewById(R.id.cb_share_item)).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anchorOpensTheLinkMicWindowInTheHoursItIsOpen() throws Exception {
        signIn();
        bindLocationService();
        AppPrefs.getInstance().setBigAvatar(true);
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class,
                new Intent(context, LivePreviewActivity.class).putExtra("try", "normal")).setup().get();
        TextView title = preview.findViewById(R.id.et_live_title);
        assertTrue(TestServer.waitFor(() -> tryRoomTitle().equals(title.getText().toString())));
        RoomJobTest.tap(preview.findViewById(R.id.bt_start_live));
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        OutdoorLiveActivity show = Robolectric.buildActivity(OutdoorLiveActivity.class, next[0]).setup().get();
        // the server's link-mic switch is on all day, and the try room's anchor is of level 16
        assertTrue("the server's switch is read", TestServer.waitFor(() -> AppPrefs.getInstance().getLmSdkType() == 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, show.findViewById(R.id.rl_lm).getVisibility());
        RoomJobTest.tap(show.findViewById(R.id.iv_lm));
        assertTrue("the link-mic window shows", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** The show's screen holds its anchor, close and bottom bar on the screen; the link-mic windows wait for a link. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theShowsScreenHoldsItsBarsOnTheScreenWithTheLinkWindowsClosed() throws Exception {
        signIn();
        bindLocationService();
        AppPrefs.getInstance().setBigAvatar(true);
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class,
                new Intent(context, LivePreviewActivity.class).putExtra("try", "normal")).setup().get();
        TextView title = preview.findViewById(R.id.et_live_title);
        assertTrue(TestServer.waitFor(() -> tryRoomTitle().equals(title.getText().toString())));
        RoomJobTest.tap(preview.findViewById(R.id.bt_start_live));
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        OutdoorLiveActivity show = Robolectric.buildActivity(OutdoorLiveActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.zq_qupai_AnchorLive_nickname, R.id.zq_qupai_AnchorLive_close, R.id.iv_settings}) {
            View view = show.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(show.getResources().getResourceEntryName(id) + " is on the screen",
                    view.getHeight() > 0 && at[1] + view.getHeight() <= show.getWindow().getDecorView().getHeight());
        }
        assertFalse("the link-mic windows wait", show.findViewById(R.id.vl_one).isShown() || show.findViewById(R.id.vl_two).isShown());
    }

    /** The show's screen keeps the display on again when the anchor comes back to it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theShowsScreenStaysOnAfterTheAnchorComesBack() throws Exception {
        signIn();
        bindLocationService();
        AppPrefs.getInstance().setBigAvatar(true);
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class,
                new Intent(context, LivePreviewActivity.class).putExtra("try", "normal")).setup().get();
        TextView title = preview.findViewById(R.id.et_live_title);
        assertTrue(TestServer.waitFor(() -> tryRoomTitle().equals(title.getText().toString())));
        RoomJobTest.tap(preview.findViewById(R.id.bt_start_live));
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        ActivityController<OutdoorLiveActivity> show = Robolectric.buildActivity(OutdoorLiveActivity.class, next[0]).setup();
        show.pause().stop().restart().start().resume();
        assertTrue("the screen stays on", (show.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** At 360x640 by finger: 试播 opens the live screen; its rank panel opens at the bottom, a tap above it closes it, and the close ends the show. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tryLiveButtonOpensTheLiveScreenWhoseCloseEndsTheShow() throws Exception {
        // the anchor's try show is on, as the preview's start button leaves it
        post("/anchor/live_user.starttrylive", "sid=" + signIn().getString("token"));
        assertEquals("4", tryRoom().getString("status"));
        LiveRoomInfo.clearInstance(); // no room loaded since the app started
        WaitForReview review = Robolectric.buildActivity(WaitForReview.class).setup().get();
        RoomJobTest.tap(review.findViewById(R.id.to_try_live));
        Intent open = shadowOf(review).getNextStartedActivity();
        assertEquals(StartQupaiLiveActivity.class.getName(), open.getComponent().getClassName());
        StartQupaiLiveActivity live = Robolectric.buildActivity(StartQupaiLiveActivity.class, open).setup().get();
        assertEquals("Tester", ((TextView) live.findViewById(R.id.zq_qupai_AnchorLive_nickname)).getText().toString());
        // the server's link-mic switch is read; with no room of level 15 or more loaded the entry goes
        View lm = live.findViewById(R.id.rl_lm);
        assertTrue(TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return lm.getVisibility() == View.GONE;
        }));
        RoomJobTest.tap(live.findViewById(R.id.zq_qupai_AnchorLive_rank_image));
        Fragment rank = live.getSupportFragmentManager().findFragmentById(R.id.zqm_room_rank);
        assertTrue("the rank panel opens", rank.isVisible());
        assertTrue("at the bottom", RoomJobTest.bounds(rank.getView().findViewById(R.id.room_rank_tabhost)).top >= 320);
        RoomJobTest.tapAt(live.getWindow().getDecorView(), 180, 200);
        assertFalse("a tap above it closes it", rank.isVisible());
        RoomJobTest.tap(live.findViewById(R.id.zq_qupai_AnchorLive_close));
        assertEquals(View.VISIBLE, live.findViewById(R.id.zq_qupai_CloseLiveView).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.zq_qupai_AnchorLive_close).getVisibility());
        assertTrue("the show is ended", TestServer.waitFor(() -> "0".equals(tryRoom().optString("status"))));
    }

    @Test
    public void previewScreenTakesTheAnchorsLocationFix() throws Exception {
        signIn();
        LocationManager locations = context.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ServiceController<LocationService> service = bindLocationService();
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        service.create();
        View locating = preview.findViewById(R.id.tv_location_tip);
        assertTrue("a fix ends the screen's locating tip", TestServer.waitFor(() -> locating.getVisibility() == View.GONE));
        // no geocoder here, so the fix has no city name
        assertEquals("unknown", ((TextView) preview.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void updateLoopHandsOnTheNewestPatchOfThisVersion() throws Exception {
        // the loop the app's start started and bound downloads the data file's newest patch of this version (2, 16 bytes)
        Intent loopIntent = started(UpdateLoopService.class);
        UpdateLoopService loop = Robolectric.buildService(UpdateLoopService.class, loopIntent).create().get();
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (connection.getClass().getEnclosingClass() == ZhanqiApplication.class) {
                connection.onServiceConnected(loopIntent.getComponent(), loop.onBind(loopIntent)); // the binding, as Android delivers it
            }
        }
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class,
                started(FileDownloadService.SharedMainProcessService.class)).create().startCommand(0, 1);
        // the application hands it to Tinker, whose patch service finds it no patch and tells the app's result service
        Intent patchIntent = started(TinkerPatchService.class);
        File patch = new File(context.getFilesDir(), "zhanqi_patch_" + ZhanqiApplication.ANDROID_VERSION + "_2.apk");
        assertEquals(patch.getPath(), TinkerPatchService.getPatchPathExtra(patchIntent));
        assertEquals(16, patch.length());
        Robolectric.buildService(TinkerPatchService.class, patchIntent).create().startCommand(0, 1);
        Robolectric.buildService(TinkerResultService.class, started(TinkerResultService.class)).create().startCommand(0, 1);
        assertTrue(TestServer.waitFor(() -> "patch fail, please check reason".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The next service of the class the app started; the test creates it, as Android would. */
    private static Intent started(Class<?> service) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && service.getName().equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    @Test
    public void clawMachineRoomPlaysARoundForGoldAndItsOrdersGoToTheDefaultAddress() throws Exception {
        // signed in on the login screen, whose client keeps the session cookie the address post sends
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", ((TextView) login.findViewById(R.id.zq_login_title)).getText().toString());
        ((EditText) login.findViewById(R.id.login_account)).setText("tester");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.check_view).performClick();
        login.findViewById(R.id.login_submit).performClick();
        assertTrue("signed in", TestServer.waitFor(login::isFinishing));
        // on a device both stores are the one Setting file; here each kept the prefs of the test that first made it
        SettingsStore.getInstance().prefs = AppPrefs.getInstance().getPrefs();
        // the claw-machine room (nothing in the app opens room style 8) plays a round: 200 of the user's 1200 gold
        Intent open = new Intent(context, WawaMachineRoomActivity.class).putExtra("roomId", 109)
                .putExtra("frontId", "109_front").putExtra("sideId", "109_side");
        ActivityController<WawaMachineRoomActivity> roomController = Robolectric.buildActivity(WawaMachineRoomActivity.class, open).setup();
        WawaMachineRoomActivity room = roomController.get();
        TextView anchor = room.findViewById(R.id.zq_wawa_room_name);
        assertTrue(TestServer.waitFor(() -> "Iris".equals(anchor.getText().toString())));
        assertTrue("the room reads the user's gold", TestServer.waitFor(() -> field(room, "userGoldNum") == 1200));
        room.findViewById(R.id.zq_wawa_room_play_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zq_alert_dialog_positive_btn).performClick();
        assertTrue("the round is started", TestServer.waitFor(() -> field(room, "gameCount") == 1));
        room.findViewById(R.id.zq_wawa_room_order_btn).performClick();
        WawaOrderActivity orders = Robolectric.buildActivity(WawaOrderActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        TextView games = orders.findViewById(R.id.wawa_order_total_games_num);
        assertTrue(TestServer.waitFor(() -> "6".equals(games.getText().toString())));
        roomController.destroy();
        assertEquals("2", ((TextView) orders.findViewById(R.id.wawa_order_award_num)).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.wawa_order_send).getVisibility());
        // the delivered order's row opens its details, which name where it was sent
        assertTrue(TestServer.waitFor(() -> ((RecyclerView) orders.findViewById(R.id.wawa_order_done_list)).getChildCount() > 0));
        ((RecyclerView) orders.findViewById(R.id.wawa_order_done_list)).getChildAt(0).performClick();
        WawaOrderDetailsActivity delivered = Robolectric.buildActivity(WawaOrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        TextView sentTo = delivered.findViewById(R.id.wawa_order_details_user_address);
        assertTrue(TestServer.waitFor(() -> "收货地址：北京市北京市东城区1 Main St".equals(sentTo.getText().toString())));
        assertEquals("Tester", ((TextView) delivered.findViewById(R.id.wawa_order_details_user_name)).getText().toString());
        orders.findViewById(R.id.wawa_order_select_all_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        orders.findViewById(R.id.wawa_order_submit).performClick();
        Intent address = shadowOf(orders).getNextStartedActivity();
        assertEquals(WawaSetAddressActivity.class.getName(), address.getComponent().getClassName());
        WawaSetAddressActivity set = Robolectric.buildActivity(WawaSetAddressActivity.class, address).setup().get();
        TextView addr = set.findViewById(R.id.default_address_addr);
        assertTrue(TestServer.waitFor(() -> "收货地址：北京市北京市东城区1 Main St".equals(addr.getText().toString())));
        set.findViewById(R.id.set_address_submit).performClick();
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(set).getNextStartedActivity()) != null));
        WawaOrderConfirmActivity confirm = Robolectric.buildActivity(WawaOrderConfirmActivity.class, next[0]).setup().get();
        assertEquals("收货地址：北京市北京市东城区1 Main St", ((TextView) confirm.findViewById(R.id.wawa_order_user_addr)).getText().toString());
        // the order now waits to be sent; its details show the address it goes to
        Intent details = new Intent(context, WawaOrderDetailsActivity.class).putExtra("orderId", 301);
        WawaOrderDetailsActivity order = Robolectric.buildActivity(WawaOrderDetailsActivity.class, details).setup().get();
        TextView name = order.findViewById(R.id.wawa_order_details_user_name);
        assertTrue(TestServer.waitFor(() -> "Tester".equals(name.getText().toString())));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.wawa_order_details_states)).getAdapter().getItemCount());
    }

    @Test
    public void ordersReturningFromTheAddressScreenStartAgainWithNothingTicked() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("tester");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.check_view).performClick();
        login.findViewById(R.id.login_submit).performClick();
        assertTrue("signed in", TestServer.waitFor(login::isFinishing));
        SettingsStore.getInstance().prefs = AppPrefs.getInstance().getPrefs();
        // the order waiting for its address is ticked and sent on to the address screen
        ActivityController<WawaOrderActivity> controller = Robolectric.buildActivity(WawaOrderActivity.class).setup();
        WawaOrderActivity orders = controller.get();
        RecyclerView waiting = orders.findViewById(R.id.wawa_order_wait_for_confirm_list);
        assertTrue(TestServer.waitFor(() -> waiting.getChildCount() > 0));
        orders.findViewById(R.id.wawa_order_select_all_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        orders.findViewById(R.id.wawa_order_submit).performClick();
        assertEquals(WawaSetAddressActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // back without sending: the orders come again unticked, so submit has nothing to send
        controller.pause().resume();
        orders.findViewById(R.id.wawa_order_submit).performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void addressScreenTappedBeforeTheSavedAddressArrivesAsksForTheMissingFields() throws Exception {
        // a session the server no longer knows (an earlier test's): the saved-address request fails
        AppPrefs.getInstance().clearUserData();
        app.net.mapper.ApiClient.getCookieJar().clear();
        Intent open = new Intent(context, WawaSetAddressActivity.class).putExtra("playIds", new String[] {"301"});
        WawaSetAddressActivity set = Robolectric.buildActivity(WawaSetAddressActivity.class, open).setup().get();
        set.findViewById(R.id.set_address_submit).performClick();
        assertEquals("信息不全 请填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    /** The service the preview screen binds, created when the test says (the framework would create it on binding). */
    private ServiceController<LocationService> bindLocationService() {
        Intent bind = new Intent(context, LocationService.class);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, bind);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, LocationService.class), service.get().onBind(bind));
        return service;
    }

    private static String tryRoomTitle() {
        return tryRoom().optString("title");
    }

    private static JSONObject tryRoom() {
        try (InputStream in = new URL(server.apiBase() + "/static/v2.1/room/try/7001.json").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the data file's user, as the login screen leaves it. */
    /** A number the screen keeps to itself (the claw-machine room's gold and rounds). */
    private static long field(Object screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return ((Number) field.get(screen)).longValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject signIn() throws Exception {
        JSONObject data = post("/auth/user.login", "account=tester&password=secret123");
        AppPrefs.getInstance().saveUserData(data);
        return data;
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }
}
