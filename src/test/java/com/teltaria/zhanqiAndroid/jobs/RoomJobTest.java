package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import apiserver.ApiServer;
import app.core.AppPrefs;
import app.util3.SettingsStore;
import app.esport.api.EsportApi;
import app.net.mapper.ApiClient;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A live room opened by its id against the stand-in shows its anchor and another viewer's chat message, and plays to its first frame on mobile data (once the user continues) and on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
// Own sandbox (the app reads its API base once per class loader).
@Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.room")
public class RoomJobTest {
    private static ApiServer server;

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
        // The app's prefs object and cookie jar outlive the test's app: sign both out.
        AppPrefs.getInstance().clearUserData();
        ApiClient.getCookieJar().clear();
    }

    @Test
    public void roomShowsItsAnchorAndAnotherViewersChatMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Wi-Fi reminder is on: on mobile data the room asks first (set through the app's store, which keeps its prefs).
        SettingsStore.getInstance().saveInt(SettingsStore.WIFI_REMIND, 1);
        AtomicBoolean loggedIn = new AtomicBoolean();
        ChatClient.getInstance().addListener(json -> loggedIn.compareAndSet(false, "loginresp".equals(json.optString("cmdid"))));
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && !loggedIn.get(); i++) {
            idle();
        }
        assertTrue("the room's chat logs in", loggedIn.get());
        assertTrue("on mobile data the room asks first", waitFor(() -> room.popupView != null));
        room.popupView.findViewById(R.id.tv_continue).performClick();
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
    public void moreMenuSignsTheSignedInUserInOncePerDay() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && LiveRoomInfo.getInstance().fansSigninStatus != 0; i++) {
            idle();
        }
        for (String toast : new String[]{"signed in", "已签到"}) {
            room.findViewById(R.id.meipai_live_show_more_btn).performClick();
            idle();
            View menu = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InteractiveTaskDialog")).getView();
            ((View) find(menu, room.getString(R.string.interactive_task_sign_in)).getParent()).performClick();
            for (int i = 0; i < 50 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
                idle();
            }
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void moreMenuSlotMachineSpinsAFreeSpinAndTheVideoGroupCallIsSent() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        room.findViewById(R.id.meipai_live_show_more_btn).performClick();
        idle();
        View menu = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InteractiveTaskDialog")).getView();
        ((View) find(menu, room.getString(R.string.interactive_task_slot_machine)).getParent()).performClick();
        idle();
        View slots = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("SlotMachineDialog")).getDialog().getWindow().getDecorView();
        assertTrue("the awards show", waitFor(slots, "x50"));
        slots.findViewById(R.id.btn_start).performClick();
        String token = AppPrefs.getInstance().getUserToken();
        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        for (int i = 0; i < 50 && new JSONObject(api.fetchUrlResult(server.apiBase() + "/actives/tiger/find?sid=" + token).blockingFirst().data).getInt("chance") == 3; i++) {
            idle();
        }
        assertEquals(2, new JSONObject(api.fetchUrlResult(server.apiBase() + "/actives/tiger/find?sid=" + token).blockingFirst().data).getInt("chance"));

        for (int i = 0; i < 100 && !room.isLinkedChatServer; i++) {
            idle();
        }
        room.bottomBarView.findViewById(R.id.ib_call_video_group).performClick();
        idle();
        View call = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VideoGroup")).getView();
        ((EditText) call.findViewById(R.id.et_recommend)).setText("great plays");
        call.findViewById(R.id.bt_sure).performClick();
        for (int i = 0; i < 50 && !"提交成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftSentFromTheGiftPanelShowsInTheChatAndIsPaidInGold() throws Exception {
        setTesterSetting();
        signIn();
        QupaiLiveActivity room = openRoom(101);
        for (int i = 0; i < 100 && (room.giftList.isEmpty() || room.coinBalance == 0); i++) {
            idle();
        }
        room.bottomBarView.findViewById(R.id.meipai_live_show_gift_view_btn).performClick();
        idle();
        View cell = find(room.giftPanelView, "Glow stick");
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        room.giftPanelView.findViewById(R.id.zqm_gift_send_button).performClick();
        assertTrue("the chat shows the gift", waitFor(room.mRoomChatFragment.mBarrageList, "Glow stick"));
        String token = AppPrefs.getInstance().getUserToken();
        JSONObject rich = new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .fetchUrlResult(server.apiBase() + "/user/rich.get?sid=" + token).blockingFirst().data);
        assertEquals(1199, rich.getJSONObject("gold").getInt("count"));
    }

    /** Signs in on the login screen, as the room's login prompt leads there (the tester setting set). */
    static void signIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("tester");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.check_view).performClick();
        login.findViewById(R.id.login_submit).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle();
        }
        assertTrue("signed in", login.isFinishing());
    }

    /** Opens the room as a live list row does. */
    private QupaiLiveActivity openRoom(int roomId) throws InterruptedException {
        setTesterSetting();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(list, roomId).open();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue("the room shows its anchor", waitFor(room.getWindow().getDecorView(), "Aster"));
        return room;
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
        for (int i = 0; i < 100; i++) {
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
