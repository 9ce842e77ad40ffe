package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import apiserver.ApiServer;
import chat.badge.FanMedalDrawableFactory;
import app.chat.MqttChatManager;
import app.core.AppPrefs;
import app.core.MedalManager;
import app.util3.GiftMessageView;
import app.util3.PropsManager;
import app.util3.SettingsStore;
import app.esport.api.EsportApi;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import app.net.mapper.ApiClient;
import app.ui.adapter.FragmentTabAdapter;

import com.teltaria.zhanqiAndroid.Activty.AccountDetailSortActivity;
import com.teltaria.zhanqiAndroid.Activty.AnchorGuardActivity;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailedActivity;
import com.teltaria.zhanqiAndroid.Activty.BeautyRankActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowActivity;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.LaunchActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.MedalManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.ReportRoomActivity;
import com.teltaria.zhanqiAndroid.Activty.SelectManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.letter.LetterSendActivityTest;
import com.teltaria.zhanqiAndroid.Fragment.AmazingFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixChatSendView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGiftSendView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixCoinDetailActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixSelectWardUserActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixWardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import live.chat.ChatClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A live room opened by its id against the stand-in shows its anchor and another viewer's chat message (a show room from the Show tab its own chat line and a gift), and plays to its first frame on mobile data (once the user continues) and on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
// Own sandbox (the app reads its API base once per class loader).
@Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.room")
public class RoomJobTest {
    private static ApiServer server;
    private ActivityController<QupaiLiveActivity> roomController;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void leaveRoom() {
        ChatClient.getInstance().disconnect(true);
        MqttChatManager.getInstance().disconnect();
        // The app's prefs object and cookie jar outlive the test's app: sign both out.
        AppPrefs.getInstance().clearUserData();
        ApiClient.getCookieJar().clear();
    }

    @Test
    public void roomShowsItsAnchorAndAnotherViewersChatMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Wi-Fi reminder is on: on mobile data the room asks first (set through the app's store, which keeps its prefs).
        SettingsStore.getInstance().saveInt(SettingsStore.WIFI_REMIND, 1);
        QupaiLiveActivity first = openRoom(101); // the prompt's free-data link opens the data plans
        assertTrue(waitFor(() -> first.popupView != null));
        android.graphics.drawable.Drawable under = first.popupView.getBackground(); // the prompt's own plain background, set apart from its words
        int back = under instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) under).getColor() : 0;
        float words = android.graphics.Color.luminance(((TextView) first.popupView.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertTrue("the prompt's text reads on its own background", android.graphics.Color.alpha(back) == 255 && Math.abs(android.graphics.Color.luminance(back) - words) > 0.5f);
        tap(first.popupView.findViewById(R.id.tv_free_flow));
        Intent plans;
        do {
            plans = shadowOf(first).getNextStartedActivity();
        } while (plans != null && !FreeFlowActivity.class.getName().equals(plans.getComponent().getClassName()));
        assertTrue("the data plans open", plans != null);
        AtomicBoolean loggedIn = new AtomicBoolean();
        ChatClient.getInstance().addListener(json -> loggedIn.compareAndSet(false, "loginresp".equals(json.optString("cmdid"))));
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && !loggedIn.get(); i++) {
            idle();
        }
        assertTrue("the room's chat logs in", loggedIn.get());
        assertTrue("on mobile data the room asks first", waitFor(() -> room.popupView != null));
        tap(room.popupView.findViewById(R.id.tv_continue));
        assertTrue("the room plays on mobile data once the user continues", waitFor(() -> room.hasFirstFrame));

        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        Map<String, Object> form = new HashMap<>();
        form.put("account", "tester");
        form.put("password", "secret123");
        String token = new JSONObject(api.postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        JSONObject other = new JSONObject(api.postFormUrl(server.apiBase() + "/public/room.viewer?sid=" + token, anchor).blockingFirst().data);
        LiveRoomInfo info = LiveRoomInfo.getInstance();
        try (Socket socket = new Socket(info.chatIP, info.chatPort)) {
            OutputStream out = socket.getOutputStream();
            out.write(frame(new JSONObject().put("cmdid", "loginreq").put("roomid", 101).put("uid", other.getInt("uid"))
                    .put("gid", other.getInt("gid")).put("sid", other.getString("sid"))));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "good game")));
            assertTrue("the chat panel shows the message", waitFor(room.mRoomChatFragment.getView(), "good game"));
        }
        tap(room.mRoomChatFragment.mEditText);
        room.mRoomChatFragment.mEditText.setText("gg"); // typing looks for matching emots in the room's example row
        assertEquals(View.GONE, room.mEmotExample.getVisibility());

        // On Wi-Fi the room plays at once, in its full-screen layout.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        QupaiLiveActivity wifiRoom = openRoom(101);
        assertTrue("the room plays on Wi-Fi", waitFor(() -> wifiRoom.hasFirstFrame));
    }

    private static boolean waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            idle();
        }
        return shown.getAsBoolean();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moreMenuSignsTheSignedInUserInOncePerDay() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && LiveRoomInfo.getInstance().fansSigninStatus != 0; i++) {
            idle();
        }
        for (String toast : new String[]{"signed in", "已签到"}) {
            tap(room.findViewById(R.id.meipai_live_show_more_btn));
            View menu = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InteractiveTaskDialog")).getView();
            tap((View) find(menu, room.getString(R.string.interactive_task_sign_in)).getParent());
            for (int i = 0; i < 50 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
                idle();
            }
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moreMenuSlotMachineSpinsAFreeSpinAndTheVideoGroupCallIsSent() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        tap(room.findViewById(R.id.meipai_live_show_more_btn));
        View menu = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InteractiveTaskDialog")).getView();
        tap((View) find(menu, room.getString(R.string.interactive_task_slot_machine)).getParent());
        View slots = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("SlotMachineDialog")).getDialog().getWindow().getDecorView();
        assertTrue("the awards show", waitFor(slots, "x50"));
        tap(slots.findViewById(R.id.btn_start));
        String token = AppPrefs.getInstance().getUserToken();
        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        for (int i = 0; i < 50 && new JSONObject(api.fetchUrlResult(server.apiBase() + "/actives/tiger/find?sid=" + token).blockingFirst().data).getInt("chance") == 3; i++) {
            idle();
        }
        assertEquals(2, new JSONObject(api.fetchUrlResult(server.apiBase() + "/actives/tiger/find?sid=" + token).blockingFirst().data).getInt("chance"));
        tap(slots.findViewById(R.id.iv_close));

        for (int i = 0; i < 100 && !room.isLinkedChatServer; i++) {
            idle();
        }
        tap(room.bottomBarView.findViewById(R.id.ib_call_video_group));
        View call = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VideoGroup")).getView();
        tap(call.findViewById(R.id.et_recommend));
        ((EditText) call.findViewById(R.id.et_recommend)).setText("great plays");
        tap(call.findViewById(R.id.bt_sure));
        for (int i = 0; i < 50 && !"提交成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The slot machine lays its grids, start and close apart; the video group call its steps, text box and send. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSlotMachineAndTheVideoGroupCallLayTheirViewsApart() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        tap(room.findViewById(R.id.meipai_live_show_more_btn));
        View menu = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InteractiveTaskDialog")).getView();
        tap((View) find(menu, room.getString(R.string.interactive_task_slot_machine)).getParent());
        View slots = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("SlotMachineDialog")).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(slots, "x50"));
        assertApart(slots, R.id.fi_slot_grid_image_0, R.id.fi_slot_grid_image_1, R.id.fi_slot_grid_image_15, R.id.btn_start, R.id.iv_close);
        tap(slots.findViewById(R.id.iv_close));
        assertFalse("its close closes it", slots.isShown());
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        tap(room.bottomBarView.findViewById(R.id.ib_call_video_group));
        View call = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VideoGroup")).getView();
        assertApart(call, R.id.cb_left_one, R.id.cb_left_two, R.id.cb_right_one, R.id.et_recommend, R.id.bt_sure, R.id.iv_close);
    }

    /** Where the view lies in its window. */
    static android.graphics.Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger put down and lifted at the view's centre, sent through its window: it reaches whatever lies on top there. */
    static void tap(View view) throws InterruptedException {
        tapAt(view, bounds(view).exactCenterX(), bounds(view).exactCenterY());
    }

    /** The soft keyboard's action key as a keyboard reads the box: the IME action it names, or a new line where it shows Enter (multi-line box or no action). */
    static void pressKeyboardAction(TextView box) throws InterruptedException {
        EditorInfo info = new EditorInfo();
        android.view.inputmethod.InputConnection ic = box.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == EditorInfo.IME_ACTION_NONE) {
            ic.commitText("\n", 1);
        } else {
            ic.performEditorAction(action);
        }
        idle();
    }

    /** The Back key pressed and let go, sent through the window. */
    private static void pressBack(View window) throws InterruptedException {
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            window.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        }
        idle();
    }

    /** A finger put down and lifted at the window's point x, y, sent through the view's window. */
    static void tapAt(View view, float x, float y) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Each view has a size and none overlaps another. */
    static void assertApart(View root, int... ids) {
        android.graphics.Rect[] rects = new android.graphics.Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            rects[i] = bounds(root.findViewById(ids[i]));
            assertTrue(root.getResources().getResourceEntryName(ids[i]) + " has a size", !rects[i].isEmpty());
            for (int j = 0; j < i; j++) {
                assertFalse(root.getResources().getResourceEntryName(ids[i]) + " lies apart from " + root.getResources().getResourceEntryName(ids[j]),
                        android.graphics.Rect.intersects(rects[i], rects[j]));
            }
        }
    }

    /** At 360x640 a tap on another viewer's chat line opens its block menu, whose 举报 a finger reaches: it reports the sender. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anotherViewersChatLineOpensItsBlockMenuWhichReportsTheSender() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        Map<String, Object> form = new HashMap<>();
        form.put("account", "patron");
        form.put("password", "patron9003");
        String token = new JSONObject(api.postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        JSONObject other = new JSONObject(api.postFormUrl(server.apiBase() + "/public/room.viewer?sid=" + token, anchor).blockingFirst().data);
        LiveRoomInfo info = LiveRoomInfo.getInstance();
        try (Socket socket = new Socket(info.chatIP, info.chatPort)) {
            OutputStream out = socket.getOutputStream();
            out.write(frame(new JSONObject().put("cmdid", "loginreq").put("roomid", 101).put("uid", other.getInt("uid"))
                    .put("gid", other.getInt("gid")).put("sid", other.getString("sid"))));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "spam spam")));
            assertTrue(waitFor(room.mRoomChatFragment.getView(), "spam spam"));
        }
        tap(find(room.mRoomChatFragment.getView(), "spam spam"));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Patron", ((TextView) menu.findViewById(R.id.zqm_block_target_name)).getText().toString());
        tap(menu.findViewById(R.id.zqm_report_user));
        for (int i = 0; i < 50 && !"举报成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("the stand-in takes the report of the sender", "举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** At 360x640 room 101's manager (Forgetful) mutes a viewer for the day from the chat line's block menu; the line after is dropped, 禁言列表 lists the viewer and its row's 解除 lifts the mute. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRoomManagerMutesAViewerFromItsChatLineWhomTheBlockListListsAndLifts() throws Exception {
        setTesterSetting();
        signIn("forgetful", "forgotten1");
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        Map<String, Object> form = new HashMap<>();
        form.put("account", "patron");
        form.put("password", "patron9003");
        String token = new JSONObject(api.postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        JSONObject other = new JSONObject(api.postFormUrl(server.apiBase() + "/public/room.viewer?sid=" + token, anchor).blockingFirst().data);
        LiveRoomInfo info = LiveRoomInfo.getInstance();
        try (Socket socket = new Socket(info.chatIP, info.chatPort)) {
            OutputStream out = socket.getOutputStream();
            out.write(frame(new JSONObject().put("cmdid", "loginreq").put("roomid", 101).put("uid", other.getInt("uid"))
                    .put("gid", other.getInt("gid")).put("sid", other.getString("sid"))));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "buy followers")));
            assertTrue(waitFor(room.mRoomChatFragment.getView(), "buy followers"));
            tap(find(room.mRoomChatFragment.getView(), "buy followers"));
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zqm_block_today));
            assertTrue("the mute is taken", waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言成功") != null));
            tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "cheap followers")));

            tap(find(room.mRoomChatFragment.getView(), "buy followers"));
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zqm_block_list));
            View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue("the block list lists the viewer", waitFor(list.findViewById(R.id.zqm_block_manage_list), "Patron"));
            assertApart(list, R.id.zqm_block_manage_top_title, R.id.zqm_block_manage_cancel, R.id.zqm_block_fromname, R.id.zqm_block_relieve_btn);
            assertEquals("the muted viewer's line is dropped", null, find(room.mRoomChatFragment.getView(), "cheap followers"));
            tap(list.findViewById(R.id.zqm_block_relieve_btn));
            assertTrue("the mute is lifted", waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解禁成功") != null));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "sorry all")));
            assertTrue("the viewer speaks again", waitFor(room.mRoomChatFragment.getView(), "sorry all"));
        }
    }

    /** At 360x640 the room's top bar shows the anchor's name and online count whole, apart from its guard count and 排行榜, which with 关注 a finger reaches; 排行榜 opens the board (its tab labels whole across it; its guard listed, on 总榜 first in the first slot, which opens the guard's page), the back arrow on top above it; a tap on it closes the board. */
    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = {LetterSendActivityTest.RealTabHost.class, LetterSendActivityTest.RealTabSpec.class})
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the words' real widths
    public void theRankButtonOpensTheRoomsBoardListingItsGuards() throws Exception {
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the guard count shows", waitFor(() -> room.tv_guard_no_tip.isShown()));
        assertApart(room.anchorView, R.id.zqm_qp_room_name, R.id.zqm_qp_room_onlinecount, R.id.tv_guard_no_tip, R.id.zq_room_qupai_rank_btn);
        for (TextView part : new TextView[] {room.zqm_qp_room_name, room.zqm_qp_room_onlinecount}) {
            android.graphics.Rect around = bounds(part);
            around.inset(-4, -4);
            assertTrue(part.getText() + " whole in the window", bounds(part).top >= 0 && whole(part));
            assertFalse(part.getText() + " apart from the guard count and 排行榜", android.graphics.Rect.intersects(around, bounds(room.tv_guard_no_tip))
                    || android.graphics.Rect.intersects(around, bounds(room.zq_room_qupai_rank_btn)));
        }
        assertTrue("关注 is reached by a tap", reached(room.top_bar_subscribe_btn));
        assertTrue("排行榜 is reached by a tap", reached(room.zq_room_qupai_rank_btn));
        tap(room.findViewById(R.id.zq_room_qupai_rank_btn));
        Activity board = Robolectric.buildActivity(BeautyRankActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        assertTrue("the room's board lists its guard", waitFor(board.getWindow().getDecorView(), "Tester"));
        android.widget.TabWidget tabs = board.findViewById(android.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("the tab row across the board", bounds(board.findViewById(R.id.frame_main)).width(), bounds(tabs).width());
        for (int i = 0; i < 3; i++) {
            assertTrue(((TextView) tabs.getChildTabViewAt(i)).getText() + " whole", whole((TextView) tabs.getChildTabViewAt(i)));
        }
        tap(tabs.getChildTabViewAt(2));
        assertTrue("first on the board, in its slot", waitFor(board.findViewById(R.id.ll_bill_first), "Tester"));
        tap(board.findViewById(R.id.ll_bill_first));
        assertEquals("the slot opens the user's page", UserHomePageActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        View back = board.findViewById(R.id.zq_iv_back);
        assertTrue("back on top, the board under it", bounds(back).top == 0 && bounds(back).bottom <= bounds(board.findViewById(R.id.frame_main)).top);
        tap(back);
        assertTrue("back closes the board", board.isFinishing());
    }

    /** A room entered with no ad running shows neither the ad countdown nor its 开通守护 notice over the anchor; a finger reaches the anchor's name, and on the avatar opens the anchor's user card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRoomEnteredWithNoAdShowsNoAdCountdownOverTheAnchor() throws Exception {
        QupaiLiveActivity room = openRoom(101);
        assertFalse("no 跳过 countdown", room.findViewById(R.id.btn_skip).isShown());
        assertFalse("no 开通守护 notice", room.findViewById(R.id.tv_google_ad_notify).isShown());
        assertTrue("the anchor's name is reached by a tap", reached(room.zqm_qp_room_name));
        tap(room.zqm_qp_usericon);
        assertTrue("the avatar opens the anchor's user card", waitFor(() -> room.getFragmentManager().findFragmentByTag("userDialog") != null));
    }

    /** The board of a room with no fans says so on its 周榜. */
    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = {LetterSendActivityTest.RealTabHost.class, LetterSendActivityTest.RealTabSpec.class})
    public void aRoomWithNoFansSaysItsWeeklyBoardIsEmpty() throws Exception {
        QupaiLiveActivity room = openRoom(104, "Dune"); // no guard in the data file, and no test buys one there
        tap(room.findViewById(R.id.zq_room_qupai_rank_btn));
        Activity board = Robolectric.buildActivity(BeautyRankActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        android.widget.TabWidget tabs = board.findViewById(android.R.id.tabs);
        assertTrue(waitFor(() -> tabs.getTabCount() == 3));
        tap(tabs.getChildTabViewAt(1));
        TextView empty = board.findViewById(R.id.view_weekly_layout_bill_borad_champion_view).findViewById(R.id.tv_bill_empty);
        assertTrue("周榜 shows its empty note", waitFor(() -> empty.isShown() && empty.getText().length() > 0));
    }

    /** On the 周榜 of a room with one fan, the fan is first and a tap on the empty second place opens nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = {LetterSendActivityTest.RealTabHost.class, LetterSendActivityTest.RealTabSpec.class})
    public void aRoomWithOneFanOpensNothingFromTheEmptySecondPlaceOfItsWeeklyBoard() throws Exception {
        QupaiLiveActivity room = openRoom(103, "Cedar"); // one guard in the data file, and no test buys one there
        tap(room.findViewById(R.id.zq_room_qupai_rank_btn));
        Activity board = Robolectric.buildActivity(BeautyRankActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        android.widget.TabWidget tabs = board.findViewById(android.R.id.tabs);
        assertTrue(waitFor(() -> tabs.getTabCount() == 3));
        tap(tabs.getChildTabViewAt(1));
        View week = board.findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
        assertTrue("the fan is first", waitFor(week.findViewById(R.id.ll_bill_first), "Forgetful"));
        while (shadowOf(board).getNextStartedActivity() != null) {
            // the starts before the tap (the board's own)
        }
        tap(week.findViewById(R.id.ll_bill_second));
        assertEquals("the empty place opens nothing", null, shadowOf(board).getNextStartedActivity());
        assertFalse(board.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGiftSentFromTheGiftPanelShowsInTheChatAndIsPaidInGold() throws Exception {
        setTesterSetting();
        signIn("changer", "changer9004"); // 600 gold, no coins
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && (room.giftList.isEmpty() || !"600".equals(room.goldText.getText().toString())); i++) {
            idle();
        }
        tap(room.bottomBarView.findViewById(R.id.meipai_live_show_gift_view_btn));
        sendFromGiftPanel(room, "Glow stick");
        assertTrue("the chat shows the gift", waitFor(room.mRoomChatFragment.mBarrageList, "Glow stick"));
        // The gift message's first slot, hidden until a gift comes (else no gift is ever put in it), took the gift
        // into its name and content, which sit inside it and hide with it.
        GiftMessageView message = room.mRoomChatFragment.giftMessageController;
        TextView content = message.firstLayout.findViewById(R.id.live_gift_item1_content);
        assertEquals("送出Glow stick", content.getText().toString());
        assertEquals("shown for the seconds the message names", View.VISIBLE, message.firstLayout.getVisibility());
        assertNotEquals(View.VISIBLE, message.secondLayout.getVisibility());
        String token = AppPrefs.getInstance().getUserToken();
        JSONObject rich = new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .fetchUrlResult(server.apiBase() + "/user/rich.get?sid=" + token).blockingFirst().data);
        assertEquals(599, rich.getJSONObject("gold").getInt("count"));
        // A 500-coin gift is checked against the coins (none), not the gold shown.
        sendFromGiftPanel(room, "Rocket");
        assertEquals(room.getString(R.string.zqm_goldcoin_notenough), ShadowToast.getTextOfLatestToast());
        assertEquals("599", room.goldText.getText().toString());

        // The Mine tab's account records: 送礼记录 lists the gift, its count and the anchor.
        MainActivity mine = mineTab();
        tap(mine.findViewById(R.id.item_my_account));
        AccountDetailSortActivity kinds = Robolectric.buildActivity(AccountDetailSortActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getChildCount() == 5));
        tap(rows.getChildAt(1));
        AccountDetailedActivity records = Robolectric.buildActivity(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.spend_record_refresh_list)).getRefreshableView();
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Glow stick x 1 Aster", ((TextView) row.findViewById(R.id.spend_record_gift_name)).getText() + ""
                + ((TextView) row.findViewById(R.id.spend_record_gift_count)).getText() + " " + ((TextView) row.findViewById(R.id.spend_record_anchor_name)).getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theGiftButtonOpensTheGiftPanelHiddenAtTheStartWithItsGiftsTabsAndSendBar() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        assertTrue(waitFor(() -> !room.giftList.isEmpty()));
        assertFalse("the panel is hidden as the room opens", room.giftPanelView.isShown());
        tap(room.giftButton);
        assertTrue("the gift button opens it", waitFor(() -> room.giftPanelView.isShown()));
        assertTrue("with its gifts", find(room.giftViewPager, "Glow stick") != null && room.giftViewPager.getHeight() > 0);
        assertTrue("its send bar", room.giftPanelView.findViewById(R.id.zqm_gift_send_button).getHeight() > 0);
        assertTrue("and its named tabs", room.giftPanelView.findViewById(R.id.zqm_gift_pan_bag_btn).getWidth() > 0);
        pressBack(room.getWindow().getDecorView());
        assertFalse("the back key closes it", room.giftPanelView.isShown());
        RoomChatFragment chat = room.mRoomChatFragment;
        assertFalse("the chat tab's panel waits for its button", chat.mGiftViewPan.isShown());
        tap(chat.getView().findViewById(R.id.zqm_giftImage));
        assertTrue(waitFor(() -> chat.switchBagBtn.isShown()));
        assertTrue("the chat tab's panel shows its gifts", chat.mGiftViewPager.getHeight() > 0 && chat.switchBagBtn.getWidth() > 0);

        // The vertical room, as the entertainment page's phone anchor opens it.
        QupaiLiveActivity vertical = Robolectric.buildActivity(QupaiLiveActivity.class, phoneAnchorTapped()).setup().get();
        assertTrue(waitFor(() -> !vertical.giftList.isEmpty()));
        assertFalse(vertical.giftPanelView.isShown());
        tap(vertical.giftButton);
        assertTrue(waitFor(() -> vertical.giftPanelView.isShown()));
        assertTrue(find(vertical.giftViewPager, "Glow stick") != null && vertical.giftPanelView.findViewById(R.id.zqm_gift_send_button).getHeight() > 0);
    }

    /** Chat lines scroll above the chat tab's bottom bar, which opens as its input row (the chat types wait for a tap on the box) and keeps its input and gift icon in the window; the side icons stand apart. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theChatTabKeepsItsInputAndGiftIconInTheWindowAsChatLinesArrive() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        RoomChatFragment chat = room.mRoomChatFragment;
        View chatBar = chat.getView().findViewById(R.id.zqm_chat_bottom_bar);
        assertEquals("the bar opens as its input row", chat.getView().findViewById(R.id.zqm_chat_input_layout).getHeight(), chatBar.getHeight());
        tap(chat.mEditText);
        assertTrue("a tap on the box opens the chat types", chat.getView().findViewById(R.id.zqm_chat_type_chose).isShown());
        // The side icons: the room's ad bar's close, the board and the vote.
        assertTrue(waitFor(() -> chat.getView().findViewById(R.id.iv_close_ad_bar).isShown()));
        assertApart(chat.getView(), R.id.iv_close_ad_bar, R.id.iv_lpl_leader_board, R.id.iv_lpl_vote);
        for (int i = 0; i < 4; i++) {
            chat.mEditText.setText("line " + i);
            pressKeyboardAction(chat.mEditText);
            assertTrue(waitFor(chat.mBarrageList, "line " + i));
        }
        for (int id : new int[]{R.id.zqm_editText1, R.id.zqm_giftImage}) {
            View view = chat.getView().findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(room.getResources().getResourceEntryName(id) + " lies inside the window", view.getHeight() > 0
                    && at[1] + view.getHeight() <= room.getWindow().getDecorView().getHeight());
        }
        int[] list = new int[2];
        int[] bar = new int[2];
        chat.mBarrageList.getLocationInWindow(list);
        chat.getView().findViewById(R.id.zqm_chat_bottom_bar).getLocationInWindow(bar);
        assertTrue("the lines lie above the bar", chat.mBarrageList.getHeight() > 0 && list[1] + chat.mBarrageList.getHeight() <= bar[1]);
    }

    /** The gift panel opens at the room's bottom, and a sent gift's message in the chat area leaves its tabs uncovered. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theGiftPanelOpensAtTheRoomsBottomWithItsTabsOverTheGiftMessage() throws Exception {
        setTesterSetting();
        signIn("changer", "changer9004");
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && (room.giftList.isEmpty() || !"600".equals(room.goldText.getText().toString())); i++) {
            idle();
        }
        tap(room.giftButton);
        assertTrue(waitFor(() -> room.giftPanelView.isShown()));
        sendFromGiftPanel(room, "Glow stick");
        assertTrue("the chat shows the gift", waitFor(room.mRoomChatFragment.mBarrageList, "Glow stick"));
        View roomView = room.findViewById(R.id.zqm_roomVideoView_main);
        assertEquals("the panel lies at the room's bottom", roomView.getHeight(), room.giftPanelView.getBottom());
        View message = room.chatFooterView.findViewById(R.id.live_gift_item1);
        assertTrue("the gift's message shows", message.isShown());
        for (int id : new int[]{R.id.zqm_gift_pan_gift_btn, R.id.zqm_gift_pan_firebro_btn, R.id.zqm_gift_pan_bag_btn}) {
            View tab = room.giftPanelView.findViewById(id);
            assertTrue(tab.isShown() && tab.getWidth() > 0);
            assertTrue(room.getResources().getResourceEntryName(id) + " is drawn over the gift message", drawnOver(tab, message));
        }
    }

    /** In a room of another style (the vertical room 108, style 4 and style 16 rooms) the chat panel fills the room above its bottom bar: its lines, the welcome and one sent, lie above its bar, which opens as its input row; a style 16 room's guess icon stands apart from the other side icons. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chatLinesShowAboveTheChatBarInTheRoomsOfTheOtherStyles() throws Exception {
        setTesterSetting();
        signIn();
        String[] anchors = {"Harbor", "Cedar", "Jasper"};
        int[][] rooms = {{108, 2}, {103, 4}, {110, 16}};
        for (int i = 0; i < rooms.length; i++) {
            QupaiLiveActivity room = openRoom(rooms[i][0], anchors[i], rooms[i][1]);
            assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
            RoomChatFragment chat = room.mRoomChatFragment;
            View bar = chat.getView().findViewById(R.id.zqm_chat_bottom_bar);
            assertFalse("the bar opens as its input row", chat.getView().findViewById(R.id.zqm_chat_color_layout).isShown());
            tap(chat.mEditText);
            chat.mEditText.setText("hi " + anchors[i]);
            pressKeyboardAction(chat.mEditText);
            assertTrue(waitFor(chat.mBarrageList, "hi " + anchors[i]));
            android.graphics.Rect list = bounds(chat.mBarrageList);
            View window = room.getWindow().getDecorView();
            assertTrue("the bar lies in the window", bounds(bar).bottom <= window.getHeight());
            for (String line : new String[]{"欢迎来到" + anchors[i], "hi " + anchors[i]}) {
                android.graphics.Rect at = bounds(find(chat.mBarrageList, line));
                assertTrue(line + " shows in the list above the bar", list.contains(at) && at.top >= 0 && at.bottom <= bounds(bar).top);
            }
            if (rooms[i][1] == 16) {
                assertTrue(waitFor(() -> chat.getView().findViewById(R.id.iv_close_ad_bar).isShown()));
                assertApart(chat.getView(), R.id.iv_close_ad_bar, R.id.iv_guacai, R.id.iv_lpl_leader_board, R.id.iv_lpl_vote);
            }
        }
    }

    /** The chat bar's emoticon button opens the emoticon panel (the packages the start loads) above the bar; an emoticon tapped there goes into the box, and the panel's 发送 sends it to the chat. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anEmoticonTappedInTheEmoticonPanelIsSentByThePanelsSendButton() throws Exception {
        QupaiLiveActivity room = openRoomWithEmoticons();
        RoomChatFragment chat = room.mRoomChatFragment;
        tap(chat.mEditText);
        tap(chat.mEmotImage);
        assertTrue("the emoticon panel opens", waitFor(() -> chat.mEmotView.isShown()));
        tap(((ViewGroup) chat.mEmotView.mEmotViewPager.getChildAt(0)).getChildAt(0));
        assertEquals("the emoticon goes into the box", "[1#smile]", chat.mEditText.getText().toString());
        tap(chat.mEmotView.mEmotSend);
        assertTrue("the chat shows it", waitFor(chat.mBarrageList, "[1#smile]"));
    }

    /** At 360x640 the input view's emoticon icon opens the room's emoticon panel over the chat: an emoticon tapped and its 发送 send the line to the chat. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theInputViewsEmoticonPanelSendsTheEmoticonTappedToTheChat() throws Exception {
        QupaiLiveActivity room = openRoomWithEmoticons();
        tap(room.inputButton);
        tap(room.emotIconView);
        assertTrue("the emoticon panel opens", waitFor(() -> room.emotView.isShown()));
        tap(((ViewGroup) room.emotView.mEmotViewPager.getChildAt(0)).getChildAt(0));
        assertEquals("the emoticon goes into the box", "[1#smile]", room.chatInput.getText().toString());
        tap(room.emotView.mEmotSend);
        assertTrue("the chat shows it", waitFor(room.mRoomChatFragment.mBarrageList, "[1#smile]"));
    }

    /** Room 101 signed in, once the start has loaded the emoticon packages, with its chat logged in. */
    private QupaiLiveActivity openRoomWithEmoticons() throws Exception {
        setTesterSetting();
        signIn();
        Robolectric.buildActivity(LaunchActivity.class).setup(); // the start loads the emoticon packages
        assertTrue("the start loads the packages and their images", waitFor(() -> app.core.EmotManager.getInstance().expressionsByPackage.get(1) != null
                && app.core.EmotManager.getInstance().expressionsByPackage.get(1).get(0).getImg() != null));
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        return room;
    }

    /** Whether {@code over} is drawn after {@code under}: it comes later in their common parent. */
    private static boolean drawnOver(View over, View under) {
        java.util.List<View> underPath = new java.util.ArrayList<>();
        for (View v = under; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            underPath.add(v);
        }
        View child = over;
        while (!underPath.contains(child.getParent())) {
            child = (View) child.getParent();
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        return parent.indexOfChild(child) > parent.indexOfChild(underPath.get(underPath.indexOf(parent) - 1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aColorfulChatLineSpendsACardAndTheIntroTabShowsTheAnchorsCardAndVideos() throws Exception {
        setTesterSetting();
        signIn("patron", "patron9003");
        openRoom(102, "Brook"); // a room seen before: the next room's intro still lists its own videos
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the user's two colorful danmu cards", waitFor(room.colorfulCardCountText, "2"));
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        RoomChatFragment chat = room.mRoomChatFragment;
        tap(chat.mEditText); // the chat types show with the box
        tap(chat.getView().findViewById(R.id.zqm_chat_type_xuancai_layout));
        chat.mEditText.setText("bright line");
        pressKeyboardAction(chat.mEditText);
        assertTrue(waitFor(chat.mBarrageList, "bright line"));
        assertEquals("the colorful line took a card", 1, new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class).postFormUrl(
                server.apiBase() + "/user/prop.getXcdmNum?sid=" + AppPrefs.getInstance().getUserToken(), new HashMap<>()).blockingFirst().data).getInt("num"));
        tap(find(room.findViewById(R.id.zqm_roomTab), "简介"));
        assertEquals(0, room.mRoomTabPager.getCurrentItem());
        assertTrue("the intro tab's header names the anchor", waitFor(room.findViewById(R.id.room_info_username), "Aster"));
        assertTrue("the anchor's business card", waitFor(room.mRoomTabPager, "North Star"));
        assertTrue("the anchor's videos", waitFor(room.mRoomTabPager, "Best plays of the week"));
        View videos = room.findViewById(R.id.zqm_video_list_gridview);
        assertEquals("the video tab's list sits in its layout", R.id.zqm_video_list_layout, ((View) videos.getParent()).getId());
        assertFalse("no empty note over the videos", room.findViewById(R.id.zqm_video_list_null_text).isShown());
        View video = (View) find(room.mRoomTabPager, "Best plays of the week").getParent();
        assertEquals("the video row names its anchor", "Aster", ((TextView) video.findViewById(R.id.video_item_nickName)).getText().toString());

        // At 360x640 the card's button opens the card dialog, whose close and share a finger reaches.
        View cardButton = room.findViewById(R.id.tv_share_business_card);
        android.graphics.Canvas screen = new android.graphics.Canvas(Bitmap.createBitmap(room.getWindow().getDecorView().getWidth(),
                room.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue("the pager slides to the intro tab", waitFor(() -> {
            room.getWindow().getDecorView().draw(screen);
            return bounds(cardButton).left >= 0;
        }));
        tap(cardButton);
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertTrue("the card dialog opens", card instanceof com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog && card.isShowing());
        assertTrue("its share is reached by a tap", reached(card.findViewById(R.id.tv_share)));
        tap(card.findViewById(R.id.iv_close));
        assertFalse("its close closes it", card.isShowing());
        // The card's arrow unfolds its extra rows; the anchor's avatar opens the user card, whose 道具 opens the interactive props.
        View extra = find(room.findViewById(R.id.ll_extra_info), "Climbing since season one");
        assertFalse("the card's extra rows start folded", extra.getGlobalVisibleRect(new android.graphics.Rect()));
        tap(room.findViewById(R.id.iv_expand));
        assertTrue("a finger on the arrow unfolds them", waitFor(() -> extra.getGlobalVisibleRect(new android.graphics.Rect())));
        tap(room.findViewById(R.id.room_info_usericon));
        assertTrue("the avatar opens the anchor's user card", waitFor(() -> room.getFragmentManager().findFragmentByTag("userDialog") != null));
        tap(((android.app.DialogFragment) room.getFragmentManager().findFragmentByTag("userDialog")).getView().findViewById(R.id.user_dialog_props));
        android.app.DialogFragment props = (android.app.DialogFragment) room.getFragmentManager().findFragmentByTag("InteractivePropsDialog");
        assertTrue("its 道具 opens the interactive props", props != null && props.getDialog().isShowing());
        assertTrue("道具商城 is reached by a tap", reached(props.getView().findViewById(R.id.tv_props_shop)));
        assertTrue("使用 is reached by a tap", reached(props.getView().findViewById(R.id.tv_use)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theChatPanelsPropsShopOpensTheWebPropsPageOfTheTesterHost() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        tap(room.mRoomChatFragment.getView().findViewById(R.id.zqm_giftImage));
        assertTrue("the gift panel opens", waitFor(() -> room.mRoomChatFragment.mBagPropsShopButton.isShown()));
        assertTrue("the chat bar hides with its buttons", waitFor(() -> !room.mRoomChatFragment.getView().findViewById(R.id.zqm_giftImage).isShown()));
        // The panel's landscape top bar stays hidden with its buttons; the bag's tabs and pager hide with the bag.
        View panel = room.mRoomChatFragment.mGiftViewPan;
        assertFalse(panel.findViewById(R.id.zqm_gift_pan_top_gift_btn).isShown());
        assertFalse(panel.findViewById(R.id.zqm_gift_top_send_button).isShown());
        assertFalse(room.mRoomChatFragment.mBagViewPager.isShown());
        assertFalse(panel.findViewById(R.id.zqm_bag_pan_props_btn).isShown());
        assertTrue(room.mRoomChatFragment.userGoldNumber.isShown());
        tap(room.mRoomChatFragment.mBagPropsShopButton);
        Intent shop = shadowOf(room).getNextStartedActivity();
        // On a device the page's WebView allows CookieSyncManager.getInstance(); Robolectric's WebView does not.
        android.webkit.CookieSyncManager.createInstance(room);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shop).setup().get();
        idle();
        assertEquals("http://" + server.host() + "/static/wap/propPage.html", shadowOf(web.mWebView).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anExperienceCardIsUsedFromTheChatPanelsBag() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        RoomChatFragment chat = room.mRoomChatFragment;
        tap(chat.getView().findViewById(R.id.zqm_giftImage));
        assertTrue("the gift panel opens", waitFor(() -> chat.switchBagBtn.isShown()));
        assertTrue("the bag is loaded", waitFor(() -> PropsManager.getInstance().getBagProps("prop") != null));
        tap(chat.switchBagBtn);
        assertTrue("the bag shows its tabs and pager", chat.mBagPropsButton.isShown() && chat.mBagViewPager.isShown());
        assertFalse("the gold and send bar hides in the bag", chat.userGoldNumber.isShown() || chat.mGiftViewPager.isShown());
        tap(chat.mBagPropsButton);
        assertTrue("the bag lists the user's card", waitFor(chat.mBagViewPager, "Experience card"));
        View cell = find(chat.mBagViewPager, "Experience card");
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        tap(cell);
        assertTrue("the card's dialog opens", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_use) != null));
        int before = experience();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_use));
        assertTrue("the card is used", waitFor(() -> "使用成功，获得1经验".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("the card's experience is the user's", before + 1, experience());
    }

    /** The signed-in user's experience, as the user centre reads it. */
    private static int experience() throws Exception {
        try (okhttp3.Response r = app.net.mapper.ApiClient.getClient().newCall(new okhttp3.Request.Builder()
                .url(server.apiBase() + "/user/user.info?sid=" + AppPrefs.getInstance().getUserToken()).build()).execute()) {
            return new JSONObject(r.body().string()).getJSONObject("data").getJSONObject("role").getJSONObject("level").getInt("current");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void guardDanmuOpensTheGuardPurchaseWhichBuysATierAndRefusesWhenGoldIsShort() throws Exception {
        setTesterSetting();
        signIn("patron", "patron9003");
        QupaiLiveActivity room = openRoom(102, "Brook");
        roomController.pause().resume(); // back in the room: its guard status is asked again, for this room
        for (int i = 0; i < 100 && !"Brook".equals(room.anchorName); i++) {
            idle();
        }
        tap(room.inputButton);
        tap(room.emotPanView.findViewById(R.id.zqm_chat_type_guard_layout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.guard_dialog_sure));
        Intent purchase = shadowOf(room).getNextStartedActivity();
        assertEquals(GuardPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("Brook", purchase.getStringExtra("guardForWho"));

        // The first tier, 60 x 100 gold a month, against the user's 8000 gold: bought, then refused with 2000 left.
        for (String expected : new String[]{"2000", "金币不足"}) {
            GuardPurchaseActivity guard = Robolectric.buildActivity(GuardPurchaseActivity.class, purchase).setup().get();
            tap(((TabLayout) guard.findViewById(R.id.tab_layout)).getTabAt(0).view);
            View page = ((FragmentTabAdapter) ((ViewPager) guard.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
            View window = guard.getWindow().getDecorView();
            android.graphics.Canvas screen = new android.graphics.Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            assertTrue("the first tier's page slides in", waitFor(() -> {
                window.draw(screen);
                return bounds(page).left == 0;
            }));
            assertTrue(waitFor(page.findViewById(R.id.tv_guard_account_balance), expected.equals("2000") ? "8000" : "2000"));
            tap(page.findViewById(R.id.tv_guard_purchse));
            if (expected.equals("2000")) {
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
                assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_guard_dialog_title) != null));
            }
            String token = AppPrefs.getInstance().getUserToken();
            assertEquals("the tier is paid once", 2000, new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                    .fetchUrlResult(server.apiBase() + "/user/rich.get?sid=" + token).blockingFirst().data).getJSONObject("gold").getInt("count"));
        }
        assertEquals("金币不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_guard_resure_title)).getText().toString());
    }

    /** At 360x640 room 101's input view lays its box across its row under the chat types, each its icon and word; a viewer with no guard taps 守护, whose offer opens the guard purchase: its first tier is bought and the gold falls. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theInputViewsGuardOptionOffersTheGuardPurchaseWhereATierIsBought() throws Exception {
        setTesterSetting();
        signIn("warden", "warden9006"); // 7000 gold, no guard
        QupaiLiveActivity room = openRoom(101);
        tap(room.inputButton);
        assertApart(room.emotPanView, R.id.zqm_chat_type_color_layout, R.id.zqm_chat_type_guard_layout, R.id.zqm_chat_type_xuancai_layout, R.id.chat_message_edit, R.id.zqm_emotImage, R.id.zqm_giftImage);
        assertTrue("the box lies across the row", room.chatInput.getWidth() > 200);
        tap(find(room.chatTypeGuardLayout, "守护"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.guard_dialog_sure));
        GuardPurchaseActivity guard = Robolectric.buildActivity(GuardPurchaseActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        tap(((TabLayout) guard.findViewById(R.id.tab_layout)).getTabAt(0).view);
        View page = ((FragmentTabAdapter) ((ViewPager) guard.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
        View window = guard.getWindow().getDecorView();
        android.graphics.Canvas screen = new android.graphics.Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue("the first tier's page slides in", waitFor(() -> {
            window.draw(screen);
            return bounds(page).left == 0;
        }));
        assertTrue(waitFor(page.findViewById(R.id.tv_guard_account_balance), "7000"));
        tap(page.findViewById(R.id.tv_guard_purchse));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue("开通成功", waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_guard_dialog_title) != null));
        assertEquals("the gold falls by the tier's 6000", 1000, new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .fetchUrlResult(server.apiBase() + "/user/rich.get?sid=" + AppPrefs.getInstance().getUserToken()).blockingFirst().data).getJSONObject("gold").getInt("count"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aMedalWornOnTheMedalsPageShowsWithTheFansMedalAndGuardOnTheSendersChatLine() throws Exception {
        setTesterSetting();
        signIn();
        Robolectric.buildActivity(LaunchActivity.class).setup(); // the start loads the medal table
        assertTrue(waitFor(() -> MedalManager.getInstance().getMedal(11) != null));
        MainActivity mine = mineTab();
        tap(mine.findViewById(R.id.item_my_medal));
        Activity select = Robolectric.buildActivity(SelectManagerActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        tap(select.findViewById(R.id.tv_medal));
        Activity medals = Robolectric.buildActivity(MedalManagerActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        RecyclerView rows = medals.findViewById(R.id.rv_activi_medal);
        assertTrue(waitFor(rows, "Winter champion"));
        tap(rows.getChildAt(0));
        assertTrue("the medal's dialog opens", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_medal_title) != null));
        TextView wear = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure);
        assertEquals("Winter champion 佩戴", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_medal_title)).getText() + " " + wear.getText());
        tap(wear); // the dialog's 佩戴 lies in its window (it lay at its bottom edge, 0 px tall)
        assertTrue("the medal is worn", waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.iv_current_status).getVisibility() == View.VISIBLE));
        ImageView mark = rows.getChildAt(0).findViewById(R.id.iv_current_status);
        assertTrue("the worn row shows its 佩戴中 mark", waitFor(() -> mark.isShown() && mark.getDrawable() != null
                && mark.getDrawable().getIntrinsicWidth() > 0 && mark.getWidth() > 0));

        QupaiLiveActivity room = openRoom(101);
        assertTrue(waitFor(() -> room.isLinkedChatServer));
        RoomChatFragment chat = room.mRoomChatFragment;
        tap(chat.mEditText);
        chat.mEditText.setText("medal on");
        pressKeyboardAction(chat.mEditText);
        assertTrue(waitFor(chat.mBarrageList, "medal on"));
        ChatInfo line = null;
        for (ChatInfo info : chat.chatRoomBarrageListAdapter.getDataSource()) {
            line = "medal on".equals(info.content) ? info : line;
        }
        assertEquals("the line carries the worn medal, the fans medal and the guard tier", "11 101-Stars-4-5001-6 3", line.ams + " " + line.fms + " " + line.guard);
    }

    /** A fans medal of level 0, below the first colour band, is still drawn with its title. */
    @Test
    public void aFansMedalOfLevelZeroIsStillDrawn() {
        Bitmap medal = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Drawable drawn = new FanMedalDrawableFactory(RuntimeEnvironment.getApplication().getResources(), 0, "Stars")
                .createDrawable(new CloseableStaticBitmap(medal, bitmap -> { }, ImmutableQualityInfo.FULL_QUALITY, 0));
        assertTrue(drawn instanceof BitmapDrawable);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the words' real widths
    public void ownHomePagesGuardRowListsTheGuardedAnchorWithTheTierAndDaysLeft() throws Exception {
        setTesterSetting();
        signIn();
        MainActivity mine = mineTab();
        tap(mine.findViewById(R.id.tv_entry_home_page));
        Activity home = Robolectric.buildActivity(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        View guardRow = home.findViewById(R.id.item_guard_anchors);
        assertTrue("the guard row shows", waitFor(guardRow::isShown));
        tap(guardRow);
        Activity guarded = Robolectric.buildActivity(AnchorGuardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue("the guarded anchor is listed", waitFor(guarded.findViewById(R.id.rv_anchors), "Aster"));
        assertTrue("with the tier and days left", find(guarded.findViewById(R.id.rv_anchors), "骑士 剩余") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void aPhoneAnchorTappedOnTheEntertainmentPageOpensTheVerticalRoomWithTheAnchorList() throws Exception {
        setTesterSetting();
        Intent intent = phoneAnchorTapped();
        assertEquals("the anchors shown go with the room", 2, ((java.util.List<?>) intent.getSerializableExtra("roomList")).size());
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, intent).setup().get();
        assertTrue("the room shows its anchor", waitFor(room.getWindow().getDecorView(), "Harbor"));
        assertFalse("the end-of-live panel waits for the end", room.endLayout.isShown());
        assertTrue("the vertical room has no game room's tab pages", room.mRoomTabPager == null);
    }

    /** The intent of the vertical room that the entertainment page's phone anchor Harbor opens. */
    private static Intent phoneAnchorTapped() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AmazingFragment()).commitNow();
        assertTrue("the phone anchors show", waitFor(() -> host.findViewById(R.id.amazing_hot_anchor_gridview) != null
                && find(host.findViewById(R.id.amazing_hot_anchor_gridview), "Harbor") != null));
        GridView anchors = host.findViewById(R.id.amazing_hot_anchor_gridview);
        View cell = find(anchors, "Harbor");
        while (cell.getParent() != anchors) {
            cell = (View) cell.getParent();
        }
        tap(cell);
        assertTrue("the phone anchor opens its room", waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRoomIsReportedWithAReasonAndItsScreenshot() throws Exception {
        setTesterSetting();
        signIn();
        File shot = File.createTempFile("screenshot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A screenshot taken in the room (the system's screenshot watch reports it) opens its panel, whose 举报 opens the report.
        QupaiLiveActivity room = openRoom(101);
        room.onScreenshot(shot.getPath());
        idle(); // the panel is laid out
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ib_report));
        ReportRoomActivity report = Robolectric.buildActivity(ReportRoomActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(report.getWindow().getDecorView(), "Violence"));
        View reason = find(report.getWindow().getDecorView(), "Violence");
        while (!(reason.getParent() instanceof RecyclerView)) {
            reason = (View) reason.getParent();
        }
        tap(reason);
        tap(report.findViewById(R.id.btn_submit));
        for (int i = 0; i < 50 && !report.isFinishing(); i++) {
            idle();
        }
        assertEquals("感谢您的举报，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    /** From the Show tab a finger opens Luna's room, whose chat button (at the room's bottom) opens the chat send view, whose line shows in the chat above the button; the gift icon of the room's top bar opens the gift send view at the bottom, where a Rose is sent from the coins (and floats in) and a Crown, dearer than the coins left, is refused; the ward icon's page buys a level for months from the coins, lists the ward and its tab strip answers a finger; the refused Crown's recharge lists the coin packages and an order is answered unpaid, and its coins log gives the Rose's price and the coins left. */
    @Test
    // A sandbox of its own: the show-room host is read once, here after a game room's chat has logged in.
    @Config(qualifiers = "w360dp-h640dp", instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.show")
    public void showTabOpensARoomWhoseChatShowsAMessageSentAndLogsAGift() throws Exception {
        openRoom(101);
        assertTrue("the room keeps the client ip its chat reports", waitFor(() -> "127.0.0.1".equals(AppPrefs.getInstance().getIp())));
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrowseJobsTest.tapAwayGuides(main);
        tap(main.prirotixButton);
        assertTrue("the Show tab lists the live show rooms", waitFor(main.flContainer, "Mira"));
        assertTrue("a room that is not live is left out", find(main.flContainer, "Nova") == null);
        tap(find(main.flContainer, "Luna"));
        PrirotixLiveActivity room = Robolectric.buildActivity(PrirotixLiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue("the room shows its anchor", waitFor(room.findViewById(R.id.tv_follow_name), "Luna"));
        assertTrue("the room's chat connects", waitFor(() -> MqttChatManager.getInstance().isConnected()));
        idle();
        View window = room.getWindow().getDecorView();
        View button = room.findViewById(R.id.tv_chat_button);
        assertTrue("the chat button lies in the window", button.getHeight() > 0 && bounds(button).bottom <= window.getHeight());

        tap(button);
        PrirotixChatSendView chat = room.findViewById(R.id.prirotix_chat_send_view);
        assertTrue("the chat send view opens at the room's bottom", chat.isShown() && bounds(chat).bottom == window.getHeight());
        tap(chat.editChat);
        chat.editChat.setText("hello show");
        tap(chat.tvSend);
        assertTrue("the chat shows the message sent", waitFor(room.findViewById(R.id.chat_msg_view), "hello show"));
        android.graphics.Rect line = bounds(find(room.findViewById(R.id.chat_msg_view), "hello show"));
        assertTrue("the line lies above the chat button", line.top >= 0 && line.bottom <= bounds(button).top);
        assertEquals("the chat's channels are named", "全部", ((TextView) room.findViewById(R.id.rb_all_msg)).getText().toString());

        // The ward icon opens the ward page, whose user row names the anchor and opens the user choice.
        tap(room.findViewById(R.id.iv_room_ward));
        Activity ward = Robolectric.buildActivity(PrirotixWardActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        View pick = ward.findViewById(R.id.ll_select_user);
        assertTrue("the ward page's user row names the room's anchor", waitFor(pick, "Luna"));
        tap(pick);
        Intent choice = shadowOf(ward).getNextStartedActivity();
        assertEquals("a tap on the row opens the user choice", PrirotixSelectWardUserActivity.class.getName(), choice == null ? null : choice.getComponent().getClassName());
        // Its levels come from the show service; three months of gold (200 less 20 a month) are bought from the coins.
        assertTrue("the ward page shows its levels", waitFor(() -> ward.findViewById(R.id.fl_ward_level_king).isShown()));
        tap(ward.findViewById(R.id.fl_ward_level_gold));
        tap(ward.findViewById(R.id.tv_ward_time_select_three_month));
        tap(ward.findViewById(R.id.tv_submit));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定开通"));
        ViewPager wardPages = ward.findViewById(R.id.vp_container);
        assertTrue("the ward bought is listed under 我守护的", waitFor(wardPages, "Gold 到期时间"));
        assertTrue("the user chosen stays chosen after the ward is bought", find(pick, "Luna") != null);
        tap(find(ward.findViewById(R.id.ward_tab_layout), ward.getString(R.string.prirotix_mine_ward_tab_my_fans)));
        assertEquals("a finger reaches the tab strip's 守护我的", 2, wardPages.getCurrentItem());

        idle();
        View giftIcon = room.findViewById(R.id.iv_room_gift);
        assertTrue("the gift icon lies in the room's top bar", giftIcon.getHeight() > 0 && bounds(giftIcon).bottom <= window.getHeight() / 3);
        tap(giftIcon);
        PrirotixGiftSendView gifts = room.findViewById(R.id.prirotix_gift_send_view);
        assertTrue("the gift send view opens at the room's bottom", gifts.isShown() && bounds(gifts).bottom == window.getHeight());
        assertTrue(waitFor(gifts, "Rose"));
        assertTrue("the room's calls carry the show session of the sign-in, the ward paid", waitFor(() -> "260".equals(gifts.tvUserCoinNum.getText().toString())));
        tap(find(gifts, "Rose"));
        tap(gifts.tvSend);
        assertTrue("the chat shows the gift", waitFor(room.findViewById(R.id.chat_msg_view), "Rose"));
        assertTrue("the gift floats in", waitFor(room.findViewById(R.id.normal_gift_view), "Rose"));
        assertTrue(waitFor(() -> room.getString(R.string.prirotix_room_gift_send_success).equals(ShadowToast.getTextOfLatestToast())));
        JSONObject coins = new JSONObject(EsportApiProvider.getApi().get(PrirotixApi.getUserInfoFor("coins")).blockingFirst().body().string());
        assertEquals("the gift is paid from the coins", 800 - 540 - 10, coins.getInt("coins"));

        tap(find(gifts, "Crown"));
        tap(gifts.tvSend);
        TextView refused = ShadowDialog.getLatestDialog().findViewById(R.id.zq_alert_dialog_text);
        assertEquals("a Crown (3000) is refused for the 250 coins left", room.getString(R.string.prirotix_room_gift_coins_not_enough_title), refused == null ? null : refused.getText().toString());
        coins = new JSONObject(EsportApiProvider.getApi().get(PrirotixApi.getUserInfoFor("coins")).blockingFirst().body().string());
        assertEquals("no coins are taken for it", 250, coins.getInt("coins"));

        // Its dialog's recharge opens the show's coin packages; one ordered through Alipay is answered unpaid.
        tap(find(refused.getRootView(), room.getString(R.string.prirotix_room_gift_coins_not_enough_recharge)));
        PrirotixChargeActivity charge = Robolectric.buildActivity(PrirotixChargeActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        assertTrue("the recharge page lists the amounts", waitFor(charge.rcvRechargeItems, "300聊币"));
        tap(find(charge.rcvRechargeItems, "300聊币"));
        java.util.function.Function<String, Integer> art = amount -> { android.graphics.drawable.Drawable bg = ((View) find(charge.rcvRechargeItems, amount).getParent()).getBackground();
            return bg == null ? null : ((android.graphics.drawable.GradientDrawable) bg.getCurrent()).getColor().getDefaultColor(); };
        assertNotEquals("the amount picked draws apart from the first", art.apply("60聊币"), art.apply("300聊币"));
        tap(charge.rechargePaySubmit);
        assertTrue("the pay answer is unpaid", waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付未完成")));
        assertEquals("the stand-in ordered the ¥30 picked", 30, ((app.core.PayHelper) org.robolectric.util.ReflectionHelpers.getField(charge, "payHelper")).getAmount());
        coins = new JSONObject(EsportApiProvider.getApi().get(PrirotixApi.getUserInfoFor("coins")).blockingFirst().body().string());
        assertEquals("no coins are added", 250, coins.getInt("coins"));

        // The page's detail icon opens the coins log, whose row of the Rose gives the coins paid and the coins left.
        tap(charge.chargeDetialView);
        PrirotixCoinDetailActivity log = Robolectric.buildActivity(PrirotixCoinDetailActivity.class, shadowOf(charge).getNextStartedActivity()).setup().get();
        assertTrue("the coins log lists the Rose sent to Luna", waitFor(log.rcvCoinDetail, "送给Luna Rose"));
        View row = log.rcvCoinDetail.getChildAt(0);
        assertEquals("the row's amount is the Rose's price", "-10", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("the row's balance is the coins left", "250", ((TextView) row.findViewById(R.id.tv_rest)).getText().toString());
    }

    /** A user whose tier keep failed is offered a keep card by the chat tab's fireworks, and its page buys it for the tier's gold. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFireworkOfAUserWhoseTierKeepFailedOffersTheKeepCardWhichIsBoughtForTheTiersGold() throws Exception {
        setTesterSetting();
        signIn("keeper", "keeper9005"); // level 12 (黄金), 200000 gold, the tier keep failed
        QupaiLiveActivity room = openRoom(102, "Brook"); // a room that allows fireworks
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        RoomChatFragment chat = room.mRoomChatFragment;
        tap(chat.getView().findViewById(R.id.zqm_giftImage));
        assertTrue("the gift panel opens", waitFor(() -> chat.switchFirebroBtn.isShown()));
        tap(chat.switchFirebroBtn);
        assertTrue(waitFor(() -> chat.firebroGridView.isShown() && chat.firebroGridView.getChildCount() > 0));
        tap(chat.firebroGridView.getChildAt(0));
        assertTrue("白银烟花 is picked, its price shown", waitFor(chat.firebroGridView, "2000金币"));
        tap(chat.mGiftSendButton);
        android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前保级失败，您使用白银烟花需要消耗2000金币。", shadowOf(offer).getMessage().toString());
        tap(offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE)); // 保级卡?
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(com.teltaria.zhanqiAndroid.Activty.BuyKeepCardActivity.class.getName(), page.getComponent().getClassName());
        Activity buy = Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.BuyKeepCardActivity.class, page).setup().get();
        assertEquals("黄金保级卡150000金币", ((TextView) buy.findViewById(R.id.zq_buybjk_price)).getText().toString());
        assertEquals("the keep's end, in seconds", "请在01月01日之前购买保级卡，即可免费使用烟花", ((TextView) buy.findViewById(R.id.zq_buybjk_time)).getText().toString());
        assertTrue("the page has the user's gold", waitFor(() -> (int) org.robolectric.util.ReflectionHelpers.getField(buy, "goldCount") == 200000));
        tap(buy.findViewById(R.id.zq_buybjk_buy));
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE)); // 购买
        assertTrue("the stand-in sold it", waitFor(() -> "keep card bought for 150000 gold".equals(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage() + "")));
        assertEquals("the tier's price is taken from the gold", 50000, new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .fetchUrlResult(server.apiBase() + "/user/rich.get?sid=" + AppPrefs.getInstance().getUserToken()).blockingFirst().data).getJSONObject("gold").getInt("count"));
    }

    /** The room's bottom bar is a row at the room's bottom whose buttons a finger reaches: in the game room, a style 16 room and the vertical room the chat panel lies between the top bar row and the bottom bar and no shown control, the panel's included, lies under another view or the video, in the vertical room the gift and more buttons open the gift panel and the more menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRoomsBottomBarIsARowAtItsBottomWhoseButtonsAFingerReaches() throws Exception {
        setTesterSetting();
        signIn();
        assertEveryControlReached(openRoom(101));
        assertEveryControlReached(openRoom(110, "Jasper", 16));

        // The vertical room, as the entertainment page's phone anchor opens it.
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, phoneAnchorTapped()).setup().get();
        assertTrue(waitFor(() -> !room.giftList.isEmpty()));
        assertEveryControlReached(room);
        ViewGroup bar = (ViewGroup) room.bottomBarView;
        assertEquals("the bar lies at the room's bottom", bounds(room.findViewById(R.id.zqm_roomVideoView_main)).bottom, bounds(bar).bottom);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            if (button.isShown()) {
                String name = room.getResources().getResourceEntryName(button.getId());
                assertTrue(name + " lies in the bar's row", button.getWidth() > 0 && bounds(button).top == bounds(room.giftButton).top
                        && bounds(button).bottom <= bounds(bar).bottom);
                assertTrue(name + " is reached by a tap", reached(button));
            }
        }
        tap(room.moreButton);
        DialogFragment menu = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InteractiveTaskDialog");
        assertTrue("the more button opens the more menu", menu != null && menu.getDialog().isShowing());
        pressBack(menu.getDialog().getWindow().getDecorView());
        tap(room.giftButton);
        assertTrue("the gift button opens the gift panel", waitFor(() -> room.giftPanelView.isShown()));
    }

    /** The chat bar's more, 竞猜, shows room 101's guess; an answer and a stake picked by finger, 确定 places the bet (the coins fall, 竞猜记录 lists it) and a stake over the coins left is refused; with more guesses than a page, 竞猜记录's end loads the next page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aBetPlacedOnTheRoomsGuessTakesTheCoinsAndIsListedInTheRecord() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        tap(room.mRoomChatFragment.getView().findViewById(R.id.zqm_moreImage));
        DialogFragment menu = (DialogFragment) room.mRoomChatFragment.getChildFragmentManager().findFragmentByTag("InteractiveTaskDialog");
        tap(find(menu.getView(), room.getString(R.string.interactive_task_guess)));
        View guess = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("the room's guess shows", waitFor(guess, "Aster wins the next match?"));
        TextView coins = guess.findViewById(R.id.guess_coin);
        long before = Long.parseLong(coins.getText().toString());
        View lose = guess.findViewById(R.id.guess_result_right_layout);
        tap(lose);
        assertTrue("the answer shows picked", lose.isSelected());
        GridView stakes = guess.findViewById(R.id.guess_buttom_gridview);
        tap(stakes.getChildAt(0)); // 100
        assertTrue("the stake shows picked", waitFor(() -> stakes.getChildAt(0).findViewById(R.id.zq_guess_price).isSelected()));
        tap(guess.findViewById(R.id.guess_button_sure));
        assertTrue("the coins fall by the stake", waitFor(() -> coins.getText().toString().equals(String.valueOf(before - 100))));
        assertEquals("the stand-in took them", before - 100, new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .fetchUrlResult(server.apiBase() + "/user/rich.get?sid=" + AppPrefs.getInstance().getUserToken()).blockingFirst().data).getJSONObject("coin").getLong("count"));
        tap(stakes.getChildAt(1)); // 1000, more than the coins left
        assertTrue(waitFor(() -> stakes.getChildAt(1).findViewById(R.id.zq_guess_price).isSelected()));
        tap(guess.findViewById(R.id.guess_button_sure));
        assertEquals("余额不足，下注失败", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before - 100), coins.getText().toString());
        tap(guess.findViewById(R.id.guess_record));
        Intent record;
        do {
            record = shadowOf(room).getNextStartedActivity();
        } while (record != null && !AccountDetailedActivity.class.getName().equals(record.getComponent().getClassName()));
        View records = Robolectric.buildActivity(AccountDetailedActivity.class, record).setup().get().getSupportFragmentManager()
                .findFragmentById(R.id.account_detailed_guess_record_fragment).getView();
        assertTrue("竞猜记录 lists the bet, awaiting its result", waitFor(records, "Aster wins the next match?") && find(records, "等待结果") != null);
        // More bets than a page of the record holds (20 rows): a swipe to the list's end loads the next page, with the oldest.
        for (int i = 0; i < 19; i++) {
            Map<String, Object> bet = new HashMap<>();
            bet.put("guessId", 701);
            bet.put("answer", 1);
            bet.put("number", 1);
            ApiClient.createService(server.apiBase(), EsportApi.class).postFormUrl(server.apiBase() + "/anchor/guess.betting?sid=" + AppPrefs.getInstance().getUserToken(), bet).blockingFirst();
        }
        tap(guess.findViewById(R.id.guess_record));
        do {
            record = shadowOf(room).getNextStartedActivity();
        } while (record != null && !AccountDetailedActivity.class.getName().equals(record.getComponent().getClassName()));
        AccountDetailedActivity again = Robolectric.buildActivity(AccountDetailedActivity.class, record).setup().get();
        View all = again.getSupportFragmentManager().findFragmentById(R.id.account_detailed_guess_record_fragment).getView();
        assertTrue(waitFor(all, "Aster wins the next match?"));
        View window = again.getWindow().getDecorView();
        for (int i = 0; i < 20 && find(all, "Who takes the first map?") == null; i++) {
            long now = android.os.SystemClock.uptimeMillis(); // a finger's slow swipe up the list, held still before it lifts
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 180, 550, 0));
            for (int y = 1; y <= 10; y++) {
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * y, android.view.MotionEvent.ACTION_MOVE, 180, 550 - 40 * y, 0));
            }
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 400, android.view.MotionEvent.ACTION_MOVE, 180, 150, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 450, android.view.MotionEvent.ACTION_UP, 180, 150, 0));
            idle();
            idle();
        }
        assertTrue("the list's end loads the oldest guess from the next page", find(all, "Who takes the first map?") != null);
    }

    /** In the vertical room the bottom bar's input button opens the room's input view at the room's bottom, over the other views: a finger reaches its box, and a line typed there goes to the room's chat with the keyboard's send key (the view has no send button of its own). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theInputButtonOpensTheInputViewAtTheRoomsBottomWhoseLineShowsInTheChat() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(108, "Harbor", 2);
        assertTrue("the room's chat logs in", waitFor(() -> room.isLinkedChatServer));
        tap(room.inputButton);
        assertTrue("the input button opens the input view", room.emotPanView.isShown());
        assertTrue("its box is reached by a tap", reached(room.chatInput));
        assertEquals("it lies at the room's bottom", bounds(room.findViewById(R.id.zqm_roomVideoView_main)).bottom, bounds(room.emotPanView).bottom);
        tap(room.chatInput);
        room.chatInput.setText("hello Harbor");
        pressKeyboardAction(room.chatInput); // the keyboard's send key
        assertTrue("the chat shows the line", waitFor(room.mRoomChatFragment.mBarrageList, "hello Harbor"));
        assertFalse("the input view closes", room.emotPanView.isShown());
    }

    /**
     * Each control shown in the room's window (a view that takes clicks) is reached by a tap at its centre and lies over the
     * video where they meet, the chat panel's too (its side icons shown once the room's ad bar shows); the panel lies between
     * the top bar row and the bottom bar.
     */
    private static void assertEveryControlReached(QupaiLiveActivity room) throws InterruptedException {
        assertTrue("the ad bar shows its close", waitFor(() -> room.mRoomChatFragment.getView() != null && room.mRoomChatFragment.getView().findViewById(R.id.iv_close_ad_bar).isShown()));
        // the chat's login shows the fans medal or the join-fans icon in its place; a control is listed after it
        assertTrue(waitFor(() -> room.mRoomChatFragment.tvMedal.getVisibility() != room.mRoomChatFragment.ivMedal.getVisibility()));
        android.graphics.Rect panel = bounds(room.mRoomChatFragment.getView());
        assertTrue("the chat panel lies between the top bar row and the bottom bar", panel.top >= bounds((View) room.findViewById(R.id.zq_meipai_close).getParent()).bottom
                && panel.bottom <= bounds(room.bottomBarView).top);
        ViewGroup main = room.findViewById(R.id.zqm_roomVideoView_main);
        View video = room.findViewById(R.id.zqm_roomVideoView_layout);
        java.util.List<View> controls = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(main));
        while (!views.isEmpty()) {
            View view = views.pop();
            for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
            if (view.isShown() && (view.isClickable() || view.hasOnClickListeners()) && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                controls.add(view);
            }
        }
        for (View control : controls) {
            String name = control.getId() != View.NO_ID ? room.getResources().getResourceEntryName(control.getId())
                    : control instanceof TextView ? ((TextView) control).getText().toString() : control.getClass().getSimpleName();
            View child = control;
            while (child.getParent() != main) {
                child = (View) child.getParent();
            }
            assertFalse(name + " lies under the video", main.indexOfChild(child) < main.indexOfChild(video)
                    && android.graphics.Rect.intersects(bounds(control), bounds(video)));
            assertTrue(name + " is reached by a tap", reached(control));
        }
    }

    /** Whether the words show whole: one line, not cut, within the view's width and height. */
    private static boolean whole(TextView words) {
        android.text.Layout layout = words.getLayout();
        return layout != null && layout.getLineCount() == 1 && layout.getEllipsisCount(0) == 0
                && layout.getHeight() <= words.getHeight() - words.getTotalPaddingTop() - words.getTotalPaddingBottom()
                && android.text.Layout.getDesiredWidth(words.getText(), words.getPaint()) <= words.getWidth() - words.getTotalPaddingLeft() - words.getTotalPaddingRight();
    }

    /** Whether a finger's tap at the view's centre reaches it (kept there from clicking it). */
    static boolean reached(View view) throws InterruptedException {
        boolean[] reached = {false};
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return true;
        });
        tap(view);
        view.setOnTouchListener(null);
        return reached[0];
    }

    /** Taps the gift in the open gift panel, then its send button. */
    private static void sendFromGiftPanel(QupaiLiveActivity room, String gift) throws InterruptedException {
        tap(giftCell(room.giftPanelView, gift));
        assertTrue(gift + " is picked", waitFor(() -> giftCell(room.giftPanelView, gift).findViewById(R.id.gift_count).isShown()));
        tap(room.giftPanelView.findViewById(R.id.zqm_gift_send_button));
    }

    /** The gift grid's cell that names the gift. */
    private static View giftCell(View panel, String gift) {
        View cell = find(panel, gift);
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    /** Signs in on the login screen, as the room's login prompt leads there (the tester setting set). */
    static void signIn() throws InterruptedException {
        signIn("tester", "secret123");
    }

    static void signIn(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_account));
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        tap(login.findViewById(R.id.login_password));
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        tap(login.findViewById(R.id.check_view));
        tap(login.findViewById(R.id.login_submit));
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle();
        }
        assertTrue("signed in", login.isFinishing());
    }

    /** The room's activity tab loads a link of its page to the app's own host, and none to another site, in the view with its bridge. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theActivityTabLoadsLinksToTheAppsOwnHostOnly() throws Exception {
        QupaiLiveActivity room = openRoom(101);
        tap(find(room.findViewById(R.id.zqm_roomTab), "活动"));
        android.webkit.WebView page = room.findViewById(R.id.room_activity_content);
        assertTrue("the tab loads the room's activity page", waitFor(() -> shadowOf(page).getLastLoadedUrl() != null
                && shadowOf(page).getLastLoadedUrl().startsWith("http://" + server.host() + "/act/")));
        String own = "http://" + server.host() + "/act/appBase/html/rules.html";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, own); // a link on the page to another of the host's pages
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example/today"); // a link to another site
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
    }

    /** The Back key leaves a room: the page finishes and is destroyed with no crash (its ad countdown saves the time it counted), and the app's network monitor holds none of its listeners. */
    @Test
    public void backLeavesTheRoom() throws Exception {
        QupaiLiveActivity room = openRoom(101);
        pressBack(room.getWindow().getDecorView());
        assertTrue("the room finishes", room.isFinishing());
        roomController.pause().stop().destroy();
        assertTrue(room.isDestroyed());
        app.core.system.NetworkMonitor monitor = app.core.system.NetworkMonitor.getInstance();
        assertFalse(monitor.networkListeners.contains(room.networkListener) || monitor.screenListeners.contains(room.screenListener));
    }

    /** Opens the room as a live list row does. */
    private QupaiLiveActivity openRoom(int roomId) throws InterruptedException {
        return openRoom(roomId, "Aster");
    }

    private QupaiLiveActivity openRoom(int roomId, String anchor) throws InterruptedException {
        return openRoom(roomId, anchor, 0);
    }

    /** Opens the room as a live list row of a room of this style does. */
    private QupaiLiveActivity openRoom(int roomId, String anchor, int style) throws InterruptedException {
        setTesterSetting();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(list, roomId).setRoomStyle(style).open();
        roomController = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        QupaiLiveActivity room = roomController.get();
        assertTrue("the room shows its anchor", waitFor(room.getWindow().getDecorView(), anchor));
        return room;
    }

    /** The Mine tab, as a finger opens it on the main screen. */
    private static MainActivity mineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrowseJobsTest.tapAwayGuides(main);
        tap(main.findViewById(R.id.main_bottom_mine_btn));
        BrowseJobsTest.tapAwayGuides(main);
        return main;
    }

    private void setTesterSetting() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean waitFor(View view, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (find(view, text) != null) {
                return true;
            }
        }
        return false;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    /** ChatClient's frame: 12-byte little-endian header with the payload length at bytes 6-9. */
    private static byte[] frame(JSONObject msg) {
        byte[] payload = msg.toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[12 + payload.length];
        for (int i = 0; i < 4; i++) {
            frame[6 + i] = (byte) (payload.length >> (8 * i));
        }
        System.arraycopy(payload, 0, frame, 12, payload.length);
        return frame;
    }
}
